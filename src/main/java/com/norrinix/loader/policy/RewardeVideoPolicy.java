/*
 * Built through its Builder, which requires a listener. Orientation defaults to 1 and the
 * verification options stay null unless set. The policy copies the three values at build and
 * reports type 5 with a timeout of 0.
 */
package com.norrinix.loader.policy;

import com.norrinix.ArgumentChecks;
import com.norrinix.loader.adspace.ServerVerificationOptions;
import com.norrinix.loader.listener.RewardedVideoAdListener;

/**
 * Request policy for reward videos: the orientation and the options of the server-side reward
 * check.
 */
public class RewardeVideoPolicy implements AdRequestPolicy {

    public static final String TAG = "RewardeVideoPolicy";

    public RewardedVideoAdListener mListener;
    /**
     * Null when the builder got no options. The value is passed on as given, without checks.
     */
    public ServerVerificationOptions mServerVerificationOptions;
    public int mOrientation;

    /**
     * The values are copied at build, so later setter calls on the builder do not change this
     * policy. The options object itself is shared by reference.
     */
    private RewardeVideoPolicy(Builder builder) {
        mListener = builder.mListener;
        mServerVerificationOptions = builder.mServerVerificationOptions;
        mOrientation = builder.mOrientation;
    }

    /** 1 vertical, 2 horizontal. */
    public int getOrientation() {
        return mOrientation;
    }

    public ServerVerificationOptions getServerVerificationOptions() {
        return mServerVerificationOptions;
    }

    @Override
    public long getTimeOut() {
        return 0;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public String getTypeName() {
        return "POLICY_REWARD_VIDEO";
    }

    @Override
    public RewardedVideoAdListener getListener() {
        return mListener;
    }

    public static class Builder implements AdRequestPolicyBuilder {
        public RewardedVideoAdListener mListener;
        public ServerVerificationOptions mServerVerificationOptions;
        /**
         * This default means a builder that never calls setOrientation asks for vertical.
         */
        public int mOrientation = 1;

        public Builder setListener(RewardedVideoAdListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setServerVerificationOptions(ServerVerificationOptions options) {
            mServerVerificationOptions = options;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        @Override
        public AdRequestPolicy build() {
            // Only the listener is required; orientation and verification options may be left at
            // their defaults.
            ArgumentChecks.checkNotNull(mListener, "必须设置RewardedVideoAdListener");
            return new RewardeVideoPolicy(this);
        }
    }
}
