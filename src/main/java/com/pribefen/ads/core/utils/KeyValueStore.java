/*
 * Wraps one SharedPreferences file behind a lazily built singleton; every write goes through
 * apply, so it returns before the value reaches disk while later reads already see it.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribefen.ads.zd.base.AppContextHolder;

/**
 * Persistent key-value store of the SDK's settings (SharedPreferences "yfzd_kv").
 */
public class KeyValueStore {
    private static volatile KeyValueStore instance;
    private final SharedPreferences sp;

    private KeyValueStore(Context context) {
        sp = context.getSharedPreferences("yfzd_kv", Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        // Double-checked locking on the volatile field builds only one instance; AppContextHolder
        // must already hold a context before the first call.
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore(AppContextHolder.getContext());
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    /**
     * Like the puts, the removal is written asynchronously through apply.
     */
    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
