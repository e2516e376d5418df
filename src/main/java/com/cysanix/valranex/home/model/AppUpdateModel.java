package com.cysanix.valranex.home.model;

/**
 * The newest app version the server declares: its number, download url, change log (comment) and whether the update is forced (isForce 1/Y).
 */
public class AppUpdateModel {

    public String versionNum;
    public String downloadUrl;
    public String clientSys;
    public String comment;
    public String isForce;

    public String getVersionNum() { return versionNum; }
    public void setVersionNum(String versionNum) { this.versionNum = versionNum; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    public String getClientSys() { return clientSys; }
    public void setClientSys(String clientSys) { this.clientSys = clientSys; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public String getIsForce() { return isForce; }
    public void setIsForce(String isForce) { this.isForce = isForce; }
}
