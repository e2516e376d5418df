/*
 * A single shared instance reads the location the app stored in ReaperCustomController. Each
 * getter fetches it again, so a location set or cleared later shows up on the next call, and every
 * getter returns 0 while none is set.
 */
package com.norrinix;

import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.ReaperLocation;

/**
 * The location the networks get: the one the app handed to {@link ReaperCustomController}.
 */
public final class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public boolean hasLocation() {
        return ReaperCustomController.getReaperLocation() != null;
    }

    public double getLatitude() {
        // Reading the location once into a local keeps the null check and the field read on the
        // same object, even if the stored location is replaced in between.
        ReaperLocation location = ReaperCustomController.getReaperLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        ReaperLocation location = ReaperCustomController.getReaperLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public long getLocTime() {
        ReaperLocation location = ReaperCustomController.getReaperLocation();
        return location == null ? 0 : location.getLocTime();
    }
}
