/*
 * Binds the twelve annotated views of ErrorAdminOpenLockTakeActivity to its layout and releases
 * them on unbind. The activity-only constructor delegates with the window's decor view as root.
 * The full constructor lets BaseActivity_ViewBinding bind first and then resolves each field by id
 * with Utils.findRequiredViewAsType. The binding's target reference doubles as the
 * once-only guard for unbind.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity_ViewBinding;

public class ErrorAdminOpenLockTakeActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Null after unbind; that null is what stops a second clearing.
     */
    public ErrorAdminOpenLockTakeActivity target;

    @UiThread
    public ErrorAdminOpenLockTakeActivity_ViewBinding(ErrorAdminOpenLockTakeActivity target) {
        // Every id is therefore searched for within the activity's whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ErrorAdminOpenLockTakeActivity_ViewBinding(ErrorAdminOpenLockTakeActivity target, View source) {
        super(target, source);
        this.target = target;

        // erweima is the only ImageView; the class passed for each field is the type it is
        // declared with in the activity.
        target.erweima = Utils.findRequiredViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
        target.weizhi = Utils.findRequiredViewAsType(source, R.id.weizhi, "field 'weizhi'", TextView.class);
        target.quhuoren = Utils.findRequiredViewAsType(source, R.id.quhuoren, "field 'quhuoren'", TextView.class);
        target.daxiao = Utils.findRequiredViewAsType(source, R.id.daxiao, "field 'daxiao'", TextView.class);
        target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
        target.feiyong = Utils.findRequiredViewAsType(source, R.id.feiyong, "field 'feiyong'", TextView.class);
        target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDate'", TextView.class);
        target.chaoshilingqu = Utils.findRequiredViewAsType(source, R.id.chaoshilingqu, "field 'chaoshilingqu'", TextView.class);
        target.adminName = Utils.findRequiredViewAsType(source, R.id.adminName, "field 'adminName'", TextView.class);
        target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
        target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);

    }

    @Override
    public void unbind() {
        ErrorAdminOpenLockTakeActivity target = this.target;
        // A repeated unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so a field added there needs a
        // matching line in this method.
        target.erweima = null;
        target.weizhi = null;
        target.quhuoren = null;
        target.daxiao = null;
        target.dianhua = null;
        target.feiyong = null;
        target.createDate = null;
        target.endDate = null;
        target.chaoshilingqu = null;
        target.adminName = null;
        target.payType = null;
        target.datetime = null;


        // Base bindings are released after this class's own, the reverse of construction.
        super.unbind();
    }
}
