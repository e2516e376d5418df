/*
 * Stand-in for the GDT (Tencent ads) SDK's error type: an error code and its message, as the SDK hands
 * them to a listener's onNoAD / onError callback.
 */
package com.qq.e.comm.util;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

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
