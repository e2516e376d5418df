// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;
    final KsCustomController customController;

    private SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private KsCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * This stub drops the flags of showNotification, debug and canReadNearbyWifiList, unlike
         * the Kuaishou SDK's builder, which keeps them.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            this.customController = controller;
            return this;
        }

        public Builder canReadNearbyWifiList(boolean canRead) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
