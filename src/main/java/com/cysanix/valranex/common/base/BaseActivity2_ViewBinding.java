/*
 * Binds the toolbar views of a BaseActivity2 and routes taps on its subtitle and sub-image to
 * onViewClicked. The constructor looks up each view by id in the given root, casts it to the
 * field's type and writes it into the activity's fields. It also keeps the two clickable views so
 * unbind can clear their listeners. unbind then drops every reference, and it must run exactly
 * once, after binding.
 */
package com.cysanix.valranex.common.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

/**
 * Holds the activity between construction and unbind; unbind sets it to null and uses that null to
 * refuse a second call.
 */
public class BaseActivity2_ViewBinding implements Unbinder {
    public BaseActivity2 target;

    public View subtitleView;
    public View subImgView;

    @UiThread
    public BaseActivity2_ViewBinding(BaseActivity2 target) {
        // With no explicit root, the activity window's decor view is searched, so the whole view
        // hierarchy must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseActivity2_ViewBinding(final BaseActivity2 target, View source) {
        this.target = target;

        // The quoted description names the field in the error ButterKnife raises when the id is
        // absent or the view has the wrong type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.subtitle, "field 'mSubtitle' and method 'onViewClicked'");
        target.mSubtitle = Utils.castView(view, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        subtitleView = view;
        // The debouncing listener drops rapid repeat taps before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subimg, "field 'mSubImg' and method 'onViewClicked'");
        target.mSubImg = Utils.castView(view, R.id.subimg, "field 'mSubImg'", ImageView.class);
        subImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarGroup = Utils.findRequiredViewAsType(source, R.id.toolbar_group, "field 'mToolbarGroup'", FrameLayout.class);
        target.mToolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'mToolbarImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity2 target = this.target;
        // Clearing target before the fields makes a repeated unbind fail immediately instead of
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubtitle = null;
        target.mSubImg = null;
        target.mToolbar = null;
        target.mToolbarGroup = null;
        target.mToolbarImg = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        subtitleView.setOnClickListener(null);
        subtitleView = null;
        subImgView.setOnClickListener(null);
        subImgView = null;
    }
}
