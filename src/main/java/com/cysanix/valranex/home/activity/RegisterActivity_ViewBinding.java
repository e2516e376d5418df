/*
 * Connects the register screen's views to fields of a RegisterActivity and sends clicks on eleven
 * of them to the activity's single onClick(View), then undoes all of it in unbind. The constructor
 * finds each view by id under a source view and casts it to the field's widget type. For views
 * that take clicks, it also keeps the untyped View in a field of this binding so unbind can later
 * detach the listener. Every listener forwards to target.onClick, so the activity has to tell
 * clicks apart by the view it receives. unbind can succeed once only.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

/**
 * 注册
 */
public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields this binding fills. It is set to null by unbind, and that null is
     * how a repeated unbind is detected.
     */
    public RegisterActivity boundActivity;
    /**
     * The views that get click listeners are kept here, apart from the activity's typed fields.
     * user_agreement and privacy_policy have no activity field at all, yet unbind still needs a
     * reference to each one to clear its listener.
     */
    public View passwordToggleView;
    public View passwordConfirmToggleView;
    public View verificationSendView;
    public View registerConfirmView;
    public View nvView;
    public View nanView;
    public View registerXuexiaoView;
    public View xiaoquView;
    public View xuanzhexiaoquView;
    public View userAgreementView;
    public View privacyPolicyView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the activity's own window. The decor view is the root of the whole window,
        // so every id below is looked up across the full layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * @param target 目标指向
     * @param source 源
     */
    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        // The base binding runs first and handles its own views before this class does its
        // lookups.
        super(target, source);
        // Stored before any lookup so that unbind knows which activity to clear.
        this.boundActivity = target;
        target.mRegisterPhone = Utils.findOptionalViewAsType(source, R.id.register_phone, "field 'mRegisterPhone'", EditText.class);
        target.mRegisterPassword = Utils.findOptionalViewAsType(source, R.id.register_password, "field 'mRegisterPassword'", EditText.class);
        // For a view that is both a field and a click target, the code calls findView and then
        // castView instead of findViewAsType. The untyped View is still needed, both to keep in
        // passwordToggleView and to attach the listener. The description string names both uses
        // and appears in the error if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.password_toggle, "field 'mPasswordToggle' and method 'onClick'");
        target.mPasswordToggle = Utils.castView(view, R.id.password_toggle, "field 'mPasswordToggle'", ImageView.class);
        this.passwordToggleView = view;
        // Only doClick is overridden. The debouncing base class decides whether a click reaches
        // it, so rapid repeat taps may not all arrive at target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is the constructor parameter captured by the anonymous class. Each
                // listener therefore holds the activity until the listener is removed.
                target.onClick(v);
            }
        });
        target.mRegisterPasswordConfirm = Utils.findOptionalViewAsType(source, R.id.register_password_confirm, "field 'mRegisterPasswordConfirm'", EditText.class);
        View view1 = Utils.findRequiredView(source, R.id.password_confirm_toggle, "field 'mPasswordConfirmToggle' and method 'onClick'");
        target.mPasswordConfirmToggle = Utils.castView(view1, R.id.password_confirm_toggle, "field 'mPasswordConfirmToggle'", ImageView.class);
        this.passwordConfirmToggleView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVerificationPhoneCode = Utils.findOptionalViewAsType(source, R.id.verification_phone_code, "field 'mVerificationPhoneCode'", EditText.class);
        View view2 = Utils.findRequiredView(source, R.id.verification_send, "field 'mVerificationSend' and method 'onClick'");
        target.mVerificationSend = Utils.castView(view2, R.id.verification_send, "field 'mVerificationSend'", TextView.class);
        this.verificationSendView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRegisterRuleCheckbox = Utils.findOptionalViewAsType(source, R.id.register_rule_checkbox, "field 'mRegisterRuleCheckbox'", AppCompatCheckBox.class);
        View view3 = Utils.findRequiredView(source, R.id.register_confirm, "field 'mRegisterConfirm' and method 'onClick'");
        target.mRegisterConfirm = Utils.castView(view3, R.id.register_confirm, "field 'mRegisterConfirm'", AppCompatButton.class);
        this.registerConfirmView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler go through findViewAsType, which finds and casts in one call
        // and keeps no untyped reference.
        target.rekatback = Utils.findOptionalViewAsType(source, R.id.rekatback, "field 'rekatback'", RelativeLayout.class);
        target.userName = Utils.findOptionalViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
        target.nvimg = Utils.findOptionalViewAsType(source, R.id.nvimg, "field 'nvimg'", ImageView.class);
        target.nvimg2 = Utils.findOptionalViewAsType(source, R.id.nvimg2, "field 'nvimg2'", TextView.class);
        // nv and nan are LinearLayout click targets. Their image and text children (nvimg/nvimg2,
        // nanimg/nanimg2) are bound separately as plain fields.
        View view4 = Utils.findRequiredView(source, R.id.nv, "field 'nv' and method 'onClick'");
        target.nv = Utils.castView(view4, R.id.nv, "field 'nv'", LinearLayout.class);
        this.nvView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nanimg = Utils.findOptionalViewAsType(source, R.id.nanimg, "field 'nanimg'", ImageView.class);
        target.nanimg2 = Utils.findOptionalViewAsType(source, R.id.nanimg2, "field 'nanimg2'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.nan, "field 'nan' and method 'onClick'");
        target.nan = Utils.castView(view5, R.id.nan, "field 'nan'", LinearLayout.class);
        this.nanView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.passwordlinear = Utils.findOptionalViewAsType(source, R.id.passwordlinear, "field 'passwordlinear'", LinearLayout.class);
        target.newpasswordlinear = Utils.findOptionalViewAsType(source, R.id.newpasswordlinear, "field 'newpasswordlinear'", LinearLayout.class);
        View view6 = Utils.findRequiredView(source, R.id.registerxuexiao, "field 'registerxuexiao' and method 'onClick'");
        target.registerxuexiao = Utils.castView(view6, R.id.registerxuexiao, "field 'registerxuexiao'", TextView.class);
        this.registerXuexiaoView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.xiaoqu, "field 'xiaoqu' and method 'onClick'");
        target.xiaoqu = Utils.castView(view7, R.id.xiaoqu, "field 'xiaoqu'", TextView.class);
        this.xiaoquView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.xuanzhexiaoqu, "field 'xuanzhexiaoqu' and method 'onClick'");
        target.xuanzhexiaoqu = Utils.castView(view8, R.id.xuanzhexiaoqu, "field 'xuanzhexiaoqu'", LinearLayout.class);
        this.xuanzhexiaoquView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.operator_register = Utils.findOptionalViewAsType(source, R.id.operator_register, "field 'operator_register'", TextView.class);
        // Only "method 'onClick'" is named here. This view gets a listener but no activity field,
        // so userAgreementView is the binding's only reference to it; the same holds for
        // privacyPolicyView below.
        View view9 = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
        this.userAgreementView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view10 = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
        this.privacyPolicyView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the activity into a local first, so the field can be cleared before the activity's
        // fields are.
        RegisterActivity target = boundActivity;
        // A second unbind, or one after the activity was never bound, throws IllegalStateException
        // rather than failing on null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            boundActivity = null;
            // After this point any activity code that reads these view fields gets null. Such code
            // must not run after unbind.
            target.mRegisterPhone = null;
            target.mRegisterPassword = null;
            target.mPasswordToggle = null;
            target.mRegisterPasswordConfirm = null;
            target.mPasswordConfirmToggle = null;
            target.mVerificationPhoneCode = null;
            target.mVerificationSend = null;
            target.mRegisterRuleCheckbox = null;
            target.mRegisterConfirm = null;
            target.rekatback = null;
            target.userName = null;
            target.nvimg = null;
            target.nvimg2 = null;
            target.nv = null;
            target.nanimg = null;
            target.nanimg2 = null;
            target.nan = null;
            target.passwordlinear = null;
            target.newpasswordlinear = null;
            target.registerxuexiao = null;
            target.xiaoqu = null;
            target.xuanzhexiaoqu = null;
            target.operator_register = null;
            // Each listener is removed before the reference is dropped, because the listeners
            // capture the activity. Without setOnClickListener(null), the views would keep the
            // activity reachable through their listeners.
            this.passwordToggleView.setOnClickListener(null);
            this.passwordToggleView = null;
            this.passwordConfirmToggleView.setOnClickListener(null);
            this.passwordConfirmToggleView = null;
            this.verificationSendView.setOnClickListener(null);
            this.verificationSendView = null;
            this.registerConfirmView.setOnClickListener(null);
            this.registerConfirmView = null;
            this.nvView.setOnClickListener(null);
            this.nvView = null;
            this.nanView.setOnClickListener(null);
            this.nanView = null;
            this.registerXuexiaoView.setOnClickListener(null);
            this.registerXuexiaoView = null;
            this.xiaoquView.setOnClickListener(null);
            this.xiaoquView = null;
            this.xuanzhexiaoquView.setOnClickListener(null);
            this.xuanzhexiaoquView = null;
            this.userAgreementView.setOnClickListener(null);
            this.userAgreementView = null;
            this.privacyPolicyView.setOnClickListener(null);
            this.privacyPolicyView = null;
            // The base binding is unbound last, after all of this class's state is cleared.
            super.unbind();
        }
    }
}
