package com.norrinix;

/**
 * Why a request to one source failed: the kind of failure, the code, the message and how long the
 * request took (ms).
 */
public class ErrorInfo {

    public final String errorType;
    public final String errorCode;
    public final String errorMessage;
    public final String duration;

    public ErrorInfo(String errorType, String errorCode, String errorMessage, String duration) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "{errType: " + errorType + ", errCode: " + errorCode + ", errMsg: " + errorMessage
                + ", duration: " + duration + "}";
    }
}
