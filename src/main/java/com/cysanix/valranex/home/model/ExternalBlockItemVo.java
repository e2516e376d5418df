/*
 * Carries one home block entry as a plain value with public fields and a getter and setter for
 * each. Being Serializable, it can be put into an Intent or Bundle as a whole. Besides what the
 * entry shows, it keeps the popup pacing values and the fields that mark an ad-network entry.
 */
package com.cysanix.valranex.home.model;

import java.io.Serializable;

/**
 * One entry of a home block (banner picture, service icon, ad, article). itemImgs is a comma
 * separated list of pictures; linkUrl tells where a tap leads (see AdJumpUtils). A popup entry
 * also says how often it may show (intervalTime seconds apart, popupShowCount times a day).
 * source "7" (or integrationWay "1") marks an entry filled by the ad network through
 * androidButtAddress.
 */
public class ExternalBlockItemVo implements Serializable {

    public String itemId;
    public String itemCode;
    public String itemTitle;
    public String itemImgs;
    public String blockName;
    /**
     * A String, so the ad-network check compares against the text "7" with string equality, not
     * against the number 7.
     */
    public String source;
    public String sourceName;
    public String itemCreateAt;
    public String imgPosition;
    /**
     * "1" here marks the same ad-network case as source "7", so code that decides whether an entry
     * is filled by the ad network has to look at both fields.
     */
    public String integrationWay;
    public String linkUrl;
    public String androidButtAddress;
    public String showAddressAndroid;
    /**
     * Stays 0 unless it is set, so code that reads it cannot count on a usable ratio being
     * present.
     */
    public float aspectRatio;
    public boolean hasShownAtLeastOnce;
    /**
     * Seconds that must pass between two showings of a popup; with 3600, a popup shown at 10:00
     * may show again at 11:00 at the earliest.
     */
    public int intervalTime;
    /**
     * A daily cap on showings: with 3, a fourth showing on the same day is not allowed.
     */
    public int popupShowCount;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public String getItemCode() { return itemCode; }
    public void setItemCode(String itemCode) { this.itemCode = itemCode; }
    public String getItemTitle() { return itemTitle; }
    public void setItemTitle(String itemTitle) { this.itemTitle = itemTitle; }
    public String getItemImgs() { return itemImgs; }
    public void setItemImgs(String itemImgs) { this.itemImgs = itemImgs; }
    public String getBlockName() { return blockName; }
    public void setBlockName(String blockName) { this.blockName = blockName; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceName() { return sourceName; }
    public void setSourceName(String sourceName) { this.sourceName = sourceName; }
    public String getItemCreateAt() { return itemCreateAt; }
    public void setItemCreateAt(String itemCreateAt) { this.itemCreateAt = itemCreateAt; }
    public String getImgPosition() { return imgPosition; }
    public void setImgPosition(String imgPosition) { this.imgPosition = imgPosition; }
    public String getIntegrationWay() { return integrationWay; }
    public void setIntegrationWay(String integrationWay) { this.integrationWay = integrationWay; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
    public String getAndroidButtAddress() { return androidButtAddress; }
    public void setAndroidButtAddress(String androidButtAddress) { this.androidButtAddress = androidButtAddress; }
    public String getShowAddressAndroid() { return showAddressAndroid; }
    public void setShowAddressAndroid(String showAddressAndroid) { this.showAddressAndroid = showAddressAndroid; }
    public float getAspectRatio() { return aspectRatio; }
    public void setAspectRatio(float aspectRatio) { this.aspectRatio = aspectRatio; }
    public boolean getHasShownAtLeastOnce() { return hasShownAtLeastOnce; }
    public void setHasShownAtLeastOnce(boolean hasShownAtLeastOnce) { this.hasShownAtLeastOnce = hasShownAtLeastOnce; }
    public int getIntervalTime() { return intervalTime; }
    public void setIntervalTime(int intervalTime) { this.intervalTime = intervalTime; }
    public int getPopupShowCount() { return popupShowCount; }
    public void setPopupShowCount(int popupShowCount) { this.popupShowCount = popupShowCount; }
}
