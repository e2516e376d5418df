package com.pribefen.ads.uw.api.mixNative;

import android.view.View;
import android.widget.ImageView;

/**
 * Views of a rendered native template that the network must know: click area, close button and
 * main image.
 */
public class NativePrepareInfo {
    private View clickView;
    private View closeView;
    private ImageView imageView;

    public void setClickView(View clickView) {
        this.clickView = clickView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public View getClickView() {
        return clickView;
    }

    public View getCloseView() {
        return closeView;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
