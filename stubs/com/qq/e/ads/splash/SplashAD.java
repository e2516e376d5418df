/*
 * Stand-in for the GDT (Tencent ads) SDK's com.qq.e.ads.splash.SplashAD. The ad service is not
 * rebuilt: every fetch answers "no ad" through the listener's onNoAD, on the main thread.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    /** The error code this stand-in answers with: no ad to show. */
    public static final int NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this(context, posId, listener, 0);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        answerNoAd();
    }

    public void fetchAndShowIn(ViewGroup container) {
        answerNoAd();
    }

    /** Nothing was fetched, so there is nothing to show. */
    public void showAd(ViewGroup container) {
    }

    /** Nothing was fetched, so there is no ad to be valid. */
    public boolean isValid() {
        return false;
    }

    /** Nothing was fetched: no price. */
    public int getECPM() {
        return -1;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    private void answerNoAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(NO_AD, "no ad"));
                }
            }
        });
    }
}
