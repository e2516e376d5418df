/*
 * An HttpCallback that can also be given a delay value through setDelay.
 */
package com.pribefen.ads.core.utils;

public interface TimeCallback extends HttpCallback {

    void setDelay(long delay);
}
