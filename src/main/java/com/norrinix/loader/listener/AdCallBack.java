/*
 * Base state shared by the ad callback classes: the loaded ad's info, a caller tag, and two flags
 * that mark the ad as delivered or discarded, which the polling subclasses read to decide when to
 * notify listeners. The no-argument isAdValidity is left to subclasses, while isAdValidity(int)
 * compares the age of the ad info against a window given in minutes.
 */
package com.norrinix.loader.listener;

import com.norrinix.AdInfo2;
import com.norrinix.Logger;
import com.norrinix.loader.AdInfoBase;

public abstract class AdCallBack {

    public static final String TAG = "AdCallBack";

    // 广告有效时长，单位为分钟
    public static final int EXPIRE_TIME_45 = 45;
    public static final int EXPIRE_TIME_60 = 60;

    public static final int EXPIRE_TIME_180 = 180;

    public AdInfoBase mAdInfo;

    /**
     * Set only by setCallbacked and never cleared here; once true, the polling subclasses deliver
     * their pending notice on their next check.
     */
    public boolean mIsCallback = false;

    public boolean mIsDiscard = false;

    public Object mTag;

    public void setTag(Object tag) {
        mTag = tag;
    }

    public Object getTag() {
        return mTag;
    }

    public void setAdInfo(AdInfoBase adInfo) {
        mAdInfo = adInfo;
    }

    public AdInfoBase getAdInfo() {
        return mAdInfo;
    }

    /**
     * Hands this callback to the given AdInfo2 through its register method; a null argument throws
     * NullPointerException.
     */
    public void registerAdInfo(AdInfo2 limitCache) {
        limitCache.register(this);
    }

    public void setCallbacked() {
        mIsCallback = true;
        Logger.info(TAG, "setCallbacked. " + getAdInfo());
    }

    public void setDiscard() {
        mIsDiscard = true;
        Logger.info(TAG, "mIsDiscard. " + getAdInfo());
    }

    /**
     * Throws NullPointerException if setAdInfo has not been called yet.
     */
    public String getUUID() {
        return mAdInfo.getUuid();
    }

    public abstract boolean isAdValidity();

    /**
     * 校验超时时间
     *
     * @param timeOut 有效时长，单位为分钟
     */
    public boolean isAdValidity(int timeOut) {
        if (mAdInfo == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        // The window is converted to milliseconds and the age must be strictly below it: with 45,
        // an ad built 50 minutes ago has an age of 3,000,000 ms against 2,700,000 ms and is
        // reported invalid.
        if ((currentTime - mAdInfo.getConstructTime()) < (timeOut * 60 * 1000)) {
            return true;
        }
        return false;
    }
}
