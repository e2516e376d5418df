/*
 * Keeps extend parameters in memory and in shared preferences, and sends a debounced config update
 * when they change. Before init supplies a Context, saves are buffered in needSaveProperties and a
 * one-shot thread polls until the Context appears, then flushes the buffer on the background
 * executor. init sets the Context and preloads known keys in the background. Reads return "" until
 * a Context exists, and otherwise serve from the map, loading missing keys from preferences.
 */
package com.norrinix.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.norrinix.BackgroundTaskExecutor;
import com.norrinix.ConfigUpdater;
import com.norrinix.Logger;
import com.norrinix.SharedPrefUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 扩展参数缓存。
 * 参数先存入map中，并保存到SP；
 * 参数值发生变化时，延迟10s更新配置。
 */
public class ExtendParamCache {

    public static final String TAG = "ExtendParamCache";
    /**
     * Writes made before a Context exists; emptied by saveExtendParams2SP.
     */
    public static LinkedHashMap<String, String> needSaveProperties = new LinkedHashMap<>();
    public static LinkedHashMap<String, String> extendParamMap = new LinkedHashMap<>();
    public static volatile Context mContext;
    /**
     * Guards checkContextThread so it is started at most once, since a Thread cannot be started
     * twice; it is only read and set inside the synchronized saveExtendParam.
     */
    public static boolean threadStarted = false;
    public static Thread checkContextThread = new Thread() {
        @Override
        public void run() {
            Logger.debug(TAG, "start run checkContextThread.");
            // Polls every 100 ms until init sets mContext. An interrupt is logged and the loop
            // continues.
            while (mContext == null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            BackgroundTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(TAG, "start save extend params to SP.");
                    saveExtendParams2SP();
                    Logger.debug(TAG, "end save extend params to SP.");
                }
            });
        }
    };
    public static final int EVENT_UPDATE_CONFIG = 1;
    public static Handler updateConfigHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EVENT_UPDATE_CONFIG: {
                    Logger.debug(TAG, "updateConfig force.");
                    ConfigUpdater.forceUpdateConfig();
                    break;
                }
            }
        }
    };

    public static synchronized String getExtendParam(String key) {
        String value = "";
        if (mContext == null) {
            return value;
        }
        // A key missing from preferences is cached as "", so later reads skip preferences and
        // loadExtendParams will not replace that entry.
        if (extendParamMap.containsKey(key)) {
             value = extendParamMap.get(key);
        } else {
            value = SharedPrefUtils.getString(mContext,key, "");
            Logger.debug(TAG, "load extend param from SP. key: "+key+", value: "+value);
            extendParamMap.put(key, value);
        }
        return value;
    }

    public static synchronized void init(Context context) {
        mContext = context;
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                loadExtendParams();
            }
        });
    }

    /**
     * Only keys listed in ExtendParamSetter.EXTEND_KEYS and not already cached are loaded. Because
     * the default is null, keys absent from preferences stay absent from the map, unlike in
     * getExtendParam.
     */
    public static synchronized void loadExtendParams() {
        Logger.debug(TAG, "loadExtendParams. start");
        for (String key : ExtendParamSetter.EXTEND_KEYS) {
            if (!extendParamMap.containsKey(key)) {
                String value = SharedPrefUtils.getString(mContext, key, null);
                if (value != null) {
                    Logger.debug(TAG, "loadExtendParams. key: " + key+", value: "+value);
                    extendParamMap.put(key, value);
                }
            }
        }
        Logger.debug(TAG, "loadExtendParams. end");
    }

    public static synchronized void saveExtendParam(String key, String value) {
        // A null value is stored as "".
        if (value == null) {
            value = "";
        }

        if (mContext == null) { // SP还没准备好
            Logger.debug(TAG, "saveExtendParam. mContext == null, cached. key: "+key +", value: "+value);
            needSaveProperties.put(key, value);
            if (!threadStarted) {
                threadStarted = true;
                checkContextThread.start();
            }
        } else { // SP已经可用
            // A config update is requested only when the key is already cached and its value
            // changes. A key seen for the first time is saved without one, for example a first
            // save of "x" on an uncached key.
            if (extendParamMap.containsKey(key)) {
                String oldValue = extendParamMap.get(key);
                Logger.debug(TAG, "saveExtendParam. key: " + key + ", new value: " + value
                        + ", old value: " + oldValue);
                if (!TextUtils.equals(value, oldValue)) {
                    updateConfig();
                }
            } else {
                Logger.debug(TAG, "saveExtendParam. key: "+key +", value: "+value);
            }
            extendParamMap.put(key, value);
            SharedPrefUtils.putString(mContext,key, value);
        }
    }

    public static synchronized void saveExtendParams2SP() {
        // Without a Context or with nothing buffered this does nothing, so the polling thread's
        // flush is harmless if the buffer was already drained.
        if (mContext == null || needSaveProperties.isEmpty()) {
            return;
        }

        boolean needUpdate = false;
        Iterator<Map.Entry<String, String>> iterator = needSaveProperties
                .entrySet().iterator();
        Map<String, Object> setMap = new HashMap<>();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            setMap.put(key, value);
            if (extendParamMap.containsKey(key)) {
                String oldValue = extendParamMap.get(key);
                Logger.debug(TAG, "saveExtendParams2SP. key: "+key+", new value: "+value
                        +", old value: "+oldValue);
                if (!TextUtils.equals(value, oldValue)) {
                    needUpdate = true;
                }
            } else {
                Logger.debug(TAG, "saveExtendParams2SP. key: "+key+", value: "+value);
                // Here a key not yet cached counts as a change, unlike in saveExtendParam, so any
                // new buffered key triggers an update.
                needUpdate = true;
            }

        }
        extendParamMap.putAll(needSaveProperties);
        needSaveProperties.clear();
        // All buffered pairs are written to preferences in one putAll call after the map is
        // updated and the buffer cleared.
        SharedPrefUtils.putAll(mContext,setMap);
        Logger.debug(TAG, "saveExtendParams2SP. shouldUpdateConfig: "+needUpdate);
        if (needUpdate) {
            updateConfig();
        }
    }

    public static void updateConfig() {
        Logger.debug(TAG, "updateConfig send update config message delay 10s");
        // Removing the pending message first makes this a debounce: calls at 0 s and 4 s lead to a
        // single forceUpdateConfig on the main thread at 14 s.
        updateConfigHandler.removeMessages(EVENT_UPDATE_CONFIG);
        updateConfigHandler.sendEmptyMessageDelayed(EVENT_UPDATE_CONFIG, 10 * 1000);
    }

}
