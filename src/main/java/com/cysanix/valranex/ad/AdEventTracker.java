package com.cysanix.valranex.ad;

import android.content.Context;

import com.cysanix.valranex.ash.UmengEventsKt;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Reports ad events (shows and clicks) to the app's analytics.
 */
public final class AdEventTracker {
    private AdEventTracker() {
    }

    /**
     * Reports that an ad was shown or clicked: action is what happened (e.g. "曝光", "点击"),
     * description where, and source which ad network served it.
     */
    public static void track(Context context, AdEventInfo info, String action, String description, String source) {
        LogUtils.d("AdEvent", action + " " + description + " " + source + " " + info.getUnitId());
        UmengEventsKt.onClickCommonAdEvent(context, action, description, nonNull(info.getUnitId()), nonNull(info.getName()), nonNull(source));
    }

    public static void track(Context context, AdEventInfo info, String action, String description) {
        track(context, info, action, description, "");
    }

    /** A screen with an ad slot was opened (the laundry home); no ad is named, so it is only logged. */
    public static void track(Context context) {
        LogUtils.d("AdEvent", "open " + context.getClass().getSimpleName());
    }

    /**
     * Calls the show address that an ad or entry carries (its impression count on the ad's side);
     * the answer is not read.
     */
    public static void reportShowAddress(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        OkGo.<String>get(url).tag(context).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
