package com.norrinix.loader.listener;

import android.view.View;

import com.norrinix.loader.NativeViewBinder;

/**
 * A native video ad that is shown in the reward video template.
 */
public abstract class NativeVideo2TemplateVideoAdCallBack extends RewardeVideoCallBack {

    public abstract View getAdView(NativeViewBinder viewBinder);
}
