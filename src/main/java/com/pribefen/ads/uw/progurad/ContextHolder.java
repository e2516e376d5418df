package com.pribefen.ads.uw.progurad;

import android.content.Context;

import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.utils.DeviceUtil;

/**
 * Application context of the YdSDK, once the host has started it.
 */
public class ContextHolder {

    public static Optional<Context> getContext() {
        return Optional.ofNullable(DeviceUtil.getContext());
    }
}
