/*
 * Fills AboutAppActivity's four layout-backed fields, the web container and three clickable text
 * views, from the window's view tree, and clears them again in unbind. The WebView field is not
 * bound here because the activity creates it itself.
 */
package com.cysanix.valranex.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class AboutAppActivity_ViewBinding extends BaseActivity_ViewBinding {
    public AboutAppActivity target;

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target) {
        // Binds against the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
        // The base binding is built first with the same target and root view.
        super(target, source);

        this.target = target;

        target.mAboutWebGroup = Utils.findRequiredViewAsType(source, R.id.about_app_group, "field 'mAboutWebGroup'", LinearLayout.class);
        target.user_agreement_about = Utils.findRequiredViewAsType(source, R.id.user_agreement_about, "field 'user_agreement_about'", TextView.class);
        target.privacy_policy_about = Utils.findRequiredViewAsType(source, R.id.privacy_policy_about, "field 'privacy_policy_about'", TextView.class);
        target.register_rule_checkbox = Utils.findRequiredViewAsType(source, R.id.register_rule_checkbox, "field 'register_rule_checkbox'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutAppActivity target = this.target;
        // this.target is cleared before the fields, so a second unbind fails with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAboutWebGroup = null;
        target.user_agreement_about = null;
        target.privacy_policy_about = null;
        target.register_rule_checkbox = null;

        super.unbind();
    }
}
