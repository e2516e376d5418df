/*
 * Holds the process-wide privacy switches and app-supplied device values as static volatile
 * fields, each with a plain getter and setter. Nothing here checks the values or ties them
 * together. A setter only replaces its field, so a later call overrides an earlier one and readers
 * see the new value on their next read.
 */
package com.norrinix.loader;

/**
 * What the ad networks may read from the device. The app sets it from the user's privacy choice
 * before the networks start; each wrapper hands these answers to its network.
 */
public final class ReaperCustomController {

    /**
     * Every switch starts true, so until the app calls a setter the networks are allowed each kind
     * of access.
     */
    private static volatile boolean canUseLocation = true;
    private static volatile boolean canUsePhoneState = true;
    private static volatile boolean canUseWifiState = true;
    private static volatile boolean canUseWriteExternal = true;
    private static volatile boolean canUseOaid = true;
    private static volatile boolean canUseAppList = true;
    private static volatile boolean canUseAndroidId = true;
    /**
     * volatile makes a value set on one thread visible to reads on other threads without locking,
     * but a run of several setters is not one atomic change. This field stays null until
     * setReaperLocation is called, because the class never builds a location itself.
     */
    private static volatile ReaperLocation reaperLocation;
    /**
     * The IMEI and OAID stay null until the app sets them, and passing null to a setter clears
     * them again.
     */
    private static volatile String devImei;
    private static volatile String devOaid;

    /**
     * The constructor is private so the class is used only through its static members.
     */
    private ReaperCustomController() {
    }

    public static boolean isCanUseLocation() {
        return canUseLocation;
    }

    public static void setCanUseLocation(boolean canUse) {
        canUseLocation = canUse;
    }

    public static boolean isCanUsePhoneState() {
        return canUsePhoneState;
    }

    public static void setCanUsePhoneState(boolean canUse) {
        canUsePhoneState = canUse;
    }

    public static boolean isCanUseWifiState() {
        return canUseWifiState;
    }

    public static void setCanUseWifiState(boolean canUse) {
        canUseWifiState = canUse;
    }

    public static boolean isCanUseWriteExternal() {
        return canUseWriteExternal;
    }

    public static void setCanUseWriteExternal(boolean canUse) {
        canUseWriteExternal = canUse;
    }

    public static boolean isCanUseOaid() {
        return canUseOaid;
    }

    public static void setCanUseOaid(boolean canUse) {
        canUseOaid = canUse;
    }

    public static boolean isCanUseAppList() {
        return canUseAppList;
    }

    public static void setCanUseAppList(boolean canUse) {
        canUseAppList = canUse;
    }

    public static boolean isCanUseAndroidId() {
        return canUseAndroidId;
    }

    public static void setCanUseAndroidId(boolean canUse) {
        canUseAndroidId = canUse;
    }

    /** The location to hand on when the networks may not read one; null when none was set. */
    public static ReaperLocation getReaperLocation() {
        return reaperLocation;
    }

    public static void setReaperLocation(ReaperLocation location) {
        reaperLocation = location;
    }

    public static String getDevImei() {
        return devImei;
    }

    public static void setDevImei(String imei) {
        devImei = imei;
    }

    public static String getDevOaid() {
        return devOaid;
    }

    public static void setDevOaid(String oaid) {
        devOaid = oaid;
    }
}
