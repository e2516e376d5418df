/*
 * One integer helper for percentage interpolation.
 */
package com.pribefen.ads.core.utils;

public class RangeUtil {
    // Interpolates between max(floor, otherFloor) and target by percent (clamped to 0..100)
    public static int clamp(int target, int floor, int percent, int otherFloor) {
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 100) {
            percent = 100;
        }
        int max = Math.max(floor, otherFloor);
        // Example: target=200, floor=50, otherFloor=80, percent=25 gives 80 + round(30) = 110; if
        // the higher floor reaches target, target is returned.
        return max >= target ? target : Math.round((((target - max) * percent) * 1.0f) / 100.0f) + max;
    }
}
