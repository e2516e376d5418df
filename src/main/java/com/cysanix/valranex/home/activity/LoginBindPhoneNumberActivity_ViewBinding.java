/*
 * Looks up the five views of LoginBindPhoneNumberActivity under a root view and stores them in the
 * activity's fields, then clears them again in unbind. No click listeners are attached here,
 * because the activity sets its own in initContent, so unbind has no listeners to remove.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class LoginBindPhoneNumberActivity_ViewBinding extends BaseActivity_ViewBinding {
    public LoginBindPhoneNumberActivity target;

    @UiThread
    public LoginBindPhoneNumberActivity_ViewBinding(LoginBindPhoneNumberActivity target) {
        // Uses the decor view as the root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBindPhoneNumberActivity_ViewBinding(LoginBindPhoneNumberActivity target, View source) {
        super(target, source);
        this.target = target;

        target.LinearBack = Utils.findOptionalViewAsType(source, R.id.LinearBack, "field 'LinearBack'", LinearLayout.class);
        target.edPhone = Utils.findOptionalViewAsType(source, R.id.edPhone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findOptionalViewAsType(source, R.id.edCode, "field 'edCode'", EditText.class);
        target.smsCode = Utils.findOptionalViewAsType(source, R.id.smsCode, "field 'smsCode'", TextView.class);
        target.submit = Utils.findOptionalViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    public void unbind() {
        // target is cleared before the fields, so a second unbind throws IllegalStateException.
        LoginBindPhoneNumberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.LinearBack = null;
        target.edPhone = null;
        target.edCode = null;
        target.smsCode = null;
        target.submit = null;

        // The base binding is released only after this class's fields are cleared.
        super.unbind();
    }
}
