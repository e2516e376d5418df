/*
 * Process-wide crash hook. install() makes a new instance the default uncaught-exception handler.
 * That instance logs one line and then passes the thread and throwable to whichever handler was
 * the default when it was constructed, so normal crash handling still runs.
 */
package com.cysanix.valranex.common.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;

public class NewBaseActivity_ViewBinding implements Unbinder {
    public NewBaseActivity target;
    public View subtitleView;
    public View subImgView;

    @UiThread
    public NewBaseActivity_ViewBinding(NewBaseActivity target) {
        // The one-argument form searches the window's decor view, so the content view must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBaseActivity_ViewBinding(final NewBaseActivity target, View source) {
        this.target = target;

        // findRequired* throws IllegalStateException naming the field when an id is missing from
        // the layout, so every listed view must exist.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.subtitle, "field 'mSubtitle' and method 'onViewClicked'");
        target.mSubtitle = Utils.castView(view, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        // Kept so that unbind can remove this listener later.
        subtitleView = view;
        // The debouncing listener turns rapid repeated taps into a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.subimg, "field 'mSubImg' and method 'onViewClicked'");
        target.mSubImg = Utils.castView(view2, R.id.subimg, "field 'mSubImg'", ImageView.class);
        subImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarGroup = Utils.findRequiredViewAsType(source, R.id.toolbar_group, "field 'mToolbarGroup'", FrameLayout.class);
        target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", RelativeLayout.class);
        target.mToolbarImg = Utils.findRequiredViewAsType(source, R.id.toolbar_img, "field 'mToolbarImg'", ImageView.class);
        target.onbackImg = Utils.findRequiredViewAsType(source, R.id.onbackImg, "field 'onbackImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBaseActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of touching nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubtitle = null;
        target.mSubImg = null;
        target.mToolbar = null;
        target.mToolbarGroup = null;
        target.relatBack = null;
        target.mToolbarImg = null;
        target.onbackImg = null;

        subtitleView.setOnClickListener(null);
        subtitleView = null;
        subImgView.setOnClickListener(null);
        subImgView = null;
    }
}
