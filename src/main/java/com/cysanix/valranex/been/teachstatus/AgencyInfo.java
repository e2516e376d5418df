/*
 * Holds one agency as four Strings, id, name, headimg and bulletin, each null until set.
 */
package com.cysanix.valranex.been.teachstatus;

/**
 * An agency of the school senate (getSenateInfo).
 */
public class AgencyInfo {
    private String id;
    private String name;
    /**
     * headimg is stored as given, with no format check.
     */
    private String headimg;
    /**
     * bulletin is plain text of any length; nothing here trims or checks it.
     */
    private String bulletin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

}
