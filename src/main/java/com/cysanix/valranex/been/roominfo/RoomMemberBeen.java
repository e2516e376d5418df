/*
 * Describes one room member by id, nickname, profile text and head image source, each a String
 * with a plain getter and setter. RoomInfoStrings keeps a list of these.
 */
package com.cysanix.valranex.been.roominfo;

public class RoomMemberBeen {

    private String id;
    private String nickname;
    private String personalprofile;
    /**
     * Stored exactly as given, and nothing here checks that it forms a usable image address.
     */
    private String headimgsrc;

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
