package com.norrinix.loader.policy;

import com.norrinix.loader.listener.AdListener;

/**
 * How an ad is to be requested and shown, and who hears the result. {@link #getType()} tells the
 * kinds apart: 1 normal, 2 splash, 3 native, 4 banner, 5 reward video, 6 several (SupperPolicy),
 * 7 native express, 8 interaction express, 9 draw feed express, 10 full screen video,
 * 11 native draw feed.
 */
public interface AdRequestPolicy {

    int getType();

    String getTypeName();

    /** Time the request may take, in ms; 0 keeps the default. */
    long getTimeOut();

    AdListener getListener();
}
