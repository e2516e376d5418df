package com.norrinix;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.norrinix.loader.ExtendParamCache;
import com.norrinix.loader.ExtendParamSetter;
import com.norrinix.wrapper.AdOkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The ad config of the app: which ad senses serve each ad position, and the app ids of each ad
 * network. It is kept in the preferences and fetched again from the config server through the
 * layer's HTTP client (which follows the app's server setting) at start and whenever the extend
 * params change.
 *
 * <pre>
 * {"sdks": {"chuanshanjia": {"app_id": "..."}},
 *  "positions": {"POS_ID": [{"sdk": "chuanshanjia", "code_id": "...", "adv_type": "openapp_adv",
 *                            "priority": 1, "weight": "10", "timeout": 3000, ...}]}}
 * </pre>
 */
public final class ConfigUpdater {

    public static final String TAG = "ConfigUpdater";
    public static final String KEY_CONFIG = "reaper_config";
    /** The config server's address; the app's server setting replaces its scheme, host and port. */
    public static final String CONFIG_URL = "https://config.reaper.example/reaper/config";

    private static Context sContext;
    private static String sAppId;
    private static String sAppKey;
    private static JSONObject sConfig = new JSONObject();

    /** Hears each config that came into force. */
    public interface ConfigListener {
        void onConfigUpdated(JSONObject config);
    }

    private static final List<ConfigListener> LISTENERS = new ArrayList<>();

    private ConfigUpdater() {
    }

    public static synchronized void addListener(ConfigListener listener) {
        LISTENERS.add(listener);
    }

    /** Puts the saved config in force and fetches a fresh one. */
    public static void init(Context context, String appId, String appKey) {
        synchronized (ConfigUpdater.class) {
            sContext = context.getApplicationContext();
            sAppId = appId;
            sAppKey = appKey;
        }
        String saved = SharedPrefUtils.getString(sContext, KEY_CONFIG, null);
        if (!TextUtils.isEmpty(saved)) {
            applyConfig(saved, false);
        }
        forceUpdateConfig();
    }

    /** Fetches the config again in the background; when the config server fails the config stays. */
    public static void forceUpdateConfig() {
        final String url = buildConfigUrl();
        if (url == null) {
            Logger.debug(TAG, "forceUpdateConfig. not started, config unchanged");
            return;
        }
        BackgroundTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    applyConfig(fetch(url), true);
                } catch (Throwable t) {
                    Logger.error(TAG, "forceUpdateConfig failed: " + ExceptionUtils.getErrorMessage(t));
                }
            }
        });
    }

    private static String buildConfigUrl() {
        if (sContext == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(CONFIG_URL).buildUpon()
                .appendQueryParameter("app_id", sAppId)
                .appendQueryParameter("app_key", sAppKey);
        for (String key : ExtendParamSetter.EXTEND_KEYS) {
            builder.appendQueryParameter(key, ExtendParamCache.getExtendParam(key));
        }
        return builder.build().toString();
    }

    private static String fetch(String url) throws Exception {
        Request request = new Request.Builder().url(url).build();
        try (Response response = AdOkHttpClient.INSTANCE.getOkHttpClient().newCall(request).execute()) {
            if (response.code() != 200 || response.body() == null) {
                throw new IllegalStateException("config server answered " + response.code());
            }
            return response.body().string();
        }
    }

    /** Puts a config document in force; a document that does not parse leaves the config as it was. */
    public static void applyConfig(String json, boolean save) {
        JSONObject config;
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            Logger.error(TAG, "applyConfig. bad config: " + e.getMessage());
            return;
        }
        List<ConfigListener> listeners;
        synchronized (ConfigUpdater.class) {
            sConfig = config;
            listeners = new ArrayList<>(LISTENERS);
            if (save && sContext != null) {
                SharedPrefUtils.putString(sContext, KEY_CONFIG, json);
            }
        }
        Logger.debug(TAG, "applyConfig. positions: " + config.optJSONObject("positions"));
        for (ConfigListener listener : listeners) {
            listener.onConfigUpdated(config);
        }
    }

    /** The app ids of each configured ad network, by network name. */
    public static synchronized Map<String, Map<String, Object>> getSdkParams() {
        Map<String, Map<String, Object>> result = new HashMap<>();
        JSONObject sdks = sConfig.optJSONObject("sdks");
        if (sdks == null) {
            return result;
        }
        Iterator<String> names = sdks.keys();
        while (names.hasNext()) {
            String name = names.next();
            JSONObject sdk = sdks.optJSONObject(name);
            Map<String, Object> params = new HashMap<>();
            if (sdk != null) {
                Iterator<String> keys = sdk.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, sdk.opt(key));
                }
            }
            result.put(name, params);
        }
        return result;
    }

    /** Fresh ad senses of a position in the order they are tried (priority 1 first); empty for an unknown position. */
    public static synchronized List<BiddingInfo> getAdSenses(String posId) {
        List<BiddingInfo> senses = new ArrayList<>();
        JSONObject positions = sConfig.optJSONObject("positions");
        JSONArray array = positions == null ? null : positions.optJSONArray(posId);
        if (array == null) {
            return senses;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject sense = array.optJSONObject(i);
            if (sense != null) {
                senses.add(BiddingInfo.fromJson(sense));
            }
        }
        Collections.sort(senses, new Comparator<BiddingInfo>() {
            @Override
            public int compare(BiddingInfo a, BiddingInfo b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        });
        return senses;
    }
}
