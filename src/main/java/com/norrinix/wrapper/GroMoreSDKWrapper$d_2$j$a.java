package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.b;
import com.norrinix.f9;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.m1;
import com.norrinix.oa;
import com.norrinix.sb;

/**
 * Caller-facing handle for one loaded interstitial. adInfo is the record built in
 * onInterstitialLoad.
 */
public class GroMoreSDKWrapper$d_2$j$a extends InteractionExpressAdCallBack {
    public final b adInfo;
    public final GroMoreSDKWrapper$d_2$j outer;

    public GroMoreSDKWrapper$d_2$j$a(final GroMoreSDKWrapper$d_2$j outer, b adInfo) {
        this.outer = outer;
        this.adInfo = adInfo;
    }

    @Override
    public boolean isAdValidity() {
        // The validity check always passes the fixed argument 60.
        return isAdValidity(60);
    }

    @Override
    public void renderView() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " renderView." + " uuid: " + this.adInfo.c1());
        if (this.outer.listener != null) {
            sb.a(new GroMoreSDKWrapper$d_2$j$a$a(this, this));
        } else {
            m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress listener is null, not reaper_callback onRenderSuccess.");
        }
    }

    @Override
    public boolean showInteractionAd(Activity activity) {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " showInteractionAd." + " uuid: " + this.adInfo.c1());
        this.outer.interstitialAd.showAd(activity);
        oa.a().a(this.outer.outer.outer.a_5, new f9(this.adInfo));

        return true;
    }

    @Override
    public void releaseAd() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " releaseAd, " + "do nothing." + " uuid: " + this.adInfo.c1());
        // Destroys the wrapped interstitial ad.
        this.outer.interstitialAd.destroy();
    }
}
