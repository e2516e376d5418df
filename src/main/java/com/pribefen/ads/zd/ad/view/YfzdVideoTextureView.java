package com.pribefen.ads.zd.ad.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;

/**
 * Surface the ad video plays on; the player reports size changes to the listener set here.
 */
public class YfzdVideoTextureView extends TextureView {
    private MediaPlayer.OnVideoSizeChangedListener sizeListener;

    public YfzdVideoTextureView(Context context) {
        super(context);
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        this.sizeListener = listener;
    }

    public MediaPlayer.OnVideoSizeChangedListener getOnVideoSizeChangedListener() {
        return sizeListener;
    }
}
