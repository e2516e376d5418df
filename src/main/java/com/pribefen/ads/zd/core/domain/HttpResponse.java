/*
 * Generic holder of an HTTP call's result: a success flag, an error code and text, and a body
 * typed by T. Fields stay false, 0 and null until set.
 */
package com.pribefen.ads.zd.core.domain;

public class HttpResponse<T> {
    private boolean successful;
    private int errorCode;
    private String errorDescription;
    private T responseBody;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public T getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(T responseBody) {
        this.responseBody = responseBody;
    }
}
