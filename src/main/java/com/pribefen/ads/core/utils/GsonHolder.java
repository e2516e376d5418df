/*
 * Holds one shared Gson instance, which PackageCacheManager uses for parsing.
 */
package com.pribefen.ads.core.utils;

import com.google.gson.Gson;

public class GsonHolder {
    public static final Gson GSON = new Gson();
}
