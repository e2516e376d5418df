/*
 * Binds the five views of LoginIsAccountActivity under a given root into the activity's fields and
 * clears them in unbind. The activity attaches its own click listeners, so this binding registers
 * none and unbind only nulls fields.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class LoginIsAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LoginIsAccountActivity target;

    @UiThread
    public LoginIsAccountActivity_ViewBinding(LoginIsAccountActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginIsAccountActivity_ViewBinding(LoginIsAccountActivity target, View source) {
        super(target, source);
        this.target = target;

        target.LinearBack = Utils.findOptionalViewAsType(source, R.id.LinearBack, "field 'LinearBack'", LinearLayout.class);
        target.iconYes = Utils.findOptionalViewAsType(source, R.id.icon_yes, "field 'iconYes'", ImageView.class);
        target.yesCheck = Utils.findOptionalViewAsType(source, R.id.yesCheck, "field 'yesCheck'", LinearLayout.class);
        target.iconNo = Utils.findOptionalViewAsType(source, R.id.icon_no, "field 'iconNo'", ImageView.class);
        target.noCheck = Utils.findOptionalViewAsType(source, R.id.noCheck, "field 'noCheck'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind throws IllegalStateException
        // instead of clearing twice.
        LoginIsAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.LinearBack = null;
        target.iconYes = null;
        target.yesCheck = null;
        target.iconNo = null;
        target.noCheck = null;

        // The base binding is released last.
        super.unbind();
    }
}
