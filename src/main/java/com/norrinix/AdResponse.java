package com.norrinix;

import com.norrinix.loader.policy.AdRequestPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to one ad request of the app: the ads chosen among all sources, or why none came.
 * {@link com.norrinix.loader.AdResponser} hands it to the listeners of the policies.
 */
public class AdResponse {

    private final String requestId;
    private final AdRequestPolicy adRequestPolicy;
    private final List<AdInfo2> adInfoList;
    private final ErrorInfo errorInfo;

    private AdResponse(String requestId, AdRequestPolicy policy, List<AdInfo2> adInfoList, ErrorInfo errorInfo) {
        this.requestId = requestId;
        this.adRequestPolicy = policy;
        this.adInfoList = adInfoList;
        this.errorInfo = errorInfo;
    }

    public static AdResponse success(String requestId, AdRequestPolicy policy, List<AdInfo2> adInfoList) {
        return new AdResponse(requestId, policy, new ArrayList<>(adInfoList), null);
    }

    public static AdResponse failure(String requestId, AdRequestPolicy policy, ErrorInfo errorInfo) {
        return new AdResponse(requestId, policy, new ArrayList<AdInfo2>(), errorInfo);
    }

    public String getRequestId() {
        return requestId;
    }

    public AdRequestPolicy getAdRequestPolicy() {
        return adRequestPolicy;
    }

    /** False when no source gave an ad; the ads list may still be empty after a success. */
    public boolean isSuccess() {
        return errorInfo == null;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public List<AdInfo2> getAdInfoList() {
        return adInfoList;
    }
}
