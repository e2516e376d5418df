/*
 * One tappable entry of a templated home card, a mutable holder of a title, subtitle, image url
 * and jump url. HomeConfigModel carries one of these as the item of its tap event.
 */
package com.cysanix.valranex.home.model;

/**
 * An entry of a card of the older templated home page.
 */
public class PageTempInnerModel {

    public String title;
    public String subTitle;
    public String imageUrl;
    public String jumpUrl;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getJumpUrl() { return jumpUrl; }
    public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
}
