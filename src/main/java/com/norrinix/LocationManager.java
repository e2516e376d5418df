package com.norrinix;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

/**
 * The device's last known location, read from the system when the app holds a location
 * permission. {@link #init(Context)} must run before a fix can be found.
 */
public final class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    private Context context;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean hasLocation() {
        return lastKnown() != null;
    }

    public String getLongitude() {
        Location location = lastKnown();
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    public String getLatitude() {
        Location location = lastKnown();
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public long getLocTime() {
        Location location = lastKnown();
        return location == null ? 0 : location.getTime();
    }

    private Location lastKnown() {
        if (context == null
                || (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return null;
        }
        android.location.LocationManager lm =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : lm.getProviders(true)) {
            Location location = lm.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
