/*
 * Hosts the laundry section as three tab pages: home, common locations and laundry records.
 * initialize calls initData, which builds the fragments and their matching tab entities, then
 * initView, which finds the tab layout, and only then passes both lists and the R.id.fl_change
 * container to setTabData. onDestroy resets static fields on LaundryHomeFragment so a later visit
 * starts from its defaults.
 */
package com.cysanix.valranex.laundry.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.laundry.fragment.CommonAddressFragment;
import com.cysanix.valranex.laundry.fragment.LaundryHomeFragment;
import com.cysanix.valranex.laundry.fragment.LaundryRecordFragment;
import com.cysanix.valranex.laundry.model.TabEntity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import com.flyco.tablayout.listener.CustomTabEntity;

public class LaundryHomeActivity extends BaseActivity {

    @BindView(R.id.webViewAd)
    public WebView webViewAd;
    @BindView(R.id.imageAd)
    public ImageView imageAd;
    @BindView(R.id.LinearAd)
    public LinearLayout LinearAd;
    @BindView(R.id.adguanbi)
    public LinearLayout adguanbi;
    @BindView(R.id.adtiaoguo)
    public TextView adtiaoguo;
    @BindView(R.id.AdTencent)
    public LinearLayout AdTencent;

    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * tabTitles, unselectedIcons and selectedIcons are read by the same index in initData, so all
     * three arrays must keep the same length and order as the fragments list.
     */
    public String[] tabTitles = {"洗衣", "常用位置", "洗衣记录"};
    public CommonTabLayout tabLayout;
    public int[] unselectedIcons = {
            R.mipmap.tab_home_unselect,
            R.mipmap.tab_position_check,
            R.mipmap.tab_laundryrecord_check};

    public int[] selectedIcons = {
            R.mipmap.tab_speech_unselect,
            R.mipmap.tab_position_default,
            R.mipmap.tab_laundryrecord_default};

    /**
     * Holds TabEntity objects in tab order, one for each fragment.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.laundryhomeactivity;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        try {
            setupTitleBar(false, false, "","",0,0);
            initData();
            initView();
            tabLayout.setTabData(tabEntities, this, R.id.fl_change, fragments);
        } catch (Exception e) {

        }
    }

    public final void initData() {
        try {
            // The "title" intent extra is passed on; getStringExtra gives null when the caller did
            // not set it.
            fragments.add(LaundryHomeFragment.newInstance(getIntent().getStringExtra("title")));
            fragments.add(CommonAddressFragment.newInstance());
            fragments.add(LaundryRecordFragment.newInstance());
            // Entry i pairs tabTitles[i] with unselectedIcons[i] and selectedIcons[i], in that
            // argument order.
            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabEntity(tabTitles[i], unselectedIcons[i], selectedIcons[i]));
            }
        } catch (Exception e) {

        }
    }

    public final void initView() {
        // Must run before setTabData in initialize; otherwise tabLayout is null there, the
        // exception is swallowed and no tabs appear.
        tabLayout = findViewById(R.id.tl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These statics outlive the activity, so they are set back to "" and "1" here rather than
        // carried into the next instance.
        LaundryHomeFragment.currentKey="";
        LaundryHomeFragment.currentType="1";
    }

}
