package com.pribefen.android.model;

/**
 * Why an ad request gave no ad: the ad layer's error code and message.
 */
public class YFAdError {
    public final int code;
    public final String msg;

    public YFAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
