/*
 * Carries one recommended user as five String fields with plain getters and setters;
 * RecommendStrings holds a list of these.
 */
package com.cysanix.valranex.bean.hotspotandnewclassmate;

/**
 * One recommended classmate.
 */
public class RecommendFriendBean {
    private String id;
    private String nickname;
    /**
     * Stored as given; nothing here checks its form.
     */
    private String headimgsrc;
    /**
     * Kept as a String like every other field here, so any number in it must be parsed by the
     * reader, and it may be null.
     */
    private String percentage;
    private String personalprofile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getPersonalprofile() {
        return personalprofile;
    }

    public void setPersonalprofile(String personalprofile) {
        this.personalprofile = personalprofile;
    }

}
