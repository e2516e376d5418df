package com.cysanix.valranex.common.model;

/**
 * The user a request is made for: id and account, which the device requests fill in before they
 * are sent.
 */
public class UserCommonModel {
    private String userId;
    private String account;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
