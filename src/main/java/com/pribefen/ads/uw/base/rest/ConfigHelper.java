/*
 * Builds a JSON POST body from app and device facts and the request fields, sends it through
 * AdHttpUtils, and turns the reply into an AdPlace for the AdPlaceListener. A build error, network
 * error, redirect, non-zero code, missing data or parse error each ends in onFailed, and a parsed
 * place goes to onAdPlace.
 */
package com.pribefen.ads.uw.base.rest;

import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.progurad.AdPlaceListener;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Fetches a placement's configuration from the config server. The request carries app and device
 * facts (with the personalisation choice), the placement key, the ad type and the hot-start flag;
 * the reply is {"code":0,"data":{placement}}, any other code or an unreadable reply is a failure.
 * Each source gets a request id of its own.
 */
public class ConfigHelper {
    public static final String CONFIG_URL = "https://config.example/server/newConfig";
    /**
     * Eagerly created single instance. It keeps no per-request state, so concurrent requestConfig
     * calls share only the URL constant.
     */
    private static final ConfigHelper INSTANCE = new ConfigHelper();

    public static ConfigHelper getInstance() {
        return INSTANCE;
    }

    public void requestConfig(boolean hot, int adType, String posId, YdCustomRequestData customData,
                              AdPlaceListener listener, long requestStartTime) {
        String body;
        // Any throwable while building, including from the DeviceUtil calls, is reported through
        // onFailed and no request is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("app", DeviceUtil.getAppInfo());
            json.put("device", DeviceUtil.getDeviceInfo());
            json.put("pos_id", posId);
            json.put("ad_type", adType);
            // The flag is sent as 1 or 0 rather than as a JSON boolean.
            json.put("hot", hot ? 1 : 0);
            json.put("req_time", requestStartTime);
            // Without custom data, the body simply has no custom key.
            if (customData != null) {
                json.put("custom", customData.toJson());
            }
            body = json.toString();
        } catch (Throwable t) {
            listener.onFailed("request build error: " + t.getMessage());
            return;
        }
        AdHttpUtils.getInstance().doPost(CONFIG_URL, null, body, new HttpCallbackStringListener() {
            @Override
            public void onSuccess(String result) {
                AdPlace place;
                try {
                    JSONObject reply = new JSONObject(result);
                    // A missing or non-numeric code reads as -1, so a reply without a code fails.
                    // For example, {"data":{}} gives the message "config code -1: " because
                    // optString returns an empty msg.
                    int code = reply.optInt("code", -1);
                    if (code != 0) {
                        listener.onFailed("config code " + code + ": " + reply.optString("msg"));
                        return;
                    }
                    JSONObject data = reply.optJSONObject("data");
                    if (data == null) {
                        listener.onFailed("config without data");
                        return;
                    }
                    // AdPlace.parse runs inside the try, so its exceptions become a parse failure
                    // instead of escaping the callback.
                    place = AdPlace.parse(data);
                } catch (Throwable t) {
                    LogcatUtil.debug(t);
                    listener.onFailed("config parse error: " + t.getMessage());
                    return;
                }
                // Ids are assigned after parsing and outside the try, overwriting any value parse
                // set; for example, two sources get two different random UUIDs.
                for (AdSource source : place.sources) {
                    source.req_id = UUID.randomUUID().toString();
                }
                listener.onAdPlace(place);
            }

            @Override
            public void onError(Exception e) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                listener.onFailed(String.valueOf(e.getMessage()));
            }

            @Override
            public void onJump(String url) {
                // A redirect is not followed; it is reported as a failure that names the target
                // url.
                listener.onFailed("config redirected to " + url);
            }
        });
    }
}
