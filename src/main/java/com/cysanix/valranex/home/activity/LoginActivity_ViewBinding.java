/*
 * Connects LoginActivity's fields to the views in its layout and routes seven clickable views to
 * the activity's single onClick handler. The constructor looks up every view under a root view,
 * writes the results into the activity's public fields, and keeps its own reference to each click
 * target. unbind later uses those references to detach the listeners and null everything out. Both
 * construction and unbinding are marked for the UI thread, and unbind may run only once.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set to null by unbind; a null value here is how a second unbind call is detected.
     */
    public LoginActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can still remove that
     * listener after the activity's own fields are cleared.
     */
    public View viewLogin;
    public View viewPasswordToggle;
    public View viewRegister;
    public View viewForgetPwd;
    public View viewWechat;
    public View viewUserAgreement;
    public View viewPrivacyPolicy;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // Lets the base binding do its own work against the same root before this class binds its
        // fields.
        super(target, source);
        this.target = target;

        // Each lookup pairs a layout id with the field that receives it, and the quoted text
        // describes that field. The field record comes from R.id.recordBackToLogin, not from an id
        // of the same name.
        target.record = Utils.findOptionalViewAsType(source, R.id.recordBackToLogin, "field 'record'", TextView.class);
        target.phone = Utils.findOptionalViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.phoneBg = Utils.findOptionalViewAsType(source, R.id.phoneBg, "field 'phoneBg'", RelativeLayout.class);
        target.pwd = Utils.findOptionalViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        target.pwdBg = Utils.findOptionalViewAsType(source, R.id.pwdBg, "field 'pwdBg'", RelativeLayout.class);
        target.phoneTxt = Utils.findOptionalViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
        target.pwdTxt = Utils.findOptionalViewAsType(source, R.id.pwdTxt, "field 'pwdTxt'", TextView.class);
        // mPasswordToggle is the icon itself; its click handler sits on a different view,
        // password_toggle_relat, bound further down.
        target.mPasswordToggle = Utils.findOptionalViewAsType(source, R.id.password_toggle, "field 'mPasswordToggle'", ImageView.class);
        target.WxIs = Utils.findOptionalViewAsType(source, R.id.WxIs, "field 'WxIs'", LinearLayout.class);
        // The login button is both a field and a click target. It is found once as a plain View,
        // cast to Button for the field, and the same instance is kept in viewLogin.
        View view = Utils.findRequiredView(source, R.id.login, "field 'Btnlogin' and method 'onClick'");
        target.Btnlogin = Utils.castView(view, R.id.login, "field 'Btnlogin'", Button.class);
        viewLogin = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the rest to
        // doClick, which hands the clicked view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same onClick, so the activity has to tell them
                // apart by the view it receives.
                target.onClick(p0);
            }
        });
        target.versionName = Utils.findOptionalViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
        target.mRegisterRuleCheckbox = Utils.findOptionalViewAsType(source, R.id.register_rule_checkbox, "field 'mRegisterRuleCheckbox'", AppCompatCheckBox.class);
        // The remaining click targets are not stored in activity fields; only this binding keeps
        // them, in the view fields declared above.
        view = Utils.findRequiredView(source, R.id.password_toggle_relat, "method 'onClick'");
        viewPasswordToggle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.icWechar, "method 'onClick'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied to a local and the field is cleared first, so a second call
        // throws IllegalStateException instead of running on already cleared state.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree.
        target.record = null;
        target.phone = null;
        target.phoneBg = null;
        target.pwd = null;
        target.pwdBg = null;
        target.phoneTxt = null;
        target.pwdTxt = null;
        target.mPasswordToggle = null;
        target.WxIs = null;
        target.Btnlogin = null;
        target.versionName = null;
        target.mRegisterRuleCheckbox = null;

        // Listeners are removed before the references are dropped; otherwise a later click could
        // still reach the activity through these views.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewPasswordToggle.setOnClickListener(null);
        viewPasswordToggle = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;

        // The base binding is released last, after this class has let go of everything it set.
        super.unbind();
    }
}
