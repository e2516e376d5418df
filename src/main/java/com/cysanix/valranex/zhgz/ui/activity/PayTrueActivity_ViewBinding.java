/*
 * Binds PayTrueActivity's text and image fields to the layout views with those ids and clears them
 * in unbind, which may run only once.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class PayTrueActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PayTrueActivity target;

    @UiThread
    public PayTrueActivity_ViewBinding(PayTrueActivity target) {
        // Without an explicit root, lookups search the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayTrueActivity_ViewBinding(PayTrueActivity target, View source) {
        super(target, source);

        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayTrueActivity target = this.target;
        // target is nulled here, so any later unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.image = null;

        super.unbind();
    }
}
