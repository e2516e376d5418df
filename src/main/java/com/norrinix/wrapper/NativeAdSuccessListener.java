/*
 * Install callback that NativeAdEventHandler passes on type 1 ad clicks; its success hook does
 * nothing.
 */
package com.norrinix.wrapper;

import com.norrinix.InstallUtils;

public class NativeAdSuccessListener implements InstallUtils.InstallCallback {
    public final NativeAdEventHandler owner;

    public NativeAdSuccessListener(NativeAdEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public void success() {

    }
}
