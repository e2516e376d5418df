// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk.model.error;

public class JadError {
    private final int code;
    private final String message;

    public JadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
