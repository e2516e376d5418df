/*
 * Connects the change-phone screen's views to a ChangePhoneActivity and sends four of them to its
 * single onClick. The constructor finds each view by id in the source tree and stores it in the
 * activity's fields. For each clickable view it also keeps its own reference, so the listener can
 * be removed later. unbind reverses this work once. It clears the activity's fields, detaches the
 * listeners and then lets the base binding clean up. A second call throws.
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

/**
 * 功能描述：更换手机号页面控件绑定实现类
 **/
public class ChangePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public ChangePhoneActivity target;

    /**
     * These are kept apart from the activity's typed fields, so unbind can still detach each click
     * listener after those fields have been set to null.
     */
    public View verificationSendView;
    public View oldPwdBtnView;
    public View forgetPwdView;
    public View changePhoneConfirmView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Binds against the window's decor view, so every id looked up below must exist somewhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        // The base class binds first; unbind mirrors this order by calling super.unbind last.
        super(target, source);

        this.target = target;

        View view;
        target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
        target.mNewPhone = Utils.findRequiredViewAsType(source, R.id.new_phone, "field 'mNewPhone'", EditText.class);
        target.mVerificationPhoneCode = Utils.findRequiredViewAsType(source, R.id.verification_phone_code, "field 'mVerificationPhoneCode'", EditText.class);

        // Each clickable view is found once, cast to the field's type, and then that same instance
        // gets the listener. The description string names both the field and the method this
        // lookup serves.
        view = Utils.findRequiredView(source, R.id.verification_send, "field 'mVerificationSend' and method 'onClick'");
        target.mVerificationSend = Utils.castView(view, R.id.verification_send, "field 'mVerificationSend'", TextView.class);
        verificationSendView = view;
        // All four listeners forward to the one onClick, which tells the views apart by id. The
        // ButterKnife debouncing listener filters out rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.old_pwd_btn, "field 'mOldPwdBtn' and method 'onClick'");
        target.mOldPwdBtn = Utils.castView(view, R.id.old_pwd_btn, "field 'mOldPwdBtn'", ImageView.class);
        oldPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'onClick'");
        target.mForgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.change_phone_confirm, "field 'mChangePhoneConfirm' and method 'onClick'");
        target.mChangePhoneConfirm = Utils.castView(view, R.id.change_phone_confirm, "field 'mChangePhoneConfirm'", AppCompatButton.class);
        changePhoneConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ChangePhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other cleanup, so a second unbind fails the null check above.
        this.target = null;

        target.mOldPwd = null;
        target.mNewPhone = null;
        target.mVerificationPhoneCode = null;
        target.mVerificationSend = null;
        target.mOldPwdBtn = null;
        target.mForgetPwd = null;
        target.mChangePhoneConfirm = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer refer back to it.
        verificationSendView.setOnClickListener(null);
        verificationSendView = null;
        oldPwdBtnView.setOnClickListener(null);
        oldPwdBtnView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        changePhoneConfirmView.setOnClickListener(null);
        changePhoneConfirmView = null;

        // Base cleanup runs last, the reverse of construction order.
        super.unbind();
    }
}
