/*
 * Launches an activity class with optional extras and an optional enter/exit transition. The
 * overloads without a context start the activity from the application held by Utils.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities with extras and a transition.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz, int enterAnim, int exitAnim) {
        startActivity(extras, Utils.getApp(), clz, enterAnim, exitAnim);
    }

    public static void startActivity(Bundle extras, Context context, Class<? extends Activity> clz, int enterAnim, int exitAnim) {
        Intent intent = new Intent(context, clz);
        if (extras != null) intent.putExtras(extras);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // A transition can only be overridden on an Activity. When both animations are 0, the
        // default transition is kept.
        if (context instanceof Activity && (enterAnim != 0 || exitAnim != 0)) {
            ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, Utils.getApp(), clz, 0, 0);
    }
}
