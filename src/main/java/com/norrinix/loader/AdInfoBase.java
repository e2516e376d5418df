/*
 * Wraps a params map and gives typed getters for one loaded ad; most read through the AdInfo2
 * built over the map, a few read keys straight from it. Values of the wrong type come back as
 * null, and a missing source as an empty BiddingInfo, so callers meet no ClassCastException from
 * these getters.
 */
package com.norrinix.loader;

import android.graphics.Bitmap;

import com.norrinix.AdInfo2;
import com.norrinix.BiddingInfo;
import com.norrinix.loader.listener.AdCallBack;
import com.norrinix.loader.policy.AdRequestPolicy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app can read about one loaded ad. It is a view on the same params map that the
 * layer's {@link AdInfo2} fills, so both always agree.
 */
public class AdInfoBase {

    /**
     * Public and insertion-ordered; replace it through setParams, not by assignment, so mAdInfo2
     * is rebuilt over the new map.
     */
    public Map<String, Object> mParams = new LinkedHashMap<>();
    public AdInfo2 mAdInfo2 = new AdInfo2(mParams);
    /**
     * Set once when the object is made; setParams does not change it.
     */
    public final long mConstructTime = System.currentTimeMillis();

    public void setParams(Map<String, Object> params) {
        // A null map becomes an empty one, so the getters that read mParams directly never meet
        // null.
        mParams = params == null ? new LinkedHashMap<String, Object>() : params;
        mAdInfo2 = new AdInfo2(mParams);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    /** When this record was made; an ad expires some minutes after it. */
    public long getConstructTime() {
        return mConstructTime;
    }

    public Object getExtra(String key) {
        return mParams.get(key);
    }

    public String getUuid() {
        return mAdInfo2.getUuid();
    }

    public String getSdkName() {
        return mAdInfo2.getSdkName();
    }

    public AdRequestPolicy getAdRequestPolicy() {
        // Stored as Object; anything but an AdRequestPolicy, including no entry, yields null.
        Object policy = mParams.get(AdInfo2.KEY_POLICY);
        return policy instanceof AdRequestPolicy ? (AdRequestPolicy) policy : null;
    }

    public AdCallBack getAdCallBack() {
        Object callBack = mAdInfo2.getAdCallBack();
        return callBack instanceof AdCallBack ? (AdCallBack) callBack : null;
    }

    public void setAdCallBack(AdCallBack callBack) {
        // Registered through AdInfo2, and read back by getAdCallBack only when it is an
        // AdCallBack.
        mAdInfo2.register(callBack);
    }

    /** The configured source of this ad. */
    public BiddingInfo getAdSense() {
        BiddingInfo sense = mAdInfo2.getBiddingInfo();
        // Never null; a missing source gives a new empty BiddingInfo on each call.
        return sense == null ? new BiddingInfo() : sense;
    }

    public String getTitle() {
        return mAdInfo2.getTitle();
    }

    public String getDesc() {
        return mAdInfo2.getDescription();
    }

    public String getBtnText() {
        return mAdInfo2.getButtonText();
    }

    public String getAppName() {
        return mAdInfo2.getAppName();
    }

    public String getAppIconUrl() {
        return mAdInfo2.getIconUrl();
    }

    public String getImgUrl() {
        return mAdInfo2.getImageUrl();
    }

    public List<String> getImgUrls() {
        // A new list on each call, so changes by the caller do not reach the ad.
        return new ArrayList<>(mAdInfo2.getImageUrls());
    }

    public int getImageWidth() {
        return mAdInfo2.getImageWidth();
    }

    public int getImageHeight() {
        return mAdInfo2.getImageHeight();
    }

    /** 1 unknown, 2 small image, 3 large image, 4 video, 5 image group. */
    public int getContentType() {
        return mAdInfo2.getImageMode();
    }

    /** 2 marks an app-download ad. */
    public int getActionType() {
        return mAdInfo2.getInteractionType();
    }

    public int getVideoDuration() {
        return mAdInfo2.getVideoDuration();
    }

    /** The "AD" flag picture of the network, when it gives one. */
    public String getAdFlagLogoUrl() {
        Object url = mParams.get(AdInfo2.KEY_AD_FLAG_LOGO_URL);
        // String.valueOf turns any non-string value into its text.
        return url == null ? null : String.valueOf(url);
    }

    public String getAdSourceLogoUrl() {
        return mAdInfo2.getAdLogoUrl();
    }

    public Bitmap getAdSourceLogoBitmap() {
        Object logo = mAdInfo2.getAdLogo();
        return logo instanceof Bitmap ? (Bitmap) logo : null;
    }

    public String getAdSourceText() {
        return mAdInfo2.getSourceName();
    }

    @Override
    public String toString() {
        // Three values only, enough to tell ads apart in logs.
        return "AdInfo{uuid=" + getUuid() + ", sdkName=" + getSdkName() + ", title=" + getTitle() + "}";
    }
}
