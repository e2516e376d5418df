/*
 * Assigns eleven public view fields of PayZhgzActivity from layout views whose ids match the field
 * names, and sets them all to null again in unbind. Besides text views, these include a button and
 * two linear layouts. Each lookup names the class its field must hold.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class PayZhgzActivity_ViewBinding extends BaseActivity_ViewBinding {
    public PayZhgzActivity target;

    @UiThread
    public PayZhgzActivity_ViewBinding(PayZhgzActivity target) {
        // The one-argument form searches the activity window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayZhgzActivity_ViewBinding(PayZhgzActivity target, View source) {
        super(target, source);

        this.target = target;

        // close_notice is looked up as AppCompatButton, and addPay and addPay2 as LinearLayout, so
        // the views under these ids must be of those types.
        target.close_notice = Utils.findRequiredViewAsType(source, R.id.close_notice, "field 'close_notice'", AppCompatButton.class);
        target.addPay = Utils.findRequiredViewAsType(source, R.id.addPay, "field 'addPay'", LinearLayout.class);
        target.addPay2 = Utils.findRequiredViewAsType(source, R.id.addPay2, "field 'addPay2'", LinearLayout.class);
        target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
        target.daxiao = Utils.findRequiredViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
        target.qian = Utils.findRequiredViewAsType(source, R.id.qian, "field 'qian'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    }

    @Override
    public void unbind() {
        PayZhgzActivity target = this.target;
        // Clearing target first makes any later unbind call throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eleven fields are nulled before the base binder is released.
        target.close_notice = null;
        target.addPay = null;
        target.addPay2 = null;
        target.weizhi = null;
        target.daxiao = null;
        target.name = null;
        target.dianhua = null;
        target.qian = null;
        target.startDate = null;
        target.endDate = null;
        target.payType = null;

        super.unbind();
    }
}
