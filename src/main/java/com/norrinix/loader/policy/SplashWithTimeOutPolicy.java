package com.norrinix.loader.policy;

import com.norrinix.loader.listener.AdListener;

/**
 * The splash request: a native, a normal and a network splash policy under one timeout.
 */
public class SplashWithTimeOutPolicy extends SupperPolicy {

    public SplashWithTimeOutPolicy(AdListener listener) {
        super(listener);
    }

    @Override
    public String getTypeName() {
        return "POLICY_SPLASH_WITH_TIMEOUT";
    }
}
