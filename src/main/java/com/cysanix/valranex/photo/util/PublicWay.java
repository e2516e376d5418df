package com.cysanix.valranex.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the old register, reset-password and profile flows: the screens each flow
 * closes together, the album picks of the ID card sides, and whether a new head image waits for
 * upload (1) or not (0).
 */
public class PublicWay {
    /** Register and login screens, closed together once the password is set. */
    public static List<Activity> regAndloginActivityList = new ArrayList<Activity>();
    /** Reset-password screens, closed together once the new password is saved. */
    public static List<Activity> ResettingPwdList = new ArrayList<Activity>();
    /** Profile screens, closed together by their back buttons. */
    public static List<Activity> activityList = new ArrayList<Activity>();
    /** Path of the ID card's front and back picked from the album, null when none waits. */
    public static String IDcardF_from_file;
    public static String IDcardB_from_file;
    public static int head_image_state = 0;
}
