package com.norrinix;

/**
 * A page with an ad position was shown to the user (a chance to show an ad there).
 */
public class PvEvent extends AdEvent {

    public final String posId;

    public PvEvent(String posId) {
        this.posId = posId;
        markSuccess();
    }

    @Override
    public String getName() {
        return "pv";
    }

    @Override
    public String toString() {
        return "pv{posId=" + posId + "}";
    }
}
