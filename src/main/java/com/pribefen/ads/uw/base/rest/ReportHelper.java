/*
 * Sends one "event_fill" track event to the report service per call. The event is built from the
 * source's request, network, placement-id and place fields plus the elapsed time. Nothing is sent
 * until DeviceUtil.init has stored a context.
 */
package com.pribefen.ads.uw.base.rest;

import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.report.Reporter;

import org.json.JSONObject;

/**
 * Ad events of a request sent to the report service.
 */
public class ReportHelper {
    /**
     * Eager singleton. The class holds no state, so one shared instance serves every caller.
     */
    private static final ReportHelper INSTANCE = new ReportHelper();

    public static ReportHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A placement got its first source after duration ms.
     */
    public void reportFullAd(AdSource source, long duration) {
        // Both a context and a source are needed, one to get the reporter and one to build the
        // payload; without either the event is dropped silently.
        if (DeviceUtil.getContext() == null || source == null) {
            return;
        }
        // The payload is passed as a lambda rather than a ready object. An exception while
        // building it returns null instead of escaping.
        Reporter.getInstance(DeviceUtil.getContext()).reportEvent("event_fill", "track", () -> {
            try {
                JSONObject json = new JSONObject();
                json.put("req_id", source.req_id);
                json.put("adv_id", source.adv_id);
                json.put("tagid", source.tagid);
                json.put("place_id", source.place_id);
                json.put("duration", duration);
                return json;
            } catch (Throwable t) {
                return null;
            }
        }, false);
    }
}
