/*
 * Static helpers for Euclidean distance and midpoints between two points, given as raw
 * coordinates, integer Point objects or float PointF objects.
 */
package com.ls.widgets.map.utils;

import android.graphics.Point;
import android.graphics.PointF;

public class MathUtils {

    public static double distance(final float x1, final float y1, final float x2, final float y2) {
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public static double distance(final Point p1, final Point p2) {
        return Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * Integer division truncates toward zero, so the midpoint of (1, 1) and (2, 4) is (1, 2), not
     * (1.5, 2.5).
     */
    public static Point middle(final Point p1, final Point p2) {
        return new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2);
    }

    public static PointF middle(final float x1, final float y1, final float x2, final float y2) {
        return new PointF((x1 + x2) / 2f, (y1 + y2) / 2f);
    }

    public static PointF middle(final PointF p1, final PointF p2) {
        return new PointF((p1.x + p2.x) / 2f, (p1.y + p2.y) / 2f);
    }
}
