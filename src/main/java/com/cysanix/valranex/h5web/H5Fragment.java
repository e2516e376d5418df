/*
 * A web tab of the main screen (coupons, member, cart, water store, shop). Choosing one of those
 * tabs opens its page as a screen of its own and leaves the current tab shown, so this fragment
 * only holds the tab's place among the main screen's fragments.
 */
package com.cysanix.valranex.h5web;

import android.os.Bundle;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;

public class H5Fragment extends BaseFragment {

    public static H5Fragment newInstance() {
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5_fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }
}
