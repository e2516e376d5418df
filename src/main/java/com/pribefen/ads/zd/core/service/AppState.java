/*
 * Counts started activities to decide the foreground state and relays lifecycle events to two
 * dispatchers, AppStateHelper first and then LifecycleHelper. attach must run once with the
 * Application before any state is known; until then isForeground returns false and nothing is
 * dispatched. The count and the state change only inside activity callbacks, which Android
 * delivers on the main thread.
 */
package com.pribefen.ads.zd.core.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.pribefen.ads.zd.core.router.helper.AppStateHelper;
import com.pribefen.ads.zd.core.router.helper.LifecycleHelper;

/**
 * Follows the host's activities: the app is in the foreground while at least one is started.
 * Resume and pause go to every registered listener, and a change of foreground state goes to
 * every listener's onAppStateUpdate.
 */
public class AppState implements Application.ActivityLifecycleCallbacks {
    private static AppState instance;
    private int started;
    private static volatile boolean foreground;

    public static synchronized void attach(Application application) {
        if (instance == null) {
            instance = new AppState();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    public static boolean isForeground() {
        return foreground;
    }

    private static void setForeground(boolean state) {
        // Only real changes are dispatched: a second activity starting while already in the
        // foreground tells no listener.
        if (foreground == state) {
            return;
        }
        foreground = state;
        AppStateHelper.dispatchState(state);
        LifecycleHelper.dispatchState(state);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        setForeground(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clamped at zero so a stop without a matching start, as when attach ran after an activity
        // had already started, cannot push the count below zero.
        started = Math.max(0, started - 1);
        if (started == 0) {
            setForeground(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppStateHelper.dispatchResume(activity);
        LifecycleHelper.dispatchResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppStateHelper.dispatchPause(activity);
        LifecycleHelper.dispatchPause(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
