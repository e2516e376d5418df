/* Stand-in for the LS offline map widget (com.ls.widgets.map, not served): a small tiled-map view. */
package com.ls.widgets.map.model;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;

/**
 * A pin on the map: its drawable put with its pivot at a map position (px of the map image);
 * a scalable one grows and shrinks with the map, the others keep their size.
 */
public class MapObject {
    private final Object id;
    private final Drawable drawable;
    private final Point position;
    private final Point pivot;
    private final boolean touchable;
    private final boolean scalable;
    private Location location;
    private Runnable onChange;

    public MapObject(Object id, Drawable drawable, Point position, Point pivot, boolean isTouchable,
                     boolean isScalable) {
        this.id = id;
        this.drawable = drawable;
        this.position = new Point(position);
        this.pivot = pivot == null ? new Point(0, 0) : pivot;
        this.touchable = isTouchable;
        this.scalable = isScalable;
    }

    public MapObject(Object id, Drawable drawable, int x, int y, boolean isTouchable, boolean isScalable) {
        this(id, drawable, new Point(x, y), new Point(drawable.getIntrinsicWidth() / 2,
                drawable.getIntrinsicHeight() / 2), isTouchable, isScalable);
    }

    public Object getId() {
        return id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public int getX() {
        return position.x;
    }

    public int getY() {
        return position.y;
    }

    public Point getPivot() {
        return pivot;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public boolean isScalable() {
        return scalable;
    }

    public void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    public void moveTo(int x, int y) {
        position.set(x, y);
        if (onChange != null) {
            onChange.run();
        }
    }

    /**
     * Keeps the geographic position; the offline map has no geo calibration, so the pin stays at
     * its map position.
     */
    public void moveTo(Location location) {
        this.location = location;
        if (onChange != null) {
            onChange.run();
        }
    }

    public Location getLocation() {
        return location;
    }

    /** The screen rectangle of the pin at the given map scale and scroll. */
    public Rect getBounds(float scale, int scrollX, int scrollY) {
        float size = scalable ? scale : 1f;
        int w = (int) (drawable.getIntrinsicWidth() * size);
        int h = (int) (drawable.getIntrinsicHeight() * size);
        int left = (int) (position.x * scale) - (int) (pivot.x * size) - scrollX;
        int top = (int) (position.y * scale) - (int) (pivot.y * size) - scrollY;
        return new Rect(left, top, left + w, top + h);
    }
}
