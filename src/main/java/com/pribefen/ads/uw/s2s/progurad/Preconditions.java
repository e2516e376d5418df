/*
 * Null check that returns its argument, so it can wrap an assignment.
 */
package com.pribefen.ads.uw.s2s.progurad;

public final class Preconditions {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
