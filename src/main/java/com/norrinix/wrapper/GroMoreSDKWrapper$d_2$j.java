package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.norrinix.ac;
import com.norrinix.b;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.m1;

/**
 * Load callback for one interstitial request. Both outcomes set outer.d_4 to true first.
 */
public class GroMoreSDKWrapper$d_2$j implements GMInterstitialAdLoadCallback {
    public final GroMoreSDKWrapper.d_2 outer;

    public final Activity activity;
    public final GMInterstitialAd interstitialAd;
    public final InteractionExpressAdListener listener;
    public final ac.b callback;

    public GroMoreSDKWrapper$d_2$j(GroMoreSDKWrapper.d_2 outer,
                                    GMInterstitialAd interstitialAd, InteractionExpressAdListener listener, ac.b callback,
                                    Activity activity) {
        this.outer = outer;
        this.interstitialAd = interstitialAd;
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onInterstitialLoadFail(AdError adError) {
        m1.a(GroMoreSDKWrapper.j(), "requestNewInsertExpress" +
                " onInterstitialLoadFail" + ", " + adError);
        this.outer.d_4 = true;
        // When outer.a() is true, the failure is not reported here. outer.b() runs and the method
        // returns.
        if (this.outer.a()) {
            this.outer.b();
            return;
        }
        this.outer.onAdLoadFailedCallback(this.activity, adError.code, adError.message);
    }

    @Override
    public void onInterstitialLoad() {
        m1.b(GroMoreSDKWrapper.j(), "requestNewInsertExpress" + " onFullScreenVideoAdLoad");
        this.outer.d_4 = true;
        boolean hasBackup = this.outer.a();
        if (hasBackup) {
            this.outer.c();
        }
        b info = this.outer.b_4.a();
        info.f(4);
        // impl is built first because the ad listener takes it as an argument. The listener is
        // attached before info is registered or handed to callback.
        GroMoreSDKWrapper$d_2$j$a impl = new GroMoreSDKWrapper$d_2$j$a(this, info);
        interstitialAd.setAdInterstitialListener(new GroMoreSDKWrapper$d_2$j$b(this, impl, info));
        impl.registerAdInfo(info);
        this.callback.a(info);
        // callback.a(true) runs and c_4 receives the activity only when a() was false.
        if (hasBackup) {
            this.outer.a(this.callback);
        } else {
            this.callback.a(true);
            this.outer.c_4.a(this.activity, this.callback.a());
        }
    }
}
