package com.norrinix;

/**
 * An event of one ad (shown, clicked, rendered, ...), handed to {@link AdEventDispatcher}.
 */
public abstract class AdEvent {

    /** The ad this event belongs to; null for events of a whole network. */
    public AdInfo2 adInfo;

    /** Where the event came from: 1 is the network's own callback. */
    public int eventType;

    public boolean success;
    public String errorMessage;
    public String errorCode;
    public long time;

    public AdEvent() {
    }

    public AdEvent(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    public abstract String getName();

    public void markSuccess() {
        success = true;
        time = System.currentTimeMillis();
    }

    public void markFailed(String errorMessage, String errorCode) {
        success = false;
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return getName() + "{uuid=" + (adInfo == null ? null : adInfo.getUuid())
                + ", success=" + success
                + (success ? "" : ", errorCode=" + errorCode + ", errorMessage=" + errorMessage) + "}";
    }
}
