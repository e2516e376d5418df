/*
 * An activity that gives BaseActivity its layout resource through getLayoutId and leaves init
 * empty, so no code sets up views.
 */
package com.cysanix.valranex.reserve;

import android.os.Bundle;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;

public class Reserve8Activity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.reserve8activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
