/*
 * Keeps a media view's container size in step with its layout container and shows a blurred copy
 * of the source image on a cover view. attach registers a layout listener on the container and a
 * video-size listener on the texture view, both of which call updateLayout, then starts a
 * BlurCoverTask on a background pool. detach removes both listeners and sets released so that task
 * drops its result. All views are held weakly, and detach clears the references, so a detached
 * binder cannot be attached again.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pribefen.ads.zd.ad.nativ.NormalMediaView;
import com.pribefen.ads.zd.ad.view.YfzdVideoTextureView;
import com.pribefen.ads.zd.core.safe.SafeVideoSizeChangedListener;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

/**
 * 视频封面绑定器：跟随容器尺寸更新视频显示，并在封面上显示模糊图
 */
public final class VideoCoverBinder {

    /**
     * Image location passed to BitmapLoader; an empty value skips the blurred cover.
     */
    public final String source;
    public final WeakReference<NormalMediaView> mediaViewRef;
    public final WeakReference<View> containerRef;
    public final WeakReference<ImageView> coverRef;

    /**
     * attached 防止重复 attach；released 表示已 detach，供异步封面任务判断
     */
    public volatile boolean attached;
    public volatile boolean released;

    public VideoCoverBinder(NormalMediaView mediaView, View container,
                            ImageView cover, String source) {
        mediaViewRef = new WeakReference<>(mediaView);
        containerRef = new WeakReference<>(container);
        coverRef = new WeakReference<>(cover);
        this.source = source;
    }


    /**
     * 绑定尺寸监听，并异步生成模糊封面
     */
    public final void attach() {
        // A second attach while already attached does nothing, and attach also does nothing once
        // the views are collected or detach has cleared them.
        if (attached) {
            return;
        }
        NormalMediaView mediaView = mediaViewRef.get();
        View container = containerRef.get();
        if (mediaView == null || container == null) {
            return;
        }
        released = false;
        attached = true;
        container.addOnLayoutChangeListener(layoutListener);
        YfzdVideoTextureView tex = mediaView.getOwnVideoView();
        if (tex != null) {
            tex.setOnVideoSizeChangedListener(videoSizeListener);
        }
        // 首次绑定立即更新一次
        updateLayout();

        // 绘制封面
        ImageView cover = coverRef.get();
        if (cover != null && !TextUtils.isEmpty(source)) {
            cover.setVisibility(View.VISIBLE);
            final Context appContext = cover.getContext().getApplicationContext();
            ExecutorService executor = ThreadPools.EXECUTOR;
            // The task reads source, released and coverRef from this binder, so the cover is set
            // only if detach has not run by the time the task finishes.
            ThreadPools.Holder.INSTANCE.execute(new BlurCoverTask(this, appContext));
        }
    }

    /**
     * 按容器尺寸设置视频显示
     */
    public void updateLayout() {
        try {
            NormalMediaView mediaView = mediaViewRef.get();
            View container = containerRef.get();
            if (mediaView == null || container == null) {
                return;
            }
            final YfzdVideoTextureView tex = mediaView.getOwnVideoView();
            if (tex == null) {
                return;
            }
            // Display mode and transform flags are applied before the size check, so they are set
            // even when the container has not been measured yet.
            mediaView.setDisplayMode(1);
            mediaView.setUseTransform(false);

            final int screenW = container.getWidth();
            final int screenH = container.getHeight();
            // A zero width or height means the container is not laid out yet; the layout listener
            // calls this method again on the next layout change.
            if (screenW <= 0 || screenH <= 0) {
                return;
            }
            mediaView.setContainerWidth(screenW);
            mediaView.setContainerHeight(screenH);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public void detach() {
        // Set first so that a running BlurCoverTask sees it as early as possible; the finally
        // block clears attached and every reference even if listener removal throws.
        released = true;
        try {
            View container = containerRef.get();
            if (container != null) {
                container.removeOnLayoutChangeListener(layoutListener);
            }
            NormalMediaView mediaView = mediaViewRef.get();
            if (mediaView != null) {
                if (mediaView.getOwnVideoView() != null) {
                    mediaView.getOwnVideoView().setOnVideoSizeChangedListener(null);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            attached = false;
            mediaViewRef.clear();
            containerRef.clear();
            coverRef.clear();
        }
    }

    public final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateLayout();

    public final SafeVideoSizeChangedListener videoSizeListener = new SafeVideoSizeChangedListener() {
        @Override
        public void safeOnVideoSizeChanged(MediaPlayer mp, int width, int height) {
            updateLayout();
        }
    };

}
