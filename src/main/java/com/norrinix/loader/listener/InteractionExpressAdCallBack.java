/*
 * Guards the showing of an interstitial template ad. showInteractionExpressAd checks that the ad
 * has not been shown, that the Activity is present and still alive, and that the call is on the
 * main thread; it then marks the ad shown and hands off to the subclass's showInteractionAd.
 * destroy() first dismisses any dialog stored with setDialog and then runs the inherited destroy,
 * each step in its own try block so that a failure in one does not skip the other.
 */
package com.norrinix.loader.listener;

import android.app.Activity;
import android.os.Looper;

import com.norrinix.Logger;
import com.norrinix.loader.view.InteractTemplateAdDialog;

public abstract class InteractionExpressAdCallBack extends ExpressAdCallBack {

    public static final String TAG = "InteractionExpressAdCallBack";

    /**
     * 广告是否已经展示，用于防止重复展示
     */
    public boolean isShown;

    public abstract boolean showInteractionAd(Activity activity);

    /**
     * Synchronized so that two concurrent callers cannot both pass the isShown check. Every failed
     * precondition returns false without setting isShown, so the call can be retried later.
     */
    public synchronized boolean showInteractionExpressAd(Activity activity) {
        if (isShown) {
            Logger.info(TAG, "showInteractionExpressAd. ad is already shown");
            return false;
        }

        if (activity == null) {
            Logger.info(TAG, "showInteractionExpressAd. activity is null");
            return false;
        }

        Logger.info(TAG, "showInteractionExpressAd. activity: " + activity + ", " + getAdInfo());

        if (activity.isFinishing()) {
            Logger.info(TAG, "showInteractionExpressAd. activity is Finishing");
            return false;
        }

        if (activity.isDestroyed()) {
            Logger.info(TAG, "showInteractionExpressAd. activity is Destroyed");
            return false;
        }

        // Looper.myLooper() returns null on a thread without a looper, which also fails this
        // comparison.
        Looper mainLooper = Looper.myLooper();
        if (mainLooper != Looper.getMainLooper()) {
            Logger.debug(TAG, "You must call showInteractionExpressAd(Activity activity) method on the main thread");
            return false;
        }
        // Set before delegating, so even if showInteractionAd returns false, every later call is
        // refused.
        isShown = true;
        return showInteractionAd(activity);
    }

    public InteractTemplateAdDialog dialog;

    public void setDialog(InteractTemplateAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void destroy() {
        // Errors from the dialog are printed and swallowed so that super.destroy still sets
        // isDestroyed and calls releaseAd.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            super.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
