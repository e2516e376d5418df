package com.pribefen.ads.zd.core.loader;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of a log upload: the batch, Base64-encoded, and the time it was sent.
 */
public class AdParallelLoader {

    public static Map<String, String> wrapParams(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("data", Base64.encodeToString(data, Base64.NO_WRAP));
        map.put("ts", String.valueOf(System.currentTimeMillis()));
        return map;
    }
}
