package com.pribefen.ads.uw.base.widget;

/**
 * What the host may know about the ad on show: network, its placement id, test group.
 */
public class AdInfo {
    public final int advId;
    public final String tagId;
    public final String testId;
    public final int isContrast;

    private AdInfo(int advId, String tagId, String testId, int isContrast) {
        this.advId = advId;
        this.tagId = tagId;
        this.testId = testId;
        this.isContrast = isContrast;
    }

    public static AdInfo create(int advId, String tagId, String testId, int isContrast) {
        return new AdInfo(advId, tagId, testId, isContrast);
    }

    public static AdInfo createEmpty() {
        return new AdInfo(0, "", "", 0);
    }
}
