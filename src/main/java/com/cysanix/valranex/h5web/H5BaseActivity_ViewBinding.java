/*
 * Wires H5BaseActivity's annotated views and click handler: the constructor finds each id under
 * the source view, casts it, stores it in the target's field, and routes clicks on subtitle and
 * subimg to onViewClicked. unbind reverses all of it and may run only once.
 */
package com.cysanix.valranex.h5web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cysanix.valranex.R;

import butterknife.internal.Utils;

public class H5BaseActivity_ViewBinding implements Unbinder {
    public H5BaseActivity target;

    public View viewSubtitle;

    public View viewSubImg;

    @UiThread
    public H5BaseActivity_ViewBinding(H5BaseActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5BaseActivity_ViewBinding(final H5BaseActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.subtitle, "field 'mSubtitle' and method 'onViewClicked'");
        target.mSubtitle = Utils.castView(view, R.id.subtitle, "field 'mSubtitle'", TextView.class);
        // Kept so unbind can detach this listener later; the subimg view below is kept the same
        // way.
        viewSubtitle = view;
        // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subimg, "field 'mSubImg' and method 'onViewClicked'");
        target.mSubImg = Utils.castView(view, R.id.subimg, "field 'mSubImg'", ImageView.class);
        viewSubImg = view;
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
        H5BaseActivity target = this.target;
        // Clearing target first makes a second unbind fail this check instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubtitle = null;
        target.mSubImg = null;
        target.mToolbar = null;
        target.mToolbarGroup = null;
        target.mToolbarImg = null;

        // Removes the click listeners so the detached views no longer call back into the activity.
        viewSubtitle.setOnClickListener(null);
        viewSubtitle = null;
        viewSubImg.setOnClickListener(null);
        viewSubImg = null;
    }
}
