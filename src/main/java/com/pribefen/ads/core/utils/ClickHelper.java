/*
 * Forwards click-side work: track URLs go out as GETs, a ready deep-link Intent goes to the host's
 * optional JumpListener, and a deep-link outcome is logged and passed to the caller's callback.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pribefen.ads.zd.core.ad.AdSlot;
import com.pribefen.ads.zd.core.domain.HttpResponse;
import com.pribefen.ads.zd.platform.ad_adapter.AdAdapter;

import java.io.IOException;
import java.util.List;

/**
 * Click side of the ads: track reports, the host's jump hook and deep-link results.
 */
public class ClickHelper {

    /**
     * Sends each track url once; results are not awaited.
     */
    public static void report(String[] urls) {
        // A null array means nothing to report; blank entries inside it are skipped one by one.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // With onMainThread false the failure log runs on the HTTP callback thread, and a
            // reply of any status is dropped.
            Downloader.download(url, new HttpCallback() {
                @Override
                public void onFailure(IOException error) {
                    LogUtil.w("ClickHelper", "track failed: " + url);
                }

                @Override
                public void onResponse(HttpResponse<byte[]> response) {
                }
            }, false);
        }
    }

    public static void onIntentReady(String url, Intent intent) {
        // Read once into a local so the null check and the call see the same listener.
        DeepLinkConfig.JumpListener listener = DeepLinkConfig.jumpListener;
        if (listener != null) {
            listener.onIntentReady(url, intent);
        }
    }

    public static void onDeepLinkResult(List items, DeepLinkHandler.ResultCallback resultCallback, String url,
                                        boolean isDeepLink, boolean isDirect, boolean isSilentMode,
                                        AdAdapter adapter, Context context, AdSlot adSlot, boolean result) {
        LogUtil.d("ClickHelper", "deep link " + url + " result " + result);
        // Only the result reaches the callback; without one the outcome is just logged.
        if (resultCallback != null) {
            resultCallback.onResult(result);
        }
    }
}
