/*
 * Captures the arguments of one deep-link click so that, when DeepLinkHandler reports the outcome
 * through ResultCallback.onResult, they reach ClickHelper.onDeepLinkResult together with the
 * boolean result. All fields are final and set once in the constructor, and the object keeps no
 * other state.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;

import com.pribefen.ads.zd.core.ad.AdSlot;
import com.pribefen.ads.zd.platform.ad_adapter.AdAdapter;

import java.util.List;

public final class DeepLinkResultDispatcher implements DeepLinkHandler.ResultCallback {
    public final List items;
    public final DeepLinkHandler.ResultCallback resultCallback;
    public final String url;
    public final boolean isDeepLink;
    public final boolean isDirect;
    public final boolean isSilentMode;
    public final AdAdapter adapter;
    public final Context context;
    public final AdSlot adSlot;

    public DeepLinkResultDispatcher(List list, DeepLinkHandler.ResultCallback resultCallback,
                                    String url, boolean isDeepLink, boolean isDirect,
                                    boolean isSilentMode, AdAdapter adapter,
                                    Context context, AdSlot adSlot) {
        this.items = list;
        this.resultCallback = resultCallback;
        this.url = url;
        this.isDeepLink = isDeepLink;
        this.isDirect = isDirect;
        this.isSilentMode = isSilentMode;
        this.adapter = adapter;
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public final void onResult(boolean result) {
        // The nine captured values are passed in the order the constructor received them, with the
        // result added as the last argument.
        ClickHelper.onDeepLinkResult(items, resultCallback, url, isDeepLink, isDirect, isSilentMode, adapter, context,
                adSlot, result);
    }
}
