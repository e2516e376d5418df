/*
 * Stand-in for the GDT (Tencent ads) SDK's com.qq.e.comm.util.AdError: why no ad came.
 */
package com.qq.e.comm.util;

public class AdError {
    /** The code this stand-in answers with: no ad to show. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError() {
        this(NO_AD, "no ad");
    }

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
