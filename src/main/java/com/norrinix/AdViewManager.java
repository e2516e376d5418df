/*
 * Tracks ad containers per activity in one process-wide instance and empties them when that
 * activity is destroyed. getInstance creates the instance on first use and registers it for
 * activity lifecycle callbacks on the application. attach records a container under its activity.
 * onActivityDestroyed takes the activity's list out of the map and removes all views from each
 * container. The map is guarded by the instance lock, while the views are emptied outside it.
 */
package com.norrinix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the containers in which the layer draws ads, by the activity that holds them, and empties
 * them when the activity is destroyed, so no ad outlives its page.
 */
public final class AdViewManager implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "AdViewManager";

    /**
     * Created once, and registration with the application happens only at that moment, so the
     * callbacks are registered a single time.
     */
    private static AdViewManager sInstance;

    private final Map<Activity, List<ViewGroup>> mContainers = new HashMap<>();

    private AdViewManager() {
    }

    public static synchronized AdViewManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdViewManager();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    /**
     * Duplicates are skipped, so a container attached twice for the same activity is listed and
     * emptied once.
     */
    public synchronized void attach(Activity activity, ViewGroup container) {
        List<ViewGroup> containers = mContainers.get(activity);
        if (containers == null) {
            containers = new ArrayList<>();
            mContainers.put(activity, containers);
        }
        if (!containers.contains(container)) {
            containers.add(container);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        List<ViewGroup> containers;
        // Only the map removal holds the lock, so attach callers never wait while views are being
        // removed.
        synchronized (this) {
            containers = mContainers.remove(activity);
        }
        if (containers != null) {
            Logger.debug(TAG, "onActivityDestroyed. release " + containers.size() + " ad containers");
            for (ViewGroup container : containers) {
                container.removeAllViews();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
