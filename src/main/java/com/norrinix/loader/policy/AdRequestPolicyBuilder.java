package com.norrinix.loader.policy;

/**
 * Builds one {@link AdRequestPolicy}.
 */
public interface AdRequestPolicyBuilder {

    AdRequestPolicy build();
}
