package com.cysanix.valranex.common.base;

/**
 * The register of open base screens (BaseActivity2.activityStack): the screens add themselves when
 * created and leave when destroyed, and finishAllActivities closes what it holds.
 */
public final class AppManager {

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
}
