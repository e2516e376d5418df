/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.interfaces;

public interface MapEventsListener {
    void onPreZoomIn();

    void onPostZoomIn();

    void onPreZoomOut();

    void onPostZoomOut();
}
