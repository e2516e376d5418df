package com.pribefen.ads.uw.fl.config;

import android.content.Context;

import com.pribefen.ads.uw.dynamic.FlPluginReflect;
import com.pribefen.ads.uw.dynamic.fl.IFlDynamicBridge;

/**
 * The FL plugin's bridge, created once from the plugin; null while the plugin is not present.
 */
public class FlAdManagerHolder {
    private static final String BRIDGE_IMPL = "com.pribefen.ads.uw.fl.adx.FlDynamicBridgeImpl";
    private static volatile IFlDynamicBridge bridge;
    private static volatile String initAppId;

    public static IFlDynamicBridge getBridge(Context context) {
        if (bridge == null && context != null) {
            Object o = FlPluginReflect.newInstance(context, BRIDGE_IMPL, new Class<?>[0]);
            if (o instanceof IFlDynamicBridge) {
                bridge = (IFlDynamicBridge) o;
            }
        }
        return bridge;
    }

    /**
     * Starts the plugin for the app id once.
     */
    public static synchronized void init(Context context, String appId) {
        IFlDynamicBridge b = getBridge(context);
        if (b != null && (initAppId == null || !initAppId.equals(appId))) {
            b.init(appId);
            initAppId = appId;
        }
    }
}
