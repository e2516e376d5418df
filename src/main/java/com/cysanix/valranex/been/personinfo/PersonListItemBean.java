/*
 * Holds one person-list entry as seven String fields, each with a getter and setter that store the
 * given reference unchanged.
 */
package com.cysanix.valranex.been.personinfo;

public class PersonListItemBean {
    private String id;
    private String nickname;
    private String headimgsrc;
    private String personalprofile;
    private String mobilenum;
    private String begintime;

    /**
     * remarkname's accessors appear before the field is declared. Java resolves instance fields
     * regardless of textual order, so this compiles and behaves like any other property.
     */
    public String getRemarkname() {
        return remarkname;
    }

    public void setRemarkname(String remarkname) {
        this.remarkname = remarkname;
    }

    /**
     * This field sits between methods rather than with the other fields, so a scan of the field
     * block at the top of the class will miss it when adding or removing properties.
     */
    private String remarkname;
    public String getBegintime() {
        return begintime;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public String getId() {
        return id;
    }

    public String getMobilenum() {
        return mobilenum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalprofile() {
        return personalprofile;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalprofile(String personalprofile) {
        this.personalprofile = personalprofile;
    }
}
