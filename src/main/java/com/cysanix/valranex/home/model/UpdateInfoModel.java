package com.cysanix.valranex.home.model;

/**
 * Parameters of an account update (password reset): kind, phone, new password and the SMS code.
 */
public class UpdateInfoModel {
    private String type;
    private String phone;
    private String password;
    private String verificationCode;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
