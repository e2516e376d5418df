/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.events;

import java.util.List;

/** A tap on the map: where (map and screen px) and the touchable objects under it. */
public class MapTouchedEvent {
    private final int mapX, mapY, screenX, screenY;
    private final List<ObjectTouchEvent> touched;

    public MapTouchedEvent(int mapX, int mapY, int screenX, int screenY, List<ObjectTouchEvent> touched) {
        this.mapX = mapX;
        this.mapY = mapY;
        this.screenX = screenX;
        this.screenY = screenY;
        this.touched = touched;
    }

    public int getMapX() {
        return mapX;
    }

    public int getMapY() {
        return mapY;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public List<ObjectTouchEvent> getTouchedObjectIds() {
        return touched;
    }
}
