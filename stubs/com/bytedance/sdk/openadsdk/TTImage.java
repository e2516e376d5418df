// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.sdk.openadsdk;

public interface TTImage {
    String getImageUrl();

    int getWidth();

    int getHeight();

    boolean isValid();
}
