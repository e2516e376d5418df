/*
 * Holds one profile summary as nine Strings, with a getter and setter for each that store and
 * return the value unchanged. Every field starts as null.
 */
package com.cysanix.valranex.been.personinfo;

public class PersonInfoBean {
    private String id;
    private String nickname;
    private String headimgsrc;
    /**
     * percentage, article, statement, gallery and friend_num are Strings even where they read as
     * counts or ratios, so sorting or summing them needs parsing. For example, Integer.parseInt on
     * a null friend_num throws NumberFormatException, so check for null or empty text first.
     */
    private String percentage;
    private String article;
    private String statement;
    private String gallery;
    private String friend_num;
    private String personalprofile;

    public String getArticle() {
        return article;
    }

    public String getFriend_num() {
        return friend_num;
    }

    public String getGallery() {
        return gallery;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPersonalprofile() {
        return personalprofile;
    }

    public String getStatement() {
        return statement;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public void setFriend_num(String friend_num) {
        this.friend_num = friend_num;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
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

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPersonalprofile(String personalprofile) {
        this.personalprofile = personalprofile;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }
}
