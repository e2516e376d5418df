package com.norrinix.loader.factory;

import com.norrinix.loader.policy.SplashPolicy;

/**
 * Creates the policy builders that the layer's own views use.
 */
public final class AdRequestPolicyFactory {

    private AdRequestPolicyFactory() {
    }

    public static SplashPolicy.Builder createSplashPolicyBuilder() {
        return new SplashPolicy.Builder();
    }
}
