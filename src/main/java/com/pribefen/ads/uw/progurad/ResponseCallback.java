/*
 * Receives raw response bytes on success, or the exception on failure.
 */
package com.pribefen.ads.uw.progurad;

public interface ResponseCallback {
    void onSuccess(byte[] data);

    void onError(Exception ex);
}
