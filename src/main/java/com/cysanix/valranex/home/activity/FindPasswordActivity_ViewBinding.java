/*
 * Connects the password-recovery screen to a FindPasswordActivity. Four text fields are looked up
 * and stored. The two visibility toggles, the confirm button and the send-code text each also get
 * a debouncing listener that forwards to the activity's onClick. The constructor keeps its own
 * reference to each clickable view, so unbind can detach the listeners after clearing the
 * activity's fields. unbind may run only once.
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
 * 功能描述：找回密码页面控件绑定实现类
 **/
public class FindPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound. unbind sets it to null first, so a repeated call throws.
     */
    public FindPasswordActivity target;

    /**
     * Held apart from the activity's typed fields, because unbind clears those fields before it
     * removes these listeners.
     */
    public View passwordToggleView;
    public View passwordConfirmToggleView;
    public View findPdConfirmView;
    public View sendVerificationView;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Looks up every id in the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description passed with each lookup names the activity field that the lookup fills.
        target.mFindPwdPhone = Utils.findRequiredViewAsType(source, R.id.find_pwd_phone, "field 'mFindPwdPhone'", EditText.class);
        target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", EditText.class);
        target.mFindPwdPassword = Utils.findRequiredViewAsType(source, R.id.find_pwd_password, "field 'mFindPwdPassword'", EditText.class);

        // For a clickable view, one lookup fills both the typed field and the listener target, so
        // the same instance is stored and listened to.
        view = Utils.findRequiredView(source, R.id.password_toggle, "field 'mPasswordToggle' and method 'onClick'");
        target.mPasswordToggle = Utils.castView(view, R.id.password_toggle, "field 'mPasswordToggle'", ImageView.class);
        passwordToggleView = view;
        // Forwards to the onClick that the activity marks with @OnClick; that method tells the
        // buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Looked up between the two toggles, and stored the same way as the other text fields.
        target.mFindPwdPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.find_pwd_password_confirm, "field 'mFindPwdPasswordConfirm'", EditText.class);

        view = Utils.findRequiredView(source, R.id.password_confirm_toggle, "field 'mPasswordConfirmToggle' and method 'onClick'");
        target.mPasswordConfirmToggle = Utils.castView(view, R.id.password_confirm_toggle, "field 'mPasswordConfirmToggle'", ImageView.class);
        passwordConfirmToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.find_pd_confirm, "field 'mFindPdConfirm' and method 'onClick'");
        target.mFindPdConfirm = Utils.castView(view, R.id.find_pd_confirm, "field 'mFindPdConfirm'", AppCompatButton.class);
        findPdConfirmView = view;
        // The confirm listener exists from binding onward, but the activity disables the button
        // until all four fields have text.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.verification_send, "field 'mSendVerification' and method 'onClick'");
        target.mSendVerification = Utils.castView(view, R.id.verification_send, "field 'mSendVerification'", TextView.class);
        sendVerificationView = view;
        // Clicks on the send-code text also pass through this listener, even while the countdown
        // has made it unclickable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so nothing below can run twice for the same binding.
        this.target = null;

        target.mFindPwdPhone = null;
        target.mVerificationCode = null;
        target.mFindPwdPassword = null;
        target.mPasswordToggle = null;
        target.mFindPwdPasswordConfirm = null;
        target.mPasswordConfirmToggle = null;
        target.mFindPdConfirm = null;
        // Sets all eight activity fields to null, the four text fields included.
        target.mSendVerification = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the anonymous classes that capture the activity.
        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
        passwordConfirmToggleView.setOnClickListener(null);
        passwordConfirmToggleView = null;
        findPdConfirmView.setOnClickListener(null);
        findPdConfirmView = null;
        sendVerificationView.setOnClickListener(null);
        sendVerificationView = null;

        // Base cleanup runs last, the reverse of construction order.
        super.unbind();
    }
}
