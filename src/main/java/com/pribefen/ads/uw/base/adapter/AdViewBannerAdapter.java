/*
 * Extends the base adapter with a size the host sets and the banner view the network delivers.
 * onLoadedEvent(View) stores the view before reporting the load, so the pipeline's onAdapterLoaded
 * already finds getBannerView filled.
 */
package com.pribefen.ads.uw.base.adapter;

import android.view.View;

import com.pribefen.ads.uw.base.base.AdapterAPI;

/**
 * Banner adapter: the loaded banner view is kept for the host to show.
 */
public abstract class AdViewBannerAdapter extends AdapterAPI {
    private View bannerView;
    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void onLoadedEvent(View view) {
        this.bannerView = view;
        onLoadedEvent();
    }
}
