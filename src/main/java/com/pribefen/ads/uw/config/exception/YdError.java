package com.pribefen.ads.uw.config.exception;

/**
 * Error of an ad request: a numeric code (2xxxx for the SDK's own errors, else the network's)
 * and a message.
 */
public class YdError {
    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static YdError create(int code, String msg) {
        return new YdError(code, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "YdError{" + code + ", " + msg + "}";
    }
}
