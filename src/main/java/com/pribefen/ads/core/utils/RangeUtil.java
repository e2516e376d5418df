/*
 * One integer helper for percentage interpolation.
 */
package com.pribefen.ads.core.utils;

public class RangeUtil {
    // Interpolates between max(i2, i4) and i by the percentage i3 (clamped to 0..100)
    public static int clamp(int i, int i2, int i3, int i4) {
        if (i3 < 0) {
            i3 = 0;
        }
        if (i3 > 100) {
            i3 = 100;
        }
        int max = Math.max(i2, i4);
        // Example: i=200, i2=50, i4=80, i3=25 gives 80 + round(30) = 110; if the floor reaches i,
        // i is returned.
        return max >= i ? i : Math.round((((i - max) * i3) * 1.0f) / 100.0f) + max;
    }
}
