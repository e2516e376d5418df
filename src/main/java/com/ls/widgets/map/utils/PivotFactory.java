package com.ls.widgets.map.utils;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class PivotFactory {

    public enum PivotPosition {
        PIVOT_TOP_LEFT,
        PIVOT_CENTER,
        PIVOT_BOTTOM_CENTER
    }

    /**
     * Creates a {@link Point} representing the pivot point of the <code>drawable</code>
     * based on a <code>pivotPosition</code>.
     *
     * @param drawable      The drawable to create pivot for.
     * @param pivotPosition The position requested for the pivot point.
     * @return The corresponding {@link Point}.
     */
    public static Point createPivotPoint(final Drawable drawable, final PivotPosition pivotPosition) {

        // A null drawable is rejected before its size is read.
        if (drawable == null) {
            throw new IllegalArgumentException();
        }

        Point pivot = null;

        // A null pivotPosition makes this switch throw NullPointerException.
        switch (pivotPosition) {

            case PIVOT_TOP_LEFT:
                pivot = new Point(0, 0);
                break;

            case PIVOT_CENTER:
                // Integer halves truncate: a 25 by 15 drawable gives pivot (12,7).
                pivot = new Point(drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                break;

            case PIVOT_BOTTOM_CENTER:
                // The full height puts the pivot on the bottom edge, horizontally centred.
                pivot = new Point(drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight());
                break;
        }

        return pivot;
    }
}
