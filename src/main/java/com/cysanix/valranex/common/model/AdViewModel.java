package com.cysanix.valranex.common.model;

/**
 * Reply of the ad platform behind AdViewApi; the callers hand it on whole.
 */
public class AdViewModel {
}
