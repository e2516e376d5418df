/*
 * Holds the settings of one source, read from config JSON, and display values that are set later
 * through setters or directly on the public fields. parseJson overwrites only the fields present
 * in the object, except the three bid-type flags, which it recomputes on every call. getAdvPrice
 * then turns price into a bid price through an optional strategy.
 */
package com.pribefen.ads.uw.common.saas.bean;

import org.json.JSONObject;

/**
 * One ad source of a placement, as the config server sends it: which network (adv_id) with which
 * placement id (tagid), how it takes part in bidding, and its display settings.
 */
public class AdSource {
    public String req_id;
    public int adv_id;
    /**
     * Filled from the same "adv_id" key as adv_id, so both are equal after a parse that finds the
     * key.
     */
    public int mAdv_id;
    public String app_id;
    public String tagid;
    public String mTagid;
    public String place_id;
    public String group_id;
    public String test_id;
    public String track_id;
    public int is_contrast;
    public String customClassName;
    public int style_mix_option;
    public boolean isC2SBidAd;
    public boolean isSDKBidAd;
    public boolean isApiBidAd;
    public boolean isAdxFixed;
    public int c2sSumNum;
    public int is_need_header;
    public int price;
    public int bidfloor;
    public int sensitivity;
    public int count_down;
    public int button_size;
    public String hotspot;
    public int hotspot_type;
    public int scale_type;
    /**
     * This default is kept when the config omits is_download.
     */
    public String is_download = "S";
    public int post_click_strategy;
    public int bdt;
    public int rd_type;
    public int rd_countdown;
    public int rd_skip_time;
    public int rd_click_time;
    public int rd_auto_type;
    public int rd_auto_time;
    public String rd_autoskip_sts;
    public int display_mask;
    public boolean isShake;
    public boolean isDownLoad;
    public int is_black;
    public boolean isHot;
    public String responseStr;
    /**
     * The close-button type used until setCloseButtonShow changes it.
     */
    public String closeButtonType = "A";
    public int ctype;
    public String title;
    public String desc;
    /**
     * Null until set; while it is null, getAdvPrice returns the raw price.
     */
    private PriorityStrategy priorityStrategy;

    /**
     * Turns the source's price into the price it bids with.
     */
    public interface PriorityStrategy {
        int apply(Number price);
    }

    /**
     * Reads a source object of the config reply; absent fields keep their defaults.
     */
    public void parseJson(JSONObject json) {
        req_id = json.optString("req_id", req_id);
        adv_id = json.optInt("adv_id", adv_id);
        mAdv_id = json.optInt("adv_id", mAdv_id);
        app_id = json.optString("app_id", app_id);
        tagid = json.optString("tagid", tagid);
        // Copied after tagid is read, so it holds the parsed value, or the earlier tagid when the
        // key is absent.
        mTagid = tagid;
        place_id = json.optString("place_id", place_id);
        group_id = json.optString("group_id", group_id);
        test_id = json.optString("test_id", test_id);
        track_id = json.optString("track_id", track_id);
        is_contrast = json.optInt("is_contrast", is_contrast);
        customClassName = json.optString("custom_class_name", customClassName);
        style_mix_option = json.optInt("style_mix_option", style_mix_option);
        // An absent bid_type reads as 0, which clears all three flags even on a second parse. A
        // value of 1 sets isC2SBidAd, 2 sets isSDKBidAd and 3 sets isApiBidAd, so at most one flag
        // is true.
        int bidType = json.optInt("bid_type", 0);
        isC2SBidAd = bidType == 1;
        isSDKBidAd = bidType == 2;
        isApiBidAd = bidType == 3;
        price = json.optInt("price", price);
        bidfloor = json.optInt("bidfloor", bidfloor);
        is_need_header = json.optInt("is_need_header", is_need_header);
        is_download = json.optString("is_download", is_download);
        sensitivity = json.optInt("sensitivity", sensitivity);
        scale_type = json.optInt("scale_type", scale_type);
    }

    public void setPriorityStrategy(PriorityStrategy strategy) {
        this.priorityStrategy = strategy;
    }

    /**
     * Price the source bids with: the strategy's result when one is set, else its price.
     */
    public int getAdvPrice() {
        // Example: price 120 with a strategy returning 90 percent as an int gives 108; with no
        // strategy it gives 120. The int price is boxed to a Number before it is passed to the
        // strategy.
        return priorityStrategy != null ? priorityStrategy.apply(price) : price;
    }

    public void setCloseButtonShow(String type) {
        this.closeButtonType = type;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
