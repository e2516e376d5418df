package com.pribefen.ads.core.utils;

/**
 * Sensor bits the shake ads may use at run time; 0xa3 are the bits that need no sensor.
 */
public class ShakeConfig {
    public static int sensorFlags = 0xa3;

    public static void updateFlags(int flags) {
        sensorFlags = flags | 0xa3;
    }
}
