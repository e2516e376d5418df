package com.norrinix.common;

import com.norrinix.Logger;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

/**
 * Helper class to safe using JSONObject. If the value on which we operate
 * is null, this class provides a way to automatically replace it with
 * an empty string instead of a "null".
 */
public class ReaperJSONObject extends JSONObject {
    /**
     * Serialization failures are logged and turned into an empty string, so callers never get an
     * exception from toString.
     */
    public static final String TAG = "ReaperJSONObject";

    public ReaperJSONObject() {
        // LinkedHashMap keeps keys in insertion order, so the output lists fields in the order
        // they were put.
        super(new LinkedHashMap<String, Object>());
    }

    @Override
    public String toString() {
        String string = "";

        try {
            string = super.toString();
        } catch (Throwable e) {
            Logger.debug(TAG, e.getMessage());
            e.printStackTrace();
        }

        return string;
    }

    /**
     * This method automatically replaces null values with "".
     */
    @Override
    public Object put(String key, Object value) {
        return super.put(key, value == null ? "" : value);
    }
}
