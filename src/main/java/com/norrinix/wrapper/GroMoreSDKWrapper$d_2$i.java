package com.norrinix.wrapper;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.norrinix.ac;
import com.norrinix.b;
import com.norrinix.loader.listener.InteractionExpressAdCallBack;
import com.norrinix.loader.listener.InteractionExpressAdListener;
import com.norrinix.m1;
import com.norrinix.sb;

/**
 * Load callback for one full-screen video request. Both the success path and the failure path set
 * outer.d_4 to true before doing anything else.
 */
public class GroMoreSDKWrapper$d_2$i implements GMFullVideoAdLoadCallback {
    public final GroMoreSDKWrapper.d_2 outer;

    public InteractionExpressAdCallBack adCallBack;
    public final Activity activity;
    public final GMFullVideoAd fullVideoAd;
    public final InteractionExpressAdListener listener;
    public final ac.b callback;


    public GroMoreSDKWrapper$d_2$i(GroMoreSDKWrapper.d_2 outer, GMFullVideoAd fullVideoAd,
                                       InteractionExpressAdListener listener, ac.b callback, Activity activity) {
        this.outer = outer;
        this.fullVideoAd = fullVideoAd;
        this.listener = listener;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        m1.a(GroMoreSDKWrapper.j(), "requestFullScreenVideoImpl#onFullVideoLoadFail, " + adError);
        this.outer.d_4 = true;
        // When outer.a() is true, the failure is not reported here. outer.b() runs instead and the
        // method returns.
        if (this.outer.a()) {
            this.outer.b();
            return;
        }
        this.outer.onAdLoadFailedCallback(this.activity, adError.code, adError.message);
    }

    @Override
    public void onFullVideoAdLoad() {
        m1.b(GroMoreSDKWrapper.j(), "requestFullScreenVideoImpl#onFullScreenVideoAdLoad");

        this.outer.d_4 = true;
        // outer.a() is read once and the result is reused, so the c() call and the final branch
        // act on the same answer.
        boolean hasBackup = this.outer.a();
        if (hasBackup) {
            this.outer.c();
        }

        b info = this.outer.b_4.a();
        info.f(4);
        this.fullVideoAd.setFullVideoAdListener(new GroMoreSDKWrapper$d_2$i$a(this, info));

        this.adCallBack = new GroMoreSDKWrapper$d_2$i$b(this, info);
        this.adCallBack.registerAdInfo(info);
        callback.a(info);
        // Only the branch where a() was false calls callback.a(true) and passes callback.a() to
        // c_4.
        if (hasBackup) {
            this.outer.a(callback);
        } else {
            callback.a(true);
            this.outer.c_4.a(this.activity, callback.a());
        }
    }


    @Override
    public void onFullVideoCached() {
        m1.b(GroMoreSDKWrapper.j(), "requestFullScreenVideoImpl#onFullVideoCached" + " fullVideoAd: " + fullVideoAd);
        // Without a listener, the cache event is only logged.
        if (this.listener != null) {
            sb.a(new GroMoreSDKWrapper$d_2$i$c(this));
        } else {
            m1.b(GroMoreSDKWrapper.j(), "requestFullScreenVideoImpl#onFullScreenVideoCached"
                    + " listener is null, not reaper_callback onRewardVideoCached.");
        }
    }
}
