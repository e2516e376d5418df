/*
 * Binds LaundryHomeFragment's fields to views found by id under the given root: the list, filter
 * view, refresh layout with its header and footer, the scan and back containers, the button and
 * the title. unbind releases them again. The types used here fix what LaundryHomeFragment's fields
 * must accept: relatBack is looked up as a plain RelativeLayout, and the view under R.id.listView
 * as a ListView.
 */
package com.cysanix.valranex.laundrydc.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.cysanix.valranex.R;
import com.cysanix.valranex.laundry.view.FilterView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class LaundryHomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; it becomes null after unbind, which is how a second unbind
     * is detected.
     */
    public LaundryHomeFragment target;

    @UiThread
    public LaundryHomeFragment_ViewBinding(LaundryHomeFragment target, View source) {
        this.target = target;

        // Each view is resolved by its resource id and cast to the stated class, so the layout
        // must contain these ids with matching view types.
        target.smoothListView = Utils.findOptionalViewAsType(source, R.id.listView, "field 'smoothListView'", ListView.class);
        target.realFilterView = Utils.findOptionalViewAsType(source, R.id.dcreal_filterView, "field 'realFilterView'", FilterView.class);
        target.mHomeRefresh = Utils.findOptionalViewAsType(source, R.id.home_refresh, "field 'mHomeRefresh'", SmartRefreshLayout.class);
        target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        target.footer = Utils.findOptionalViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.relatScan = Utils.findOptionalViewAsType(source, R.id.relatScan, "field 'relatScan'", RelativeLayout.class);
        target.relatBack = Utils.findOptionalViewAsType(source, R.id.relatBack, "field 'relatBack'", RelativeLayout.class);
        target.btn = Utils.findOptionalViewAsType(source, R.id.btn, "field 'btn'", Button.class);
        target.laundry_title = Utils.findOptionalViewAsType(source, R.id.laundry_title, "field 'laundry_title'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LaundryHomeFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the views, while the
        // fragment object itself may stay alive.
        target.smoothListView = null;
        target.realFilterView = null;
        target.mHomeRefresh = null;
        target.header = null;
        target.footer = null;
        target.relatScan = null;
        target.relatBack = null;
        target.btn = null;
        target.laundry_title = null;

    }

}
