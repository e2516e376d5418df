/*
 * Builds the vertical interstitial layout once in the constructor and fills it through the
 * AdContentBinder setters, each returning this for chaining. Media is either a video view placed
 * in its container or a still image. For a bitmap image, a blurred copy is made on a pool thread
 * and posted back to the UI thread as the background. onClick detaches a given view from its
 * current parent and re-adds it centred over the root. Every child is looked up once, so the
 * inflated layout must contain all the ids used here.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribefen.ads.uw.common.util.ImageUtils;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.common.util.feature.Consumer;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;
import com.cysanix.valranex.R;

public class InterstitialVerticalView implements AdContentBinder, AdViewHolder, ViewCallback {
    private final Context context;
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private final TextView ctaView;
    private final ImageView backgroundView;
    private final ImageView imageView;
    private final FrameLayout videoContainer;
    private final ImageView adLogoView;
    private final View contentView;

    public InterstitialVerticalView(Context context) {
        this.context = context;

        // The cast requires the layout root to be a RelativeLayout; addCenteredView also relies on
        // RelativeLayout rules.
        this.rootLayout = (RelativeLayout) ViewHelper.inflate(context, R.layout.yd_saas_interstitial_v_material_v);
        this.titleView = rootLayout.findViewById(R.id.tv_yd_saas_custom_vertical_title);
        this.ctaView = rootLayout.findViewById(R.id.tv_yd_saas_custom_vertical_btn);
        this.backgroundView = rootLayout.findViewById(R.id.yd_saas_view_background);
        this.imageView = rootLayout.findViewById(R.id.iv_yd_saas_custom_vertical_img);
        this.videoContainer = rootLayout.findViewById(R.id.iv_yd_saas_custom_vertical_video);
        this.adLogoView = rootLayout.findViewById(R.id.iv_yd_saas_custom_vertical_adlogo);
        this.contentView = rootLayout.findViewById(R.id.rl_yd_saas_custom_content);
    }

    @Override
    public View getRootView() {
        return rootLayout;
    }

    @Override
    public Consumer<Bitmap> getImageConsumer() {
        // No bitmap consumer is offered, so images reach this view only through showContent.
        return null;
    }

    @Override
    public View getActionView() {
        return ctaView;
    }

    private void applyBlurredBackground(Drawable drawable) {
        // Runs on a pool thread and is reached only for BitmapDrawable images, because showContent
        // checks the type first, so the cast holds.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Bitmap target = ImageUtils.rsBlur(context, true, bitmap, 200);
        // Views may only be touched on the UI thread, so the blurred result is posted back there.
        DeviceUtil.postUI(() -> showBackground(target));
    }

    private void showBackground(Bitmap bitmap) {
        backgroundView.setImageBitmap(bitmap);
        // The foreground image is replaced only while the video container is visible; for an
        // image-only ad the sharp picture stays in front and only the background is blurred.
        if (videoContainer.getVisibility() == View.VISIBLE) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private void blurInBackground(Drawable drawable) {
        ThreadPoolManager.getInstance().addTask(() -> applyBlurredBackground(drawable));
    }

    @Override
    public AdContentBinder showContent(View videoView, @Nullable Drawable image) {
        // A video wins when both are given. With neither, nothing changes and any earlier content
        // stays.
        if (videoView != null) {
            // Clearing first keeps a single video child when showContent is called again.
            videoContainer.removeAllViews();
            videoContainer.addView(videoView, ViewHelper.getMatchParent());
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (image != null) {
            imageView.setImageDrawable(image);
            videoContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            if (image instanceof BitmapDrawable) {
                // Posting defers the work to the view's queue, and the blur itself then goes to
                // the thread pool so the main thread is not held by it.
                backgroundView.post(() -> blurInBackground(image));
            }
        }
        return this;
    }

    @Override
    public AdContentBinder setTitle(String title) {
        ViewHelper.setTextView(titleView, title);
        // The content block is made visible only for a non-empty title; an empty title leaves its
        // visibility unchanged.
        if (!TextUtils.isEmpty(title)) {
            contentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public AdContentBinder setDescription(String description) {
        // The description is ignored and nothing is bound.
        return this;
    }

    @Override
    public AdContentBinder setButtonText(String cta) {
        ViewHelper.setTextView(ctaView, cta);
        return this;
    }

    @Override
    public void setImage(Bitmap logo) {
        adLogoView.setImageBitmap(logo);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // A view that still has a parent cannot be added to another ViewGroup (addView throws
        // IllegalStateException), so it is detached first.
        ViewHelper.removeParent(v);
        // The add is deferred to the root's message queue, so it happens after the current click
        // handling finishes.
        rootLayout.post(() -> addCenteredView(v));
    }

    private void addCenteredView(View v) {
        RelativeLayout.LayoutParams params = new RelativeLayout.
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(v, params);
    }

}
