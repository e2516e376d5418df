/*
 * Unchecked exception for SDK errors, built from either a message or a wrapped cause.
 */
package com.pribefen.ads.uw.progurad;

public final class SdkException extends RuntimeException {
    public SdkException(String message) {
        super(message);
    }

    public SdkException(Throwable cause) {
        super(cause);
    }
}
