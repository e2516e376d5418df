package com.cysanix.valranex.bean;

/**
 * Certification state of the logged-in user (getAuthentication): basic info, ID card and student card, each "1" done .. "4", with the reasons of a refusal.
 */
public class UserAuthenticationBean {
    private String basic_info;
    private String id_card;
    private String stu_card;
    private String id_reason;
    private String stu_reason;

    public String getBasic_info() {
        return basic_info;
    }

    public void setBasic_info(String basic_info) {
        this.basic_info = basic_info;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getStu_card() {
        return stu_card;
    }

    public void setStu_card(String stu_card) {
        this.stu_card = stu_card;
    }

    public String getId_reason() {
        return id_reason;
    }

    public void setId_reason(String id_reason) {
        this.id_reason = id_reason;
    }

    public String getStu_reason() {
        return stu_reason;
    }

    public void setStu_reason(String stu_reason) {
        this.stu_reason = stu_reason;
    }

}
