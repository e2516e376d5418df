// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.kwad.sdk.api.model;

/** Why an ad was not shown; the price that won instead. */
public class AdExposureFailedReason {
    public int winEcpm;
}
