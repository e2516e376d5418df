/*
 * Connects OpenLockTakeActivity's public view fields to views in its layout and later releases
 * them. The constructor looks up each id under a root view and stores the result in the activity.
 * unbind reverses that, after which this binder cannot be unbound again.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class OpenLockTakeActivity_ViewBinding extends BaseActivity_ViewBinding {
    public OpenLockTakeActivity target;

    @UiThread
    public OpenLockTakeActivity_ViewBinding(OpenLockTakeActivity target) {
        // With only the activity given, the root searched is the window's decor view, so every id
        // must exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenLockTakeActivity_ViewBinding(OpenLockTakeActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup names the class the view is cast to; the quoted field text is passed along
        // for use in its messages. All ten ids must resolve for binding to complete.
        target.erweima = Utils.findRequiredViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
        target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
        target.quhuoren = Utils.findRequiredViewAsType(source, R.id.quhuoren, "field 'quhuoren'", TextView.class);
        target.daxiao = Utils.findRequiredViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
        target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
        target.feiyong = Utils.findRequiredViewAsType(source, R.id.feiyong, "field 'feiyong'", TextView.class);
        target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    }

    @Override
    public void unbind() {
        OpenLockTakeActivity target = this.target;
        // target is cleared by the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to these views. The base binder is
        // released last.
        target.erweima = null;
        target.weizhi = null;
        target.quhuoren = null;
        target.daxiao = null;
        target.dianhua = null;
        target.feiyong = null;
        target.createDate = null;
        target.endDate = null;
        target.payType = null;
        target.datetime = null;

        super.unbind();
    }
}
