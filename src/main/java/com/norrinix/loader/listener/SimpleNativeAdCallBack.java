package com.norrinix.loader.listener;

/**
 * A native ad whose view the layer renders from the ad's record.
 */
public abstract class SimpleNativeAdCallBack extends NativeAdCallBack {

    /** Binds the rendered view to the network's click and show tracking; nothing by default. */
    public void registerViewForInteraction() {
    }
}
