package com.pribefen.ads.uw.base.bean;

/**
 * Ids of the ad networks that have adapters in this build.
 */
public class AdvertiserID {
    public static final int FL = 22;
}
