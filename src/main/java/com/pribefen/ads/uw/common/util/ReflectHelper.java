package com.pribefen.ads.uw.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ReflectHelper {

    /**
     * The reply of the bidding server as a JSON object.
     */
    public static JSONObject parseResponseNew(String data) throws JSONException {
        return new JSONObject(data);
    }
}
