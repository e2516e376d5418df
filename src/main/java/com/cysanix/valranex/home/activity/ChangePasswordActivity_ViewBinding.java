/*
 * Looks up the change-password screen's views under a root view and stores them in the activity's
 * fields. Clicks on the three eye icons, the submit button and the forget-password link all go to
 * the activity's single onClick. Every lookup is required, so the constructor must run after the
 * layout is attached. Each clickable view is also kept in a field here, so that unbind can detach
 * its listener after clearing the activity's fields and before releasing the base binding. A
 * binding can be unbound only once.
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

public class ChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and nulled first thing in unbind; a null value marks the binding as
     * already released.
     */
    public ChangePasswordActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity's own field for this view is
     * cleared separately.
     */
    public View changeLoginPwdBtnView;

    public View forgetPwdView;

    public View oldPwdBtnView;

    public View newPwdBtnView;

    public View newPwdConfirmBtnView;

    @UiThread
    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be attached to the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The password text fields get no listener; only the toggle icons, the button and the link
        // are clickable.
        target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'mOldPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.old_pwd_btn, "field 'mOldPwdBtn' and method 'onClick'");
        target.mOldPwdBtn = Utils.castView(view, R.id.old_pwd_btn, "field 'mOldPwdBtn'", ImageView.class);
        oldPwdBtnView = view;
        // The debouncing listener collapses rapid repeat taps before passing the clicked view to
        // onClick, which tells the five views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'mNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_pwd_btn, "field 'mNewPwdBtn' and method 'onClick'");
        target.mNewPwdBtn = Utils.castView(view, R.id.new_pwd_btn, "field 'mNewPwdBtn'", ImageView.class);
        newPwdBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mNewPwdConfirm = Utils.findRequiredViewAsType(source, R.id.new_pwd_confirm, "field 'mNewPwdConfirm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_pwd_confirm_btn, "field 'mNewPwdConfirmBtn' and method 'onClick'");
        target.mNewPwdConfirmBtn = Utils.castView(view, R.id.new_pwd_confirm_btn, "field 'mNewPwdConfirmBtn'", ImageView.class);
        newPwdConfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_login_pwd_btn, "field 'mChangeLoginPwdBtn' and method 'onClick'");
        target.mChangeLoginPwdBtn = Utils.castView(view, R.id.change_login_pwd_btn, "field 'mChangeLoginPwdBtn'", AppCompatButton.class);
        changeLoginPwdBtnView = view;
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
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // Reading and nulling target up front makes a second unbind fail with this exception
        // instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOldPwd = null;
        target.mOldPwdBtn = null;
        target.mNewPwd = null;
        target.mNewPwdBtn = null;
        target.mNewPwdConfirm = null;
        target.mNewPwdConfirmBtn = null;
        target.mChangeLoginPwdBtn = null;
        target.mForgetPwd = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        oldPwdBtnView.setOnClickListener(null);
        oldPwdBtnView = null;
        newPwdBtnView.setOnClickListener(null);
        newPwdBtnView = null;
        newPwdConfirmBtnView.setOnClickListener(null);
        newPwdConfirmBtnView = null;
        changeLoginPwdBtnView.setOnClickListener(null);
        changeLoginPwdBtnView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
