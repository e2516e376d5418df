/*
 * Mutable counters and flags for one ad request, mostly held in public fields that callers change
 * directly. adapterMap is concurrent, so adapters can be recorded from several threads.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.common.saas.bean.AdSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdRequestState {
    public int totalCount;
    public int failCount;
    public int successCount;
    public int c2sCount;
    private boolean cancelled = false;
    public boolean forceComplete = false;
    /**
     * ConcurrentHashMap rejects null keys and values, so putAdapter throws NullPointerException on
     * either.
     */
    public Map<AdSource, AdapterAPI> adapterMap = new ConcurrentHashMap<>();

    public boolean hasC2sAds() {
        return c2sCount > 0;
    }

    public boolean isComplete() {
        if (forceComplete) {
            return true;
        } else {
            // successCount plays no part here. Example: total 5 with 2 failures and 3 C2S sources
            // is complete, and forceComplete overrides the counts entirely.
            return failCount + c2sCount == totalCount;
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void putAdapter(AdSource adSource, AdapterAPI adapter) {
        this.adapterMap.put(adSource, adapter);
    }

    public void setForceComplete(boolean forceComplete) {
        this.forceComplete = forceComplete;
    }
}
