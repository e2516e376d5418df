// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
// Tracks the started activities of the application through its lifecycle callbacks.
package com.anyun.immo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ActivityStackUtils implements Application.ActivityLifecycleCallbacks {
    private static ActivityStackUtils instance;

    private final List<String> started = new ArrayList<>();

    public static synchronized ActivityStackUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityStackUtils();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public synchronized boolean isActivityShowing(String simpleName) {
        return started.contains(simpleName);
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        started.add(activity.getClass().getSimpleName());
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        started.remove(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
