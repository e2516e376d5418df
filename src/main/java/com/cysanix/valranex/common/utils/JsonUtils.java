/*
 * Converts objects to and from JSON text through one shared Gson instance, which both methods
 * reuse.
 */
package com.cysanix.valranex.common.utils;

import com.google.gson.Gson;

/**
 * JSON text of an object.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
