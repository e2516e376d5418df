// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** The interaction type the wrappers treat as an app download (they compare it with 4). */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {}
}
