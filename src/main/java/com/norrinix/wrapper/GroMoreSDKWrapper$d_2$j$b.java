package com.norrinix.wrapper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.norrinix.b;
import com.norrinix.i9;
import com.norrinix.k9;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.m1;
import com.norrinix.oa;
import com.norrinix.sb;

/**
 * Relays interstitial events. Listener notifications are posted through sb.a, and click and show
 * also report an event to oa for adInfo.
 */
public class GroMoreSDKWrapper$d_2$j$b implements GMInterstitialAdListener {
    public final InteractionExpressAdCallBack adCallBack;
    public final GroMoreSDKWrapper$d_2$j outer;
    public final b adInfo;

    public GroMoreSDKWrapper$d_2$j$b(final GroMoreSDKWrapper$d_2$j outer,
                                     InteractionExpressAdCallBack adCallBack, b adInfo) {
        this.outer = outer;
        this.adCallBack = adCallBack;
        this.adInfo = adInfo;
    }

    @Override
    public void onInterstitialAdClick() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onInterstitialAdClick");
        if (this.outer.listener != null) {
            sb.a(new GroMoreSDKWrapper$d_2$j$b$a(this));
        } else {
            m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " listener is null, not reaper_callback onAdClicked." + " uuid: " + adInfo.c1());
        }

        // The i9 event is sent whether or not a listener is set.
        i9 event = new i9();
        event.a = adInfo;
        event.f = 1;
        oa.a().a(outer.outer.outer.a_5, event);
    }

    @Override
    public void onInterstitialShow() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onInterstitialShow");
        if (this.outer.listener != null) {
            sb.a(new GroMoreSDKWrapper$d_2$j$b$c(this));
        } else {
            m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " listener is null, not reaper_callback onAdShow." + " uuid: " + adInfo.c1());
        }
        k9 event = new k9();
        event.a = adInfo;
        event.f = 1;
        // h() is called on the event before it is dispatched.
        event.h();
        oa.a().a(outer.outer.outer.a_5, event);
    }

    /**
     * Opened, left-application and show-fail events are only logged. The listener hears none of
     * them.
     */
    @Override
    public void onAdOpened() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onAdOpened");
    }

    @Override
    public void onAdLeftApplication() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onAdLeftApplication");
    }

    @Override
    public void onInterstitialShowFail(AdError adError) {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onInterstitialShowFail" + " " + adError);
    }

    @Override
    public void onInterstitialClosed() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onInterstitialClosed");
        if (this.outer.listener != null) {
            sb.a(new GroMoreSDKWrapper$d_2$j$b$b(this));
        } else {
            m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " listener is null, not reaper_callback onAdClose." + " uuid: " + adInfo.c1());
        }
    }

}
