package com.norrinix.loader;

/**
 * A location the app hands to the ad networks in place of reading one itself.
 */
public class ReaperLocation {

    private final double latitude;
    private final double longitude;
    private final long locTime;

    public ReaperLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locTime = System.currentTimeMillis();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** When the location was handed in, ms since the epoch. */
    public long getLocTime() {
        return locTime;
    }
}
