/*
 * An activity that gives BaseActivity its layout resource through getLayoutId and leaves its init
 * hook empty, so no code sets up views.
 */
package com.cysanix.valranex.reserve;

import android.os.Bundle;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;

/**
 * @Description 预留页面9
 */
public class Reserve9Activity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.reserve9activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
