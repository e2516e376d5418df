package com.norrinix;

import com.norrinix.config.ReaperAdSenseCollection;

import org.json.JSONObject;

/**
 * One ad sense: one slot of one ad network configured for an ad position, with its rank
 * (priority, then weight), whether it bids, and how its ads are drawn. Senses of the same priority
 * are requested together in a {@link ReaperAdSenseCollection}; the price a bidding sense offers is
 * kept here.
 */
public class BiddingInfo {

    public String sdkName;
    public String codeId;
    public String advType;
    public String adsAdvType;
    public String adId;
    public String adTag;
    public String weightKey;
    public int priority;
    public int collectionPriority;
    public int adCount = 1;
    public long timeout;
    public boolean biddingType;
    public boolean hold;
    public boolean cacheable;
    public int ecpm;
    public AdSenseSpec spec = new AdSenseSpec();
    public CreativeInfo creativeInfo;
    public CreativeInfo directCreativeInfo;
    public CoverInfo coverInfo;
    public ReaperAdSenseCollection collection;

    public BiddingInfo() {
    }

    /** An ad sense as the position config names it. */
    public static BiddingInfo fromJson(JSONObject json) {
        BiddingInfo sense = new BiddingInfo();
        sense.sdkName = json.optString("sdk", "");
        sense.codeId = json.optString("code_id", "");
        sense.advType = json.optString("adv_type", "");
        sense.adsAdvType = json.optString("ads_adv_type", sense.advType);
        sense.adId = json.optString("ad_id", sense.sdkName + ":" + sense.codeId);
        sense.adTag = json.optString("ad_tag", sense.sdkName);
        sense.weightKey = json.optString("weight", "0");
        sense.priority = json.optInt("priority", 0);
        sense.adCount = json.optInt("count", 1);
        sense.timeout = json.optLong("timeout", 0);
        sense.biddingType = json.optBoolean("bidding", false);
        sense.hold = json.optBoolean("hold", false);
        sense.cacheable = json.optBoolean("cacheable", false);
        sense.spec = AdSenseSpec.fromJson(json.optJSONObject("spec"));
        sense.creativeInfo = CreativeInfo.fromJson(json.optJSONObject("creative"));
        sense.directCreativeInfo = CreativeInfo.fromJson(json.optJSONObject("direct_creative"));
        sense.coverInfo = CoverInfo.fromJson(json.optJSONObject("cover"));
        return sense;
    }

    public String getSdkName() {
        return sdkName;
    }

    public int getPriority() {
        return priority;
    }

    public void setCollection(ReaperAdSenseCollection collection) {
        this.collection = collection;
    }

    public int getCollectionPriority() {
        return collectionPriority;
    }

    public void setCollectionPriority(int collectionPriority) {
        this.collectionPriority = collectionPriority;
    }

    /** Whether this sense takes part in bidding with a price. */
    public boolean supportsBidding() {
        return biddingType;
    }

    public boolean isBiddingType() {
        return biddingType;
    }

    /** A held sense hands its ads on at once instead of waiting for the senses ranked above it. */
    public boolean isHold() {
        return hold;
    }

    /** Ads of this sense that lose may be kept for a later request. */
    public boolean isCacheable() {
        return cacheable;
    }

    /** The highest price offered so far, in cents per thousand shows. */
    public int getBiddingPrice() {
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        if (ecpm > this.ecpm) {
            this.ecpm = ecpm;
        }
    }

    public AdSenseSpec getSpec() {
        return spec;
    }

    /** The creative to show; a direct-delivery ad (action type 2) has its own when configured. */
    public CreativeInfo getCreativeInfo(boolean directDelivery) {
        if (directDelivery && directCreativeInfo != null) {
            return directCreativeInfo;
        }
        return creativeInfo;
    }

    public CoverInfo getCoverInfo() {
        return coverInfo;
    }

    public void release() {
        collection = null;
    }

    @Override
    public String toString() {
        return "AdSense{sdk=" + sdkName + ", codeId=" + codeId + ", advType=" + advType
                + ", priority=" + priority + ", weight=" + weightKey + ", bidding=" + biddingType
                + ", hold=" + hold + "}";
    }
}
