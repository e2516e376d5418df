package com.pribefen.ads.uw.progurad;

import android.graphics.Bitmap;
import android.view.View;

import com.pribefen.ads.uw.common.util.feature.Consumer;

/**
 * Views of a template that the ad binds to: root, click area, logo and an image sink.
 */
public interface AdViewHolder {
    View getRootView();

    View getActionView();

    void setImage(Bitmap bitmap);

    Consumer<Bitmap> getImageConsumer();
}
