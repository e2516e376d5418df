// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk.work;

/**
 * Keeps only the placement id and size; this stub drops the tolerate-time, skip-time, click-area
 * and close-hide settings, which the SDK applies.
 */
public class JadPlacementParams {
    private final String placementId;
    private final float width;
    private final float height;

    private JadPlacementParams(Builder builder) {
        this.placementId = builder.placementId;
        this.width = builder.width;
        this.height = builder.height;
    }

    public String getPlacementId() {
        return placementId;
    }

    public static class Builder {
        private String placementId;
        private float width;
        private float height;

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            return this;
        }

        public Builder setSplashAdClickAreaType(int type) {
            return this;
        }

        public Builder setCloseHide(boolean hide) {
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams(this);
        }
    }
}
