/*
 * Static registry of app-state listeners. Three dispatchers forward foreground changes and
 * activity resume and pause to each listener in registration order.
 */
package com.pribefen.ads.zd.core.router.helper;

import android.app.Activity;

import com.pribefen.ads.zd.core.router.service.AppStateService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the app's foreground state, told by AppState.
 */
public class AppStateHelper {
    /**
     * A copy-on-write list lets dispatch iterate without locking while listeners register from
     * other threads.
     */
    private static final List<AppStateService.AppStateListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(AppStateService.AppStateListener listener) {
        // Null and already registered listeners are ignored, so a listener is told at most once
        // per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void dispatchState(boolean foreground) {
        for (AppStateService.AppStateListener l : listeners) {
            l.onAppStateUpdate(foreground);
        }
    }

    public static void dispatchResume(Activity activity) {
        for (AppStateService.AppStateListener l : listeners) {
            l.onActivityResume(activity);
        }
    }

    public static void dispatchPause(Activity activity) {
        for (AppStateService.AppStateListener l : listeners) {
            l.onActivityPause(activity);
        }
    }
}
