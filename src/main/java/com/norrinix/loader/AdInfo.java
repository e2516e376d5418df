package com.norrinix.loader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;

import java.io.File;

/**
 * A loaded ad as the app sees it. Shows and clicks of views the layer draws itself are reported
 * through it.
 */
public class AdInfo extends AdInfoBase {

    public static final String TAG = "AdInfo";

    public final ReaperApi mReaperApi;
    public boolean mShown;

    public AdInfo(ReaperApi reaperApi) {
        mReaperApi = reaperApi;
    }

    /** All values of this ad as JSON, sharing the params map. */
    public JSONObject getJSONObject() {
        return new JSONObject(mParams);
    }

    /** Reports the first show of this ad's view. */
    public void onAdShow(View view) {
        if (mShown) {
            return;
        }
        mShown = true;
        Logger.debug(TAG, "onAdShow. uuid: " + getUuid());
        AdShowEvent event = new AdShowEvent(mAdInfo2);
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(view == null ? null : view.getContext(), event);
    }

    /** Reports a click on the ad's view, with where the finger went down and up. */
    public void onAdClicked(Activity activity, View view, int downX, int downY, int upX, int upY) {
        Logger.debug(TAG, "onAdClicked. uuid: " + getUuid() + ", down: " + downX + "," + downY
                + ", up: " + upX + "," + upY);
        AdClickEvent event = new AdClickEvent(mAdInfo2);
        event.markSuccess();
        AdEventDispatcher.getInstance().dispatch(activity != null ? activity
                : view == null ? null : view.getContext(), event);
    }

    /** A click on a part of the view (its button) counts as a click on the ad. */
    public void onComponentClicked(Activity activity, View view, int downX, int downY, int upX, int upY) {
        onAdClicked(activity, view, downX, downY, upX, upY);
    }

    public String getSplashShowType() {
        return mAdInfo2.getSplashShowType();
    }

    public String getSkipBtnPos() {
        return mAdInfo2.getSkipBtnPos();
    }

    public String getSkipBtnSize() {
        Object size = mParams.get(AdInfo2.KEY_SKIP_BTN_SIZE);
        return size == null ? null : String.valueOf(size);
    }

    public boolean getSkipCountDown() {
        Object countDown = mParams.get(AdInfo2.KEY_SKIP_COUNT_DOWN);
        return !(countDown instanceof Boolean) || (Boolean) countDown;
    }

    public String getSplashFloatIconPos() {
        return mAdInfo2.getSplashFloatIconPos();
    }

    public String getSplashFloatIconSize() {
        return mAdInfo2.getSplashFloatIconSize();
    }

    public String getSplashFloatIconStyle() {
        return mAdInfo2.getSplashFloatIconStyle();
    }

    /** The local picture of a directly delivered ad, or null. */
    public File getImgFile() {
        Object path = mParams.get(AdInfo2.KEY_IMG_FILE);
        return path == null || TextUtils.isEmpty(String.valueOf(path)) ? null : new File(String.valueOf(path));
    }

    public String getVideoUrl() {
        Object url = mParams.get(AdInfo2.KEY_VIDEO_URL);
        return url == null ? null : String.valueOf(url);
    }
}
