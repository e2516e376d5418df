// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    boolean isVideoSoundEnable();

    boolean isDataFlowAutoStart();

    class Builder {
        private boolean videoSoundEnable;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            this.videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            this.dataFlowAutoStart = autoStart;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            final boolean sound = videoSoundEnable;
            final boolean autoStart = dataFlowAutoStart;
            return new KsAdVideoPlayConfig() {
                @Override
                public boolean isVideoSoundEnable() {
                    return sound;
                }

                @Override
                public boolean isDataFlowAutoStart() {
                    return autoStart;
                }
            };
        }
    }
}
