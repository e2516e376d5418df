package com.cysanix.valranex.common.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The register of open base screens. BaseActivity2 screens add themselves to its activityStack
 * (which finishAllActivities closes); other base screens register here.
 */
public final class AppManager {
    private final List<Activity> others = new LinkedList<>();

    public void addActivity(BaseActivity2 activity) {
        synchronized (BaseActivity2.activityStack) {
            if (!BaseActivity2.activityStack.contains(activity)) {
                BaseActivity2.activityStack.add(activity);
            }
        }
    }

    public void removeActivity(BaseActivity2 activity) {
        synchronized (BaseActivity2.activityStack) {
            BaseActivity2.activityStack.remove(activity);
        }
    }

    public void register(Activity activity) {
        synchronized (others) {
            others.add(activity);
        }
    }

    public void unregister(Activity activity) {
        synchronized (others) {
            others.remove(activity);
        }
    }
}
