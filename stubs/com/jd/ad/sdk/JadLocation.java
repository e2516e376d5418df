// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk;

public class JadLocation {
    private final double lat;
    private final double lon;
    private final double radius;

    public JadLocation(double lat, double lon, double radius) {
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
