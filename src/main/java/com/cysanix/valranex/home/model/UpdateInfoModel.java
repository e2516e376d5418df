/*
 * Mutable request body shared by the password and phone change calls. A sender fills only the
 * fields its request needs, and every field it does not set stays null.
 */
package com.cysanix.valranex.home.model;

/**
 * Body of the password and phone change requests.
 */
public class UpdateInfoModel {

    /**
     * Both customerId and userId are carried; this class never checks that either one is set or
     * that the two agree.
     */
    public String customerId;
    public String userId;
    public String account;
    /**
     * Like every field here, type is unchecked text, and nothing validates which combination of
     * fields a request carries.
     */
    public String type;
    public String oldPassword;
    public String password;
    public String phone;
    public String verificationCode;

    public String getCustomerId() { return customerId; }
    public void setCustomerId(String customerId) { this.customerId = customerId; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getOldPassword() { return oldPassword; }
    public void setOldPassword(String oldPassword) { this.oldPassword = oldPassword; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getVerificationCode() { return verificationCode; }
    public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
}
