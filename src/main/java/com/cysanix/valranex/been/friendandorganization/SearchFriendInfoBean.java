/*
 * Holds four text values for one search hit: id, nickname, headimgsrc and personalprofile. Each is
 * null until set and is stored exactly as given.
 */
package com.cysanix.valranex.been.friendandorganization;

public class SearchFriendInfoBean {
    /**
     * PersonListItemBean has fields with the same names, but the two are separate types, so moving
     * data between them means copying each field.
     */
    private String id;
    private String nickname;
    private String headimgsrc;
    private String personalprofile;

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPersonalprofile() {
        return personalprofile;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPersonalprofile(String personalprofile) {
        this.personalprofile = personalprofile;
    }
}
