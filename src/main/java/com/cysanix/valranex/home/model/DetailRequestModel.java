package com.cysanix.valranex.home.model;

/**
 * Body of a balance detail request: whose detail, for which month.
 */
public class DetailRequestModel {

    public String userId;
    public String timeId;

    public void setUserId(String userId) { this.userId = userId; }
    public void setTimeId(String timeId) { this.timeId = timeId; }
}
