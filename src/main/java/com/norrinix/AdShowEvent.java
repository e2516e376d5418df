/*
 * An event named "show", built with or without the shown ad's info.
 */
package com.norrinix;

/**
 * An ad was shown.
 */
public class AdShowEvent extends AdEvent {

    public AdShowEvent() {
    }

    public AdShowEvent(AdInfo2 adInfo) {
        super(adInfo);
    }

    @Override
    public String getName() {
        return "show";
    }
}
