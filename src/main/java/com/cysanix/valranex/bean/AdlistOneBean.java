package com.cysanix.valranex.bean;

/**
 * One banner ad: its image, and what a click opens (click_type, aid of an article, link).
 */
public class AdlistOneBean {
    private String aid;
    private String click_type;
    private String link;
    private String src;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getClick_type() {
        return click_type;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

}
