/*
 * Holds the log tag string constant for the SDK.
 */
package com.pribefen.ads.core.utils;

public class SdkConstants {
    public static final String TAG = "YfzdSDK";
}
