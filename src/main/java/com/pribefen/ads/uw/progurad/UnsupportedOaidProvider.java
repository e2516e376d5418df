/*
 * OAID provider for devices without a supported source: it reports itself unsupported and answers
 * every non-null callback at once with an "Unsupported" error.
 */
package com.pribefen.ads.uw.progurad;

class UnsupportedOaidProvider implements OaidProvider {

    public UnsupportedOaidProvider() {
    }

    @Override
    public void setCallback(OaidCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onOAIDGetError(new SdkException("Unsupported"));
    }

    @Override
    public boolean isSupported() {
        return false;
    }

}
