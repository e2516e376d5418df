/*
 * Keeps one process-wide list of lifecycle listeners and forwards foreground changes, activity
 * resumes and pauses to each in registration order. Each loop walks the copy-on-write list's
 * snapshot, so a listener added or removed during a dispatch is seen only from the next dispatch.
 */
package com.pribefen.ads.zd.core.router.helper;

import android.app.Activity;

import com.pribefen.ads.zd.core.router.service.LifecycleService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity lifecycle listeners, told by AppState; a listener may unregister itself while it is
 * being told.
 */
public class LifecycleHelper {
    private static final List<LifecycleService.Listener> listeners = new CopyOnWriteArrayList<>();

    public static void register(LifecycleService.Listener listener) {
        // Null and duplicate listeners are ignored, so each registered listener hears an event at
        // most once per dispatch.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(LifecycleService.Listener listener) {
        listeners.remove(listener);
    }

    public static void dispatchState(boolean foreground) {
        for (LifecycleService.Listener l : listeners) {
            l.onAppStateUpdate(foreground);
        }
    }

    public static void dispatchResume(Activity activity) {
        for (LifecycleService.Listener l : listeners) {
            l.onActivityResume(activity);
        }
    }

    public static void dispatchPause(Activity activity) {
        for (LifecycleService.Listener l : listeners) {
            l.onActivityPause(activity);
        }
    }
}
