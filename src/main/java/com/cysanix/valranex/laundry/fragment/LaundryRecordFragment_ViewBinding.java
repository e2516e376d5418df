/*
 * Assigns LaundryRecordFragment's six view fields by looking each one up by id in the inflated
 * layout, and nulls them again on unbind so the fragment stops holding those views.
 */
package com.cysanix.valranex.laundry.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class LaundryRecordFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public LaundryRecordFragment target;

    @UiThread
    public LaundryRecordFragment_ViewBinding(LaundryRecordFragment target, View source) {
        this.target = target;

        // Each lookup passes the view id, a field description and the expected class to
        // Utils.findRequiredView.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
        target.relatBack = Utils.findRequiredViewAsType(source, R.id.relatBack, "field 'relatBack'", AutoRelativeLayout.class);
        target.laundryTitle = Utils.findRequiredViewAsType(source, R.id.laundry_title, "field 'laundryTitle'", TextView.class);
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", AutoLinearLayout.class);
        target.yuyue = Utils.findRequiredViewAsType(source, R.id.yuyue, "field 'yuyue'", TextView.class);
        target.dingdan = Utils.findRequiredViewAsType(source, R.id.dingdan, "field 'dingdan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LaundryRecordFragment target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before its fields are reset, so any later unbind call hits the
        // check above.
        this.target = null;

        target.viewPage = null;
        target.relatBack = null;
        target.laundryTitle = null;
        target.rlBar = null;
        target.yuyue = null;
        target.dingdan = null;
    }
}
