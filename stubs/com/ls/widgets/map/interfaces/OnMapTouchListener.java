/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.interfaces;

import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;

public interface OnMapTouchListener {
    void onTouch(MapWidget mapWidget, MapTouchedEvent event);
}
