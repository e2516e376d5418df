/*
 * Plain holder for the descriptive fields of one ad or feed entry, used when reporting events.
 * Every field is a String that starts as null and is set and read through a matching getter and
 * setter, with no checks or conversion. AdEventTracker.track reads only unitId and name from it,
 * sending an empty string wherever one is null.
 */
package com.cysanix.valranex.ad;

/**
 * One ad event to report (AdEventTracker): which ad, where it was and what it shows.
 */
public class AdEventInfo {
    private String id;
    private String adId;
    private String adSlotId;
    private String adType;
    private String category;
    private String subCategory;
    private String code;
    /**
     * Sent with each tracked event, as an empty string when unset.
     */
    private String name;
    private String title;
    private String description;
    private String extra;
    /**
     * Sent with each tracked event and also written to the tracker's log line; the log shows
     * "null" when it is unset, while the event gets an empty string.
     */
    private String unitId;
    private String tagId;
    private String sourceId;
    private String spaceCode;
    private String itemId;
    private String itemCode;
    private String itemTitle;
    private String linkUrl;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public void setAdSlotId(String adSlotId) {
        this.adSlotId = adSlotId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSpaceCode() {
        return spaceCode;
    }

    public void setSpaceCode(String spaceCode) {
        this.spaceCode = spaceCode;
    }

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

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The pictures of the entry the event is about, comma separated (home feed entries). */
    private String images;

    public String getImages() {
        return images;
    }

    /**
     * Stored exactly as given; nothing in this class splits the comma-separated list.
     */
    public void setImages(String images) {
        this.images = images;
    }
}
