/*
 * Binds the phone-change form's views from a root view into ChangePhoneActivity2's fields. Clicks
 * on the send-code link, the password eye icon, the forget-password link and the confirm button
 * all go to its onClick. The three text fields are bound without listeners, since the activity
 * attaches its own text watcher. Each clickable view is also held here, so unbind can clear the
 * activity's fields, detach every listener and then release the base binding, once only.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class ChangePhoneActivity2_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null after unbind; a second call then throws.
     */
    public ChangePhoneActivity2 target;

    /**
     * Held only so unbind can detach its listener.
     */
    public View verificationSendView;

    public View oldPwdBtnView;

    public View forgetPwdView;

    public View changePhoneConfirmView;

    @UiThread
    public ChangePhoneActivity2_ViewBinding(ChangePhoneActivity2 target) {
        // Looks views up under the window's decor view, so the layout must already be attached to
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity2_ViewBinding(final ChangePhoneActivity2 target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
        target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'mNewPhone'", EditText.class);
        target.mVerificationPhoneCode = Utils.findRequiredViewAsType(source, R.id.verification_phone_code, "field 'mVerificationPhoneCode'", EditText.class);
        // One lookup serves both the field cast and the listener, so the same view gets the
        // listener and is later detached.
        view = Utils.findRequiredView(source, R.id.verification_send, "field 'mVerificationSend' and method 'onClick'");
        target.mVerificationSend = Utils.castView(view, R.id.verification_send, "field 'mVerificationSend'", TextView.class);
        verificationSendView = view;
        // The debouncing listener forwards the tapped view; onClick then applies
        // ClickUtils.isValidClick as a second gate before switching on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.old_pwd_btn, "field 'mOldPwdBtn' and method 'onClick'");
        target.mOldPwdBtn = Utils.castView(view, R.id.old_pwd_btn, "field 'mOldPwdBtn'", ImageView.class);
        oldPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'onClick'");
        target.mForgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_phone_confirm, "field 'mChangePhoneConfirm' and method 'onClick'");
        target.mChangePhoneConfirm = Utils.castView(view, R.id.change_phone_confirm, "field 'mChangePhoneConfirm'", AppCompatButton.class);
        changePhoneConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity2 target = this.target;
        // Nulling target before anything else means a repeated unbind throws here rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPwd = null;
        target.mNewPhone = null;
        target.mVerificationPhoneCode = null;
        target.mVerificationSend = null;
        target.mOldPwdBtn = null;
        target.mForgetPwd = null;
        target.mChangePhoneConfirm = null;

        // Detaching the listeners releases the anonymous classes that capture target, and then the
        // held views are dropped.
        verificationSendView.setOnClickListener(null);
        verificationSendView = null;
        oldPwdBtnView.setOnClickListener(null);
        oldPwdBtnView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        changePhoneConfirmView.setOnClickListener(null);
        changePhoneConfirmView = null;

        // The base binding is released after this class's own views.
        super.unbind();
    }
}
