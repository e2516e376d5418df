/*
 * Scales a rectangle about a pivot through one shared static Matrix, which is reset before each
 * use.
 */
package com.ls.widgets.map.utils;

import android.graphics.Matrix;
import android.graphics.Rect;

public class TransformUtils {

  public static Rect scaleRect(final Rect rect, final float scaleFactor, final int pivotX, final int pivotY) {
    matrix.reset();
    matrix.setScale(scaleFactor, scaleFactor, pivotX, pivotY);
    final float[] points = new float[] {rect.left, rect.top, rect.right, rect.bottom};
    matrix.mapPoints(points);

    // The casts truncate toward zero, so (0, 0, 10, 10) scaled by 2 about (5, 5) gives (-5, -5,
    // 15, 15).
    return new Rect((int) points[0], (int) points[1], (int) points[2], (int) points[3]);
  }


 private static final Matrix matrix = new Matrix();

}
