/*
 * Reads and writes the layer's private "reaper_prefs" file through the application context. Every
 * write uses apply, so the value is visible in memory to readers in this process at once and
 * reaches disk later.
 */
package com.norrinix;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The ad layer's own preferences file.
 */
public final class SharedPrefUtils {

    public static final String PREFS_NAME = "reaper_prefs";

    private SharedPrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Stores every value as its text. */
    public static void putAll(Context context, Map<String, ?> values) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            // Null values are stored as empty text and all others as String.valueOf. An Integer 5
            // is therefore saved as "5" and must be read back with getString; getInt on that key
            // fails.
            editor.putString(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        editor.apply();
    }
}
