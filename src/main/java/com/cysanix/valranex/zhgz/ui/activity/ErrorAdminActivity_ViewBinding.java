/*
 * Connects ErrorAdminActivity's annotated view fields to views in its layout and disconnects them
 * again. The one-argument constructor uses the activity's decor view as the root. The two-argument
 * form accepts any root, lets BaseActivity_ViewBinding bind the base fields first, then assigns
 * each field by id through Utils.findRequiredViewAsType.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class ErrorAdminActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity being bound; it becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    public ErrorAdminActivity target;

    @UiThread
    public ErrorAdminActivity_ViewBinding(ErrorAdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorAdminActivity_ViewBinding(ErrorAdminActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup passes a description naming the field and its declared class; the id here
        // must match the @BindView id on the same field.
        target.close_notice = Utils.findRequiredViewAsType(source, R.id.close_notice, "field 'close_notice'", AppCompatButton.class);
        target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
        target.daxiao = Utils.findRequiredViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
        target.dizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'dizhi'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);

    }

    @Override
    public void unbind() {
        ErrorAdminActivity target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; code touching them
        // after this meets null.
        target.close_notice = null;
        target.weizhi = null;
        target.daxiao = null;
        target.name = null;
        target.dianhua = null;
        target.dizhi = null;
        target.startDate = null;
        target.endDate = null;
        target.payType = null;


        // Base bindings are cleared last, the reverse of the constructor, which bound them first.
        super.unbind();
    }
}
