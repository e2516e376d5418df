/*
 * A fragment that gives BaseFragment its layout resource through getLayoutId, and whose init hook
 * is empty, so no views are set up in code.
 */
package com.cysanix.valranex.reserve;

import android.os.Bundle;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;

/**
 * @Description 预留页面3 Fragment
 */
public class Reserve3Fragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.reserve3fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
