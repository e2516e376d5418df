/*
 * Inflates a header holding a FilterView and adds it to the list. itemData and islaundry do not
 * affect what is built. The bound FilterView is exposed through getFakeFilterView.
 */
package com.cysanix.valranex.laundry.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;

import header.AbsHeaderView;

public class HeaderFilterView extends AbsHeaderView<Object> {
    @BindView(R.id.fake_filterView)
    public FilterView fakeFilterView;

    /**
     * Returns null until fillView has inflated the layout and bound it.
     */
    public FilterView getFakeFilterView() {
        return fakeFilterView;
    }

    public HeaderFilterView(Activity activity) {
        super(activity);
    }





    @Override
    public void fillView(Object itemData, ListView listView, boolean islaundry) {
        View headerView = inflater
                .inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, headerView);
        listView.addHeaderView(headerView);
    }
}
