/*
 * Performs the deferred container binding that renderAdView sets up when the load listener has no
 * Activity. On first attach of the frame it binds the ad view, using an activity found from the
 * frame or the wrapper's context as a fallback.
 */
package com.norrinix.wrapper;

import android.content.Context;
import android.view.View;

import com.norrinix.ContextUtils;
import com.norrinix.Logger;
import com.norrinix.loader.NativeViewBinder;
import com.norrinix.loader.view.GdtFrameLayout;

public class NativeAdAttachListener implements GdtFrameLayout.AttachedToWindowListener {
    public final GdtNativeAdCallBack owner;
    public boolean attached = false;
    public final View view;
    public final NativeViewBinder binder;

    public NativeAdAttachListener(GdtNativeAdCallBack owner, View view, NativeViewBinder binder) {
        this.owner = owner;
        this.view = view;
        this.binder = binder;
    }

    @Override
    public void onAttachedToWindow() {
        // The flag limits binding to the first attach; later reattaches do nothing, since
        // onDetachedFromWindow never clears it.
        if (!attached) {
            attached = true;
            Logger.debug(GDTSDKWrapper.getLogTag(), "requestNativeAd#onADLoaded#getAdView#"
                + "onAttachedToWindow_" + owner.data.getTitle());
            Context activityContext = ContextUtils.findActivity(owner.frameLayout);
            if (activityContext == null) {
                Logger.debug(GDTSDKWrapper.getLogTag(), "activity not found");
                activityContext = owner.loadListener.requester.wrapper.context;
            }
            // Binding is skipped if the owner's frame is gone, leaving the flag set anyway.
            if (owner.frameLayout != null) {
                owner.frameLayout.addView(GdtNativeAdCallBack.bindAdViewToContainerFor(owner, activityContext,
                    owner.data, owner.mediaView, view, binder));
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
    }
}
