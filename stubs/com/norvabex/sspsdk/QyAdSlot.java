// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

public class QyAdSlot {
    private String codeId;
    private int adType;
    private int adCount = 1;
    private long timeout;

    private QyAdSlot() {}

    public String getCodeId() {
        return codeId;
    }

    public void setTimeOut(int timeout) {
        this.timeout = timeout;
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static BuilderNative newQyNativeAdSlot() {
        return new BuilderNative();
    }

    /** Builds the reward video, banner and splash slots. */
    public static class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder timeout(long timeout) {
            slot.timeout = timeout;
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }

    /** Builds the native slots. */
    public static class BuilderNative {
        private final QyAdSlot slot = new QyAdSlot();

        public BuilderNative adType(int adType) {
            slot.adType = adType;
            return this;
        }

        public BuilderNative codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public BuilderNative mute(boolean mute) {
            return this;
        }

        public BuilderNative autoDownloadInLandingPage(boolean auto) {
            return this;
        }

        public BuilderNative videoAdOrientation(int orientation) {
            return this;
        }

        public BuilderNative videoPlayOption(QyVideoPlayOption option) {
            return this;
        }

        public BuilderNative adCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public void setSupportPreRequest(boolean support) {
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}
