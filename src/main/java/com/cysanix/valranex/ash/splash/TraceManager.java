package com.cysanix.valranex.ash.splash;

import android.os.SystemClock;

/**
 * Traces the app's session: start() marks when the app's services were started, and the session's
 * length is measured from there.
 */
public final class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();
    private long startedAt = -1;

    private TraceManager() {
    }

    public static TraceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized boolean isStarted() {
        return startedAt >= 0;
    }

    /** Milliseconds since start(), or 0 before it. */
    public synchronized long sessionLength() {
        return startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt;
    }
}
