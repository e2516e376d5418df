/*
 * Lazily creates one shared wrapper around a private SharedPreferences file and reads or writes
 * int values in it by key.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribefen.ads.zd.base.AppContextHolder;

/**
 * Persistent int flags of the sensor setup (SharedPreferences "yfzd_pref").
 */
public class PrefStore {
    private static volatile PrefStore instance;
    private final SharedPreferences sp;

    private PrefStore(Context context) {
        sp = context.getSharedPreferences("yfzd_pref", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance. The first call needs AppContextHolder to give a context, because the
     * constructor calls getSharedPreferences on it.
     */
    public static PrefStore getInstance() {
        if (instance == null) {
            synchronized (PrefStore.class) {
                if (instance == null) {
                    instance = new PrefStore(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk asynchronously, yet a getInt right after still returns the new
        // value from memory.
        sp.edit().putInt(key, value).apply();
    }
}
