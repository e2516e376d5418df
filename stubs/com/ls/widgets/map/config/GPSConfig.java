/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.config;

/** How the widget would follow the GPS position; kept for the location listeners. */
public class GPSConfig {
    private boolean passiveMode;
    private long minTime;
    private float minDistance;

    public void setPassiveMode(boolean passiveMode) {
        this.passiveMode = passiveMode;
    }

    public boolean isPassiveMode() {
        return passiveMode;
    }

    public void setGPSUpdateInterval(long minTime, float minDistance) {
        this.minTime = minTime;
        this.minDistance = minDistance;
    }

    public long getMinTime() {
        return minTime;
    }

    public float getMinDistance() {
        return minDistance;
    }
}
