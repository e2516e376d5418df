/*
 * Binds the device list for DeviceMainActivity. One constructor searches the window's decor view,
 * and the other looks up device_rv in a given source and stores it in mDeviceRv. unbind clears
 * that field and the target, then hands over to the base class.
 */
package com.cysanix.valranex.device.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity2_ViewBinding;

public class DeviceMainActivity_ViewBinding extends BaseActivity2_ViewBinding {
    public DeviceMainActivity target;


    @UiThread
    public DeviceMainActivity_ViewBinding(DeviceMainActivity target) {
        // The decor view is the window's root, so the lookup covers the whole content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceMainActivity_ViewBinding(DeviceMainActivity target, View source) {
        super(target, source);
        this.target = target;

        // A required lookup, so a missing or wrongly typed device_rv fails here.
        target.mDeviceRv = Utils.findRequiredViewAsType(source, R.id.device_rv, "field 'mDeviceRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DeviceMainActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDeviceRv = null;

        super.unbind();
    }
}
