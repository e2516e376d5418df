package com.pribefen.ads.uw.api.mixNative;

import android.view.View;

import com.pribefen.ads.uw.api.AdParams;

/**
 * A loaded native ad of some network: its material, and how it binds itself to a container.
 */
public abstract class NativeAd {
    private AdParams adParams;

    public void setNativeAdParams(AdParams adParams) {
        this.adParams = adParams;
    }

    public AdParams getNativeAdParams() {
        return adParams;
    }

    public abstract NativeMaterial getAdMaterial();

    /**
     * True when the network renders the ad itself (its media view is the whole ad).
     */
    public abstract boolean isNativeExpress();

    /**
     * Registers the container (and the view that takes clicks) with the network.
     */
    public abstract void renderAdContainer(NativeAdView container, View clickView);

    public int getECPM() {
        return 0;
    }

    /**
     * Releases what the network holds for this ad.
     */
    public void destroy() {
    }
}
