/*
 * Keeps single values in preferences files named by the caller and opened in private mode. Every
 * write takes a fresh editor and ends with apply, so readers in the process see the new value at
 * once while the disk write happens later. put, and putString without a value, store boolean true
 * rather than text; save and removeValue just forward to putString and remove.
 */
package com.cysanix.valranex.h5web.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in a named preferences file. The app names this helper under several names
 * (PreferenceUtil, PrefsHelper); put without a value marks the key as set (true).
 */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * The mark is a boolean, so it is read back with getBoolean: getBoolean(context, file, key,
     * false) then gives true.
     */
    public static void put(Context context, String file, String key) {
        putBoolean(context, file, key, true);
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    /**
     * Stores boolean true through put; no string is written.
     */
    public static void putString(Context context, String file, String key) {
        put(context, file, key);
    }

    public static void save(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }

    public static String getString(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void remove(Context context, String file, String key) {
        prefs(context, file).edit().remove(key).apply();
    }

    public static void removeValue(Context context, String file, String key) {
        remove(context, file, key);
    }
}
