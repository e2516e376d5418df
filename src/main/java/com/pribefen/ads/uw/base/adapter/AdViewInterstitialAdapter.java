package com.pribefen.ads.uw.base.adapter;

import android.app.Activity;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.interfaces.AdReRequestListener;

public abstract class AdViewInterstitialAdapter extends AdapterAPI {

    public abstract void showInterstitial(Activity activity);

    /**
     * After a click the host may want a fresh ad; its re-request listener decides.
     */
    public void checkReRequest(Activity activity) {
        AdReRequestListener listener = getReRequestListener();
        if (listener != null) {
            listener.onReRequest(activity);
        }
    }
}
