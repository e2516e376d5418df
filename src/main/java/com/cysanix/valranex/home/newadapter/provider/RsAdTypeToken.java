package com.cysanix.valranex.home.newadapter.provider;

import com.cysanix.valranex.home.model.RSAdModel;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type of the ad platform's reply, for the ad load of one feed row.
 */
public class RsAdTypeToken extends TypeToken<RSAdModel> {

    public final AdLoadCallback loadCallback;

    public RsAdTypeToken(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
