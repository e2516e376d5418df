package com.norrinix;

import com.norrinix.loader.policy.AdRequestPolicy;

/**
 * One request to one ad source: which slot of which network, what kind of ad, how many, how big,
 * how long it may take, and the policy whose listener hears the result.
 */
public class AdRequest {

    /** Time a request may take when the policy names none, in ms. */
    public static final long DEFAULT_TIMEOUT = 5000;

    private final String requestId;
    private final String posId;
    private final String sdkName;
    private final String codeId;
    private final String advType;
    private final String adsAdvType;
    private final int adCount;
    private final int width;
    private final int height;
    private final boolean mute;
    private final long timeout;
    private final long deadline;
    private AdRequestPolicy adRequestPolicy;
    private final AdInfo2 adInfo;
    private final AdLoadHelper.AdLoadCallback loadCallback;
    private final BiddingInfo biddingInfo;

    private AdRequest(Builder builder) {
        requestId = builder.requestId;
        posId = builder.posId;
        sdkName = builder.sdkName;
        codeId = builder.codeId;
        advType = builder.advType;
        adsAdvType = builder.adsAdvType == null ? builder.advType : builder.adsAdvType;
        adCount = builder.adCount > 0 ? builder.adCount : 1;
        width = builder.width;
        height = builder.height;
        mute = builder.mute;
        timeout = builder.timeout > 0 ? builder.timeout : DEFAULT_TIMEOUT;
        deadline = builder.deadline;
        adRequestPolicy = builder.adRequestPolicy;
        biddingInfo = builder.adSense == null ? new BiddingInfo() : builder.adSense;
        adInfo = createAdInfo();
        loadCallback = new AdLoadHelper.AdLoadCallback(this);
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPosId() {
        return posId;
    }

    public String getSdkName() {
        return sdkName;
    }

    /** The slot id at the network. */
    public String getCodeId() {
        return codeId;
    }

    /** The kind of ad asked for, e.g. "openapp_adv", "native_express", "video_adv". */
    public String getAdvType() {
        return advType;
    }

    /** The kind of ad the network serves the slot with; the asked kind unless the slot says otherwise. */
    public String getAdsAdvType() {
        return adsAdvType;
    }

    public int getAdCount() {
        return adCount;
    }

    /** Wanted width, in dp. */
    public int getWidth() {
        return width;
    }

    /** Wanted height, in dp. */
    public int getHeight() {
        return height;
    }

    public boolean isMute() {
        return mute;
    }

    public long getTimeout() {
        return timeout;
    }

    /** Time (ms since the epoch) after which no answer counts; 0 for none. */
    public long getDeadline() {
        return deadline;
    }

    public AdRequestPolicy getAdRequestPolicy() {
        return adRequestPolicy;
    }

    /** A wrapper narrows a SupperPolicy to the one policy it serves. */
    public void setAdRequestPolicy(AdRequestPolicy adRequestPolicy) {
        this.adRequestPolicy = adRequestPolicy;
        adInfo.getParams().put(AdInfo2.KEY_POLICY, adRequestPolicy);
    }

    /** The record of this request, for networks that load one ad per request. */
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    public AdLoadHelper.AdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    /** The ad sense this request serves; a bidding source records its price here. */
    public BiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    /** A new record for one loaded ad, carrying what the request knows. */
    public AdInfo2 createAdInfo() {
        AdInfo2 info = new AdInfo2();
        info.setRequestId(requestId);
        info.setPosId(posId);
        info.setSdkName(sdkName);
        info.setCodeId(codeId);
        info.setAdvType(adsAdvType);
        info.getParams().put(AdInfo2.KEY_POLICY, adRequestPolicy);
        info.getParams().put(AdInfo2.KEY_AD_SENSE, biddingInfo);
        AdSenseSpec spec = biddingInfo.getSpec();
        if (spec != null) {
            info.setSplashShowType(spec.splashShowType);
            info.setSkipBtnPos(spec.skipBtnPos);
            info.getParams().put(AdInfo2.KEY_SKIP_BTN_SIZE, spec.skipBtnSize);
            info.getParams().put(AdInfo2.KEY_SKIP_COUNT_DOWN, spec.skipCountDown);
            info.setSplashFloatIconPos(spec.floatIconPos);
            info.setSplashFloatIconSize(spec.floatIconSize);
            info.setSplashFloatIconStyle(spec.floatIconStyle);
        }
        return info;
    }

    /** Builds the failure of this request. */
    public AdLoadHelper.Builder newResultBuilder() {
        return new AdLoadHelper.Builder(this);
    }

    @Override
    public String toString() {
        return "AdRequest{requestId=" + requestId + ", posId=" + posId + ", sdkName=" + sdkName
                + ", codeId=" + codeId + ", advType=" + advType + ", timeout=" + timeout + "}";
    }

    public static class Builder {
        private String requestId;
        private String posId;
        private String sdkName;
        private String codeId;
        private String advType;
        private String adsAdvType;
        private int adCount;
        private int width;
        private int height;
        private boolean mute;
        private long timeout;
        private long deadline;
        private BiddingInfo adSense;
        private AdRequestPolicy adRequestPolicy;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setPosId(String posId) {
            this.posId = posId;
            return this;
        }

        public Builder setSdkName(String sdkName) {
            this.sdkName = sdkName;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdvType(String advType) {
            this.advType = advType;
            return this;
        }

        public Builder setAdsAdvType(String adsAdvType) {
            this.adsAdvType = adsAdvType;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setMute(boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setDeadline(long deadline) {
            this.deadline = deadline;
            return this;
        }

        /** The sense also gives the network, slot, kind, count and timeout of the request. */
        public Builder setAdSense(BiddingInfo adSense) {
            this.adSense = adSense;
            sdkName = adSense.sdkName;
            codeId = adSense.codeId;
            advType = adSense.advType;
            adsAdvType = adSense.adsAdvType;
            adCount = adSense.adCount;
            timeout = adSense.timeout;
            return this;
        }

        public Builder setAdRequestPolicy(AdRequestPolicy adRequestPolicy) {
            this.adRequestPolicy = adRequestPolicy;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
