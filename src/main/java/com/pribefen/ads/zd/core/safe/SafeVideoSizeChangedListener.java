/*
 * Subclasses put their work in safeOnVideoSizeChanged; any Throwable from it is printed and
 * swallowed, so it never reaches the player's callback thread.
 */
package com.pribefen.ads.zd.core.safe;

import android.media.MediaPlayer;

/**
 * Video size listener whose handler cannot throw into the player.
 */
public abstract class SafeVideoSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

    @Override
    public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        try {
            safeOnVideoSizeChanged(mp, width, height);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Gets the player and its new video width and height, and may throw freely.
     */
    public abstract void safeOnVideoSizeChanged(MediaPlayer mp, int width, int height);
}
