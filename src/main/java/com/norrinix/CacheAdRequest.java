package com.norrinix;

/**
 * A source answered after its request had already timed out, so the answer was dropped.
 */
public class CacheAdRequest extends AdEvent {

    public String errorType;
    public String duration;

    public CacheAdRequest(AdInfo2 adInfo) {
        super(adInfo);
    }

    public void setResult(String errorType, String errorCode, String errorMessage, String duration) {
        this.errorType = errorType;
        this.duration = duration;
        markFailed(errorMessage, errorCode);
    }

    @Override
    public String getName() {
        return "load_expired";
    }
}
