/*
 * Checked error of the video cache, often wrapping the IOException of a failed file or network
 * step.
 */
package com.pribefen.ads.uw.s2s.progurad;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
