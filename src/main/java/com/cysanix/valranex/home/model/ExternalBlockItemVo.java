package com.cysanix.valranex.home.model;

/**
 * One item of a home-screen block or popup as the server sends it: title, pictures, where a tap leads,
 * and for popups how often they may show.
 */
public class ExternalBlockItemVo {
    private String itemId;
    private String itemCode;
    private String itemTitle;
    private String itemImgs;
    private String source;
    private String linkUrl;
    private String androidButtAddress;
    private String showAddressAndroid;
    private float aspectRatio;
    private int intervalTime;
    private int popupShowCount;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemImgs() {
        return itemImgs;
    }

    public void setItemImgs(String itemImgs) {
        this.itemImgs = itemImgs;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAndroidButtAddress() {
        return androidButtAddress;
    }

    public void setAndroidButtAddress(String androidButtAddress) {
        this.androidButtAddress = androidButtAddress;
    }

    public String getShowAddressAndroid() {
        return showAddressAndroid;
    }

    public void setShowAddressAndroid(String showAddressAndroid) {
        this.showAddressAndroid = showAddressAndroid;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getPopupShowCount() {
        return popupShowCount;
    }

    public void setPopupShowCount(int popupShowCount) {
        this.popupShowCount = popupShowCount;
    }
}
