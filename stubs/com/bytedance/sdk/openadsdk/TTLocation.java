// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.sdk.openadsdk;

public class TTLocation {
    private final double latitude;
    private final double longitude;

    public TTLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
