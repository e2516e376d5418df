package com.norrinix;

/**
 * An ad was clicked; {@link #count} is how many clicks this event stands for.
 */
public class AdClickEvent extends AdEvent {

    public int count = 1;

    public AdClickEvent() {
    }

    public AdClickEvent(AdInfo2 adInfo) {
        super(adInfo);
    }

    @Override
    public String getName() {
        return "click";
    }
}
