package com.cysanix.valranex.home.model;

/**
 * An app version for the second update dialog: change log, download url and force flag.
 */
public class AppUpdateModel2 {

    public String content;
    public String downloadUrl;
    public String forceUpdate;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getForceUpdate() { return forceUpdate; }
    public void setForceUpdate(String forceUpdate) { this.forceUpdate = forceUpdate; }
}
