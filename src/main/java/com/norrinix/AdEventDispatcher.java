/*
 * A single process-wide instance holds the listener list. dispatch drops a null event, logs the
 * rest, then calls each listener in registration order on the caller's thread. It catches any
 * Throwable, so a failing listener is logged and the others still get the event.
 */
package com.norrinix;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every ad event to the listeners that want it (counters, reporting) and logs it.
 */
public final class AdEventDispatcher {

    public static final String TAG = "AdEventDispatcher";

    /** Receives every dispatched event. */
    public interface EventListener {
        void onEvent(Context context, AdEvent event);
    }

    private static final AdEventDispatcher INSTANCE = new AdEventDispatcher();

    /**
     * Copy-on-write, so a listener added or removed while dispatch iterates does not disturb the
     * loop in progress.
     */
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    private AdEventDispatcher() {
    }

    public static AdEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(EventListener listener) {
        // Null and already-registered listeners are skipped, so adding a listener twice still
        // delivers each event to it once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void dispatch(Context context, AdEvent event) {
        if (event == null) {
            return;
        }
        Logger.debug(TAG, "dispatch " + event);
        for (EventListener listener : listeners) {
            try {
                listener.onEvent(context, event);
            } catch (Throwable t) {
                Logger.error(TAG, "listener failed on " + event.getName() + ": " + ExceptionUtils.getErrorMessage(t));
            }
        }
    }
}
