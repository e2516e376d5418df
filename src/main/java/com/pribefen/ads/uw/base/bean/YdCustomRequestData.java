/*
 * Collects host key-value strings in insertion order and turns them into a JSON object. Putting an
 * existing key again replaces its value but keeps its first position.
 */
package com.pribefen.ads.uw.base.bean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host values sent with a placement's config request.
 */
public class YdCustomRequestData {
    private final Map<String, String> values = new LinkedHashMap<>();

    public YdCustomRequestData put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public JSONObject toJson() {
        return new JSONObject(values);
    }
}
