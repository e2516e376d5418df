/*
 * Ad types and their integer codes; FEED_MIX has code 9.
 */
package com.pribefen.ads.zd.core.ad;

public enum AdType {
    FEED_MIX(9);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
