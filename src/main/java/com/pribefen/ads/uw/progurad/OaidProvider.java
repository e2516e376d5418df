package com.pribefen.ads.uw.progurad;

/**
 * Source of OAID that reports its support and delivers results through a callback.
 */
public interface OaidProvider {

    boolean isSupported();

    void setCallback(OaidCallback callback);
}
