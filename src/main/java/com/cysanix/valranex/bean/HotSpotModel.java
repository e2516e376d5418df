package com.cysanix.valranex.bean;

/**
 * A hotspot the user has read (the local hotspotstatus table).
 */
public class HotSpotModel {
    private String hot_id;
    private String userid;

    public String getHot_id() {
        return hot_id;
    }

    public void setHot_id(String hot_id) {
        this.hot_id = hot_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
