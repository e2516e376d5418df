/*
 * Builds a SplashCoverView over the splash ad. It finds the SDK skip button in the load listener's
 * activity, sizes the cover to the ad container, and attaches it to the ad view.
 */
package com.norrinix.wrapper;

import android.view.View;
import android.view.ViewGroup;

import com.norrinix.CoverInfo;
import com.norrinix.loader.view.SplashCoverView;

public class SplashCoverAttachTask implements Runnable {

    public final KsSplashAdCallback callback;

    public final ViewGroup adContainer;

    public final CoverInfo coverInfo;

    public final View adView;

    public SplashCoverAttachTask(KsSplashAdCallback callback, ViewGroup viewGroup, CoverInfo coverInfo, View view) {
        this.callback = callback;
        this.adContainer = viewGroup;
        this.coverInfo = coverInfo;
        this.adView = view;
    }

    @Override // java.lang.Runnable
    public void run() {
        SplashLoadListener splashLoadListener = this.callback.loadListener;
        // The lookup can return null, and it throws when the debug log property is set to "true".
        View skipView = SplashLoadListener.getSkipView(splashLoadListener, splashLoadListener.activity);
        SplashCoverView splashCoverView = new SplashCoverView(this.callback.loadListener.requester.wrapper.context);
        // Uses the measured height, which is 0 if the container has not yet been through a measure
        // pass.
        splashCoverView.setAdContainerHeight(this.adContainer.getMeasuredHeight());
        splashCoverView.bindView(skipView, this.coverInfo);
        // If the ad view is not a ViewGroup, the cover is built but never attached.
        if (this.adView instanceof ViewGroup) {
            ((ViewGroup) this.adView).addView(splashCoverView);
        }
    }
}
