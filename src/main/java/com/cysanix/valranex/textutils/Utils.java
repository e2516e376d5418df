package com.cysanix.valranex.textutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Push helpers of the old login.
 */
public class Utils {

    /** True once the push service has bound and stored its channel id in "bd_tuisong". */
    public static boolean isBind(Context context) {
        SharedPreferences sp = context.getSharedPreferences("bd_tuisong", Context.MODE_PRIVATE);
        return !TextUtils.isEmpty(sp.getString("channelId", null));
    }
}
