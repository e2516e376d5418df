package com.norrinix;

import com.norrinix.loader.policy.AdRequestPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The result of one request to one ad source: the ads it loaded, or why it failed. A wrapper
 * fills an {@link AdLoadCallback} while it loads and hands {@link AdLoadCallback#getResult()} to
 * its {@link AdRequestCallback}; a failure is built with {@link Builder}.
 */
public class AdLoadHelper {

    private final AdRequest request;
    private final boolean success;
    private final List<AdInfo2> adInfoList;
    private final ErrorInfo errorInfo;

    AdLoadHelper(AdRequest request, boolean success, List<AdInfo2> adInfoList, ErrorInfo errorInfo) {
        this.request = request;
        this.success = success;
        this.adInfoList = Collections.unmodifiableList(new ArrayList<>(adInfoList));
        this.errorInfo = errorInfo;
    }

    public AdRequest getAdRequest() {
        return request;
    }

    public String getSdkName() {
        return request == null ? null : request.getSdkName();
    }

    public AdRequestPolicy getAdRequestPolicy() {
        return request == null ? null : request.getAdRequestPolicy();
    }

    /** True when the source answered in time with at least one ad. */
    public boolean isSuccess() {
        return success && !adInfoList.isEmpty();
    }

    public List<AdInfo2> getAdInfoList() {
        return adInfoList;
    }

    /** Why the source gave no ad; null after a success. */
    public ErrorInfo getErrorInfo() {
        if (isSuccess()) {
            return null;
        }
        if (errorInfo == null) {
            return new ErrorInfo("AD_LOAD_SUCCESS_NO_AD", "201", "ad request success, but no ad", "");
        }
        return errorInfo;
    }

    @Override
    public String toString() {
        return "AdLoadHelper{sdkName=" + getSdkName() + ", success=" + isSuccess() + ", ads=" + adInfoList.size()
                + (isSuccess() ? "" : ", error=" + getErrorInfo()) + "}";
    }

    /**
     * Collects the ads of one request while the wrapper loads them.
     */
    public static class AdLoadCallback {

        private final AdRequest request;
        private final List<AdInfo2> adInfoList = new ArrayList<>();
        private final long startRenderTime = System.currentTimeMillis();
        private boolean success;

        public AdLoadCallback(AdRequest request) {
            this.request = request;
        }

        public void addAdInfo(AdInfo2 adInfo) {
            if (adInfo != null) {
                adInfoList.add(adInfo);
            }
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /** When this request began; renders are timed from here. */
        public long getStartRenderTime() {
            return startRenderTime;
        }

        public AdLoadHelper getResult() {
            return new AdLoadHelper(request, success, adInfoList, null);
        }
    }

    /**
     * Builds the failure of one request.
     */
    public static class Builder {

        private final AdRequest request;
        private String errorType;
        private String errorCode;
        private String errorMessage;
        private String duration;

        public Builder(AdRequest request) {
            this.request = request;
        }

        public Builder setErrorType(String errorType) {
            this.errorType = errorType;
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public AdLoadHelper build() {
            return new AdLoadHelper(request, false, Collections.<AdInfo2>emptyList(),
                    new ErrorInfo(errorType, errorCode, errorMessage, duration));
        }
    }
}
