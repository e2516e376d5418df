/*
 * Connects ChangePasswordActivity2 to its layout. The constructor finds the three password fields,
 * their visibility toggles, the submit button and the forgot-password link in the source view and
 * stores them on the activity. Taps on the five clickable views reach the activity's onClick
 * through debouncing listeners, and those views are also kept here so unbind can detach their
 * listeners. unbind may run only once: it clears the activity's fields, removes the listeners,
 * then lets the base binding release its part.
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

public class ChangePasswordActivity2_ViewBinding extends BaseActivity_ViewBinding {
    public ChangePasswordActivity2 target;

    /**
     * Kept only so unbind can remove its listener; the same holds for the four view fields below.
     */
    public View oldPwdBtnView;

    public View newPwdBtnView;

    public View newPwdConfirmBtnView;

    public View changeLoginPwdBtnView;

    public View forgetPwdView;

    @UiThread
    public ChangePasswordActivity2_ViewBinding(ChangePasswordActivity2 target) {
        // Without a source view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity2_ViewBinding(final ChangePasswordActivity2 target, View source) {
        // The base binding binds its own views before these lookups.
        super(target, source);

        this.target = target;

        View view;
        target.mOldPwd = Utils.findOptionalViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
        // A clickable view is first found untyped, so the same reference can be kept for unbind
        // and then cast for the activity field.
        view = Utils.findRequiredView(source, R.id.old_pwd_btn, "field 'mOldPwdBtn' and method 'onClick'");
        target.mOldPwdBtn = Utils.castView(view, R.id.old_pwd_btn, "field 'mOldPwdBtn'", ImageView.class);
        this.oldPwdBtnView = view;
        // The debouncing listener drops a tap that closely follows another and forwards the view
        // to onClick, which branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mNewPwd = Utils.findOptionalViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_pwd_btn, "field 'mNewPwdBtn' and method 'onClick'");
        target.mNewPwdBtn = Utils.castView(view, R.id.new_pwd_btn, "field 'mNewPwdBtn'", ImageView.class);
        this.newPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.mNewPwdConfirm = Utils.findOptionalViewAsType(source, R.id.new_pwd_confirm, "field 'mNewPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_pwd_confirm_btn, "field 'mNewPwdConfirmBtn' and method 'onClick'");
        target.mNewPwdConfirmBtn = Utils.castView(view, R.id.new_pwd_confirm_btn, "field 'mNewPwdConfirmBtn'", ImageView.class);
        this.newPwdConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // Taps on the submit button reach validateInput through the activity's onClick.
        view = Utils.findRequiredView(source, R.id.change_login_pwd_btn, "field 'mChangeLoginPwdBtn' and method 'onClick'");
        target.mChangeLoginPwdBtn = Utils.castView(view, R.id.change_login_pwd_btn, "field 'mChangeLoginPwdBtn'", AppCompatButton.class);
        this.changeLoginPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'mForgetPwd' and method 'onClick'");
        target.mForgetPwd = Utils.castView(view, R.id.forget_pwd, "field 'mForgetPwd'", TextView.class);
        this.forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        ChangePasswordActivity2 target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any repeated call fails the check above.
        this.target = null;

        target.mOldPwd = null;
        target.mOldPwdBtn = null;
        target.mNewPwd = null;
        target.mNewPwdBtn = null;
        target.mNewPwdConfirm = null;
        target.mNewPwdConfirmBtn = null;
        target.mChangeLoginPwdBtn = null;
        target.mForgetPwd = null;

        // The anonymous listeners capture target, so removing them stops these views from holding
        // on to the activity.
        this.oldPwdBtnView.setOnClickListener(null);
        this.oldPwdBtnView = null;

        this.newPwdBtnView.setOnClickListener(null);
        this.newPwdBtnView = null;

        this.newPwdConfirmBtnView.setOnClickListener(null);
        this.newPwdConfirmBtnView = null;

        this.changeLoginPwdBtnView.setOnClickListener(null);
        this.changeLoginPwdBtnView = null;

        this.forgetPwdView.setOnClickListener(null);
        this.forgetPwdView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
