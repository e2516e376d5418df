/*
 * Builds a placement from its config JSON and creates one AdSource per object in the "sources"
 * array, keeping the array order.
 */
package com.pribefen.ads.uw.common.saas.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Configuration of one placement: its ad sources in the order to try them, whether they bid,
 * and the time limits (ms).
 */
public class AdPlace {
    public String place_id;
    public int bidding;
    public int fill_price;
    /**
     * These defaults stay in place when the config omits timeout or api_timeout.
     */
    public int timeout = 5000;
    public int api_timeout = 3000;
    public boolean isHot;
    public final List<AdSource> sources = new ArrayList<>();

    public boolean isBidding() {
        // Only the value 1 means bidding; any other number, including an absent field read as 0,
        // does not.
        return bidding == 1;
    }

    public static AdPlace parse(JSONObject json) {
        AdPlace place = new AdPlace();
        place.place_id = json.optString("place_id");
        place.bidding = json.optInt("bidding", 0);
        place.fill_price = json.optInt("fill_price", 0);
        place.timeout = json.optInt("timeout", place.timeout);
        place.api_timeout = json.optInt("api_timeout", place.api_timeout);
        JSONArray array = json.optJSONArray("sources");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    AdSource source = new AdSource();
                    // Set before parseJson, so the source inherits the placement id unless its own
                    // object carries a place_id.
                    source.place_id = place.place_id;
                    source.parseJson(item);
                    place.sources.add(source);
                }
            }
        }
        return place;
    }
}
