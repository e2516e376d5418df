/*
 * Lets the host app allow or forbid personalized ads by setting a global flag in DeviceUtil.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.config.utils.DeviceUtil;

/**
 * 广告个性化处理
 * */
@SuppressWarnings("unused")
public class AdPersonalization {

    /**
     * 是否允许广告个性化，true 允许 false 不允许
     */
    public static void setPersonalizedState(boolean state) {
        DeviceUtil.personalizedState = state ;
    }

}
