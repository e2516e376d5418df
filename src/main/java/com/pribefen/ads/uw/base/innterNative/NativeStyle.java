/*
 * Lists native ad styles; NATIVE is its only constant.
 */
package com.pribefen.ads.uw.base.innterNative;

public enum NativeStyle {
    NATIVE
}
