/*
 * Creates one YfzdVideoTextureView that fills the frame and exposes it. The container width and
 * height setters give it a fixed size once both are positive. Display mode and the transform flag
 * are only stored here.
 */
package com.pribefen.ads.zd.ad.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.pribefen.ads.zd.ad.view.YfzdVideoTextureView;

/**
 * Frame holding the video surface of a native ad, sized to its container.
 */
public class NormalMediaView extends FrameLayout {
    private final YfzdVideoTextureView videoView;
    private int displayMode;
    private boolean useTransform;
    private int containerWidth;
    private int containerHeight;

    public NormalMediaView(Context context) {
        super(context);
        videoView = new YfzdVideoTextureView(context);
        // Starts as match_parent; applySize later casts and edits these FrameLayout params.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public YfzdVideoTextureView getOwnVideoView() {
        return videoView;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setUseTransform(boolean useTransform) {
        this.useTransform = useTransform;
    }

    public void setContainerWidth(int width) {
        this.containerWidth = width;
        applySize();
    }

    public void setContainerHeight(int height) {
        this.containerHeight = height;
        applySize();
    }

    private void applySize() {
        // While either value is still 0 the view keeps filling the frame; both setters can be
        // called in any order.
        if (containerWidth > 0 && containerHeight > 0) {
            LayoutParams lp = (LayoutParams) videoView.getLayoutParams();
            lp.width = containerWidth;
            lp.height = containerHeight;
            // Setting the params again makes the view lay out with the new size.
            videoView.setLayoutParams(lp);
        }
    }
}
