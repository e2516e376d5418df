/*
 * Carries one native request's host settings as an object built through its nested Builder. build
 * copies the builder's fields into final fields, so changing the builder afterwards leaves an
 * AdParams already built unchanged.
 */
package com.pribefen.ads.uw.api;

import com.pribefen.ads.uw.base.bean.YdCustomRequestData;

/**
 * Host parameters of a native request: placement key, wanted size of express ads (dp) and ad
 * count.
 */
public class AdParams {
    private final String key;
    private final float expressWidth;
    private final float expressHeight;
    private final int adCount;
    private final YdCustomRequestData customRequestData;

    private AdParams(Builder b) {
        this.key = b.key;
        this.expressWidth = b.expressWidth;
        this.expressHeight = b.expressHeight;
        this.adCount = b.adCount;
        this.customRequestData = b.customRequestData;
    }

    public String getKey() {
        return key;
    }

    public float getExpressWidth() {
        return expressWidth;
    }

    public float getExpressHeight() {
        return expressHeight;
    }

    public int getAdCount() {
        return adCount;
    }

    public YdCustomRequestData getCustomRequestData() {
        return customRequestData;
    }

    public static class Builder {
        private final String key;
        /**
         * Width and height stay 0 until setExpressSize is called.
         */
        private float expressWidth;
        private float expressHeight;
        /**
         * A request asks for one ad unless setAdCount changes it; the value is not checked, so
         * zero or negative counts pass through as given.
         */
        private int adCount = 1;
        private YdCustomRequestData customRequestData;

        public Builder(String key) {
            this.key = key;
        }

        public Builder setExpressSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setCustomRequestData(YdCustomRequestData data) {
            this.customRequestData = data;
            return this;
        }

        /**
         * Each call makes a new AdParams, so one builder can produce several with the same values.
         */
        public AdParams build() {
            return new AdParams(this);
        }
    }
}
