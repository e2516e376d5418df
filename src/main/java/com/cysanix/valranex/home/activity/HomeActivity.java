package com.cysanix.valranex.home.activity;

import android.os.Bundle;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.home.fragment.MainFragment;

/**
 * The home screen: hosts MainFragment (the bottom bar and its tabs). It is reached after the
 * launch screen or a login; the "path" extra names the page that sent the user here.
 */
public class HomeActivity extends BaseActivity {
    /** The open home screen, or null. */
    public static HomeActivity instance;
    /** Whether the home tab (rather than another tab) is shown; MainFragment keeps it. */
    public static boolean isHomeTabSelected = true;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        instance = this;
        initTitleBar(false, false, "", "", 0, 0);
        if (findFragment(MainFragment.class) == null) {
            loadRootFragment(R.id.home_container, MainFragment.newInstance(MainFragment.DEFAULT_TAB));
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
