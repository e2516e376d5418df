/*
 * A two-tab wash-bath booking screen: the first tab books, the second shows booking records.
 * initView builds both fragments from intent extras and pairs each title with its selected and
 * unselected icons. It then finds the CommonTabLayout and passes it the tabs and fragments, which
 * it swaps inside fl_change. The steps must run in this order, because setTabData needs the filled
 * lists and the found layout. Any exception leaves the screen without tabs.
 */
package com.cysanix.valranex.ble.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ble.fragment.MyYuYueWashBathFragment;
import com.cysanix.valranex.ble.fragment.WashBathHomeFragment;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.laundry.model.TabEntity;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;

public class ToMakeAnAppointmentWashBathActivity extends BaseActivity {

    public CommonTabLayout tabLayout;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Titles, selected icons and unselected icons are read by the same index and must match the
     * fragment order: 0 is booking, 1 is records.
     */
    public String[] tabTitles = {"洗浴预约", "预约记录"};
    public int[] selectedIcons = {R.mipmap.washbathhometrue, R.mipmap.tab_laundryrecord_check};
    public int[] unselectedIcons = {R.mipmap.washbathhomefalse, R.mipmap.tab_laundryrecord_default};
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.tomakeanappointmentwashbathactivity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        try {
            setupTitleBar(false, false, "", "", 0, 0);
            initFragmentsAndTabs();
            initTabLayout();
            tabLayout.setTabData(tabEntities, this, R.id.fl_change, fragments);
        } catch (Exception e) {

        }

    }


    public final void initFragmentsAndTabs() {
        try {
            Intent intent = getIntent();
            // Extras that are missing default to 0 or 0.0 and are passed unchanged to
            // WashBathHomeFragment.
            int type = intent.getIntExtra("type", 0);
            double thresholdValue = getIntent().getDoubleExtra("thresholdValue", 0.0d);
            String thresholdPrompt = getIntent().getStringExtra("thresholdPrompt");

            int defaultType = getIntent().getIntExtra("defaultType", 0);

            String balances = getIntent().getStringExtra("balances");

            fragments.add(WashBathHomeFragment.newInstance(type, balances, thresholdValue, thresholdPrompt, defaultType));
            fragments.add(MyYuYueWashBathFragment.newInstance());

            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
            }
        } catch (Exception e) {

        }

    }


    public final void initTabLayout() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
