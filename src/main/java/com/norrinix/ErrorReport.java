package com.norrinix;

/**
 * A fault the layer met while showing an ad of a position, with the advice for the developer.
 */
public class ErrorReport extends AdEvent {

    public String posId;
    public String requestId;
    public String suggest;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setError(String code, String message) {
        markFailed(message, code);
    }

    @Override
    public String getName() {
        return "error_report";
    }
}
