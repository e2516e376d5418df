/*
 * Assigns the seven detail TextViews of ZHGZQUCaptureActivity by looking each id up in a source
 * view, and clears them again on unbind.
 */
package com.cysanix.valranex.zhgz.scanqu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class ZHGZQUCaptureActivity_ViewBinding extends BaseActivity_ViewBinding {
    public ZHGZQUCaptureActivity target;

    @UiThread
    public ZHGZQUCaptureActivity_ViewBinding(ZHGZQUCaptureActivity target) {
        // With no source given, the activity's decor view is searched, so every view in its window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZHGZQUCaptureActivity_ViewBinding(ZHGZQUCaptureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
        target.daxiao = Utils.findRequiredViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.startDate, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    }

    @Override
    public void unbind() {
        ZHGZQUCaptureActivity target = this.target;
        // A second unbind throws, because target is already null. The first one clears the
        // activity's fields before the base class unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weizhi = null;
        target.daxiao = null;
        target.name = null;
        target.tel = null;
        target.startDate = null;
        target.endDate = null;
        target.payType = null;

        super.unbind();
    }
}
