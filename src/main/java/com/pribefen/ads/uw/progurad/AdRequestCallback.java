/*
 * One-method check that reports whether the request is ready.
 */
package com.pribefen.ads.uw.progurad;

public interface AdRequestCallback {
    boolean isReady();
}
