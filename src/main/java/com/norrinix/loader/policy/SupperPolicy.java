package com.norrinix.loader.policy;

import com.norrinix.loader.listener.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A policy that bundles several policies for one request (type 6). Each source serves the first
 * bundled policy of the kind it can load; a request that no source can serve ends in the
 * listener's onFailed.
 */
public abstract class SupperPolicy implements AdRequestPolicy {

    public final List<AdRequestPolicy> mRequestPolicies = new ArrayList<>();
    public final AdListener mListener;
    public long mTimeOut;

    public SupperPolicy(AdListener listener) {
        mListener = listener;
    }

    public void addRequestPolicy(AdRequestPolicy policy) {
        if (policy != null) {
            mRequestPolicies.add(policy);
        }
    }

    public List<AdRequestPolicy> getRequestPolicies() {
        return new ArrayList<>(mRequestPolicies);
    }

    /** The first bundled policy of the given type, or null. */
    public AdRequestPolicy getRequestPolicy(int type) {
        for (AdRequestPolicy policy : mRequestPolicies) {
            if (policy.getType() == type) {
                return policy;
            }
        }
        return null;
    }

    public void setTimeOut(long timeOut) {
        mTimeOut = timeOut;
    }

    @Override
    public long getTimeOut() {
        return mTimeOut;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public AdListener getListener() {
        return mListener;
    }

    @Override
    public String toString() {
        StringBuilder names = new StringBuilder();
        for (AdRequestPolicy policy : mRequestPolicies) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(policy.getTypeName());
        }
        return getTypeName() + "[" + names + "]";
    }
}
