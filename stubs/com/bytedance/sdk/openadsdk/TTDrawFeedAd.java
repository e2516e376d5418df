// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setPauseIcon(Bitmap icon, int size);

    void setDrawVideoListener(DrawVideoListener listener);

    interface DrawVideoListener {
        void onClickRetry();

        void onClick();
    }
}
