/*
 * Returns a device id string by initializing a shared context helper, then delegating to a
 * singleton provider.
 */
package com.ta.utdid2.device;

import android.content.Context;
import common.kit.init.ContextInitializer;

/**
 *
 * 取得utdid相关信息的类
 */
public class UTDevice {
	
    /**
     * 获取UTDID
     */
	@Deprecated
    public static String getUtdid(Context context) {
    	// With a null context, a fixed all-f string is returned and no initialization happens.
    	if (context == null) {
    		return "ffffffffffffffffffffffff";
    	}
    	
    	ContextInitializer.getInstance().initialize(context);
        return UtdidProvider.getInstance().getUtdid(context);
    }
}
