/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.config;

/** The map's behaviour: which gestures work and the zoom levels it may reach. */
public class OfflineMapConfig {
    private boolean zoomBtnsVisible = true;
    private boolean pinchZoomEnabled = true;
    private boolean flingEnabled = true;
    private boolean mapCenteringEnabled = false;
    private int maxZoomLevelLimit = Integer.MAX_VALUE;
    private int minZoomLevelLimit = 0;
    private final GPSConfig gpsConfig = new GPSConfig();

    public boolean isZoomBtnsVisible() {
        return zoomBtnsVisible;
    }

    public void setZoomBtnsVisible(boolean zoomBtnsVisible) {
        this.zoomBtnsVisible = zoomBtnsVisible;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoomEnabled;
    }

    public void setPinchZoomEnabled(boolean pinchZoomEnabled) {
        this.pinchZoomEnabled = pinchZoomEnabled;
    }

    public boolean isFlingEnabled() {
        return flingEnabled;
    }

    public void setFlingEnabled(boolean flingEnabled) {
        this.flingEnabled = flingEnabled;
    }

    public boolean isMapCenteringEnabled() {
        return mapCenteringEnabled;
    }

    public void setMapCenteringEnabled(boolean mapCenteringEnabled) {
        this.mapCenteringEnabled = mapCenteringEnabled;
    }

    public int getMaxZoomLevelLimit() {
        return maxZoomLevelLimit;
    }

    public void setMaxZoomLevelLimit(int maxZoomLevelLimit) {
        this.maxZoomLevelLimit = maxZoomLevelLimit;
    }

    public int getMinZoomLevelLimit() {
        return minZoomLevelLimit;
    }

    public void setMinZoomLevelLimit(int minZoomLevelLimit) {
        this.minZoomLevelLimit = minZoomLevelLimit;
    }

    public GPSConfig getGpsConfig() {
        return gpsConfig;
    }
}
