package com.norrinix;

import android.text.TextUtils;

/**
 * Where the skip button of a splash goes, how big it is and whether it counts down: a creative's
 * own setting wins over the ad sense's.
 */
public final class SkipPosUtil {

    private SkipPosUtil() {
    }

    public static String getSkipBtnPos(CreativeInfo creativeInfo, String adSkipBtnPos) {
        if (creativeInfo != null && !TextUtils.isEmpty(creativeInfo.skipBtnPos)) {
            return creativeInfo.skipBtnPos;
        }
        return adSkipBtnPos;
    }

    public static String getSkipBtnSize(CreativeInfo creativeInfo, String adSkipBtnSize) {
        if (creativeInfo != null && !TextUtils.isEmpty(creativeInfo.skipBtnSize)) {
            return creativeInfo.skipBtnSize;
        }
        return adSkipBtnSize;
    }

    public static boolean getSkipCountDown(CreativeInfo creativeInfo, boolean adSkipCountDown) {
        if (creativeInfo != null && creativeInfo.skipCountDown != null) {
            return creativeInfo.skipCountDown;
        }
        return adSkipCountDown;
    }

    /** The position the caller configured wins over the ad's. */
    public static String getSkipPos(String configSkipPos, String adSkipBtnPos) {
        return TextUtils.isEmpty(configSkipPos) ? adSkipBtnPos : configSkipPos;
    }
}
