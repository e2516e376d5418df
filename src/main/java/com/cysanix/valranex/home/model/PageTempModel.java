/*
 * A card of the templated home page, holding a title, subtitle, image, a separate ad image and a
 * flag, all plain Strings with getters and setters. Unlike PageTempInnerModel it has no jumpUrl
 * field, so the card holds no jump url of its own.
 */
package com.cysanix.valranex.home.model;

/**
 * A card of the older templated home page.
 */
public class PageTempModel {

    public String title;
    public String subTitle;
    public String imageUrl;
    /**
     * Kept apart from imageUrl, so a card can hold both its own picture and an ad picture.
     */
    public String adImageUrl;
    public String flag;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getAdImageUrl() { return adImageUrl; }
    public void setAdImageUrl(String adImageUrl) { this.adImageUrl = adImageUrl; }
    public String getFlag() { return flag; }
    public void setFlag(String flag) { this.flag = flag; }
}
