/*
 * Hosts a dormitory screen with three tabs (repair, advice, announcement) that share one fragment
 * container. Each tab's fragment is created with the building id on first selection, added under a
 * fixed tag, and afterwards only shown or hidden. initViews first looks the fragments up by those
 * tags, so instances the FragmentManager restored after recreation are reused instead of being
 * added again. A tab click calls setTabSelection and recolors the labels: white for the selected
 * tab and gray (153, 153, 153) for the others.
 */
package com.cysanix.valranex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysanix.valranex.fragment.dormitory_homepage.AdviceFragment;
import com.cysanix.valranex.fragment.dormitory_homepage.BaoXiuFragment;
import com.cysanix.valranex.fragment.dormitory_homepage.GonggaoFragment;

public class QinManagerActivity extends FragmentActivity {
    /**
     * Building id, passed to each tab fragment's constructor.
     */
    private String mBuilding_id;
    RadioButton radio_bt_left, radio_bt_right, radio_bt_gonggao;
    private ImageView dhp_back;
    private FrameLayout content_of_f;
    private BaoXiuFragment baoXiuFragment;
    private AdviceFragment adviceFragment;
    private GonggaoFragment gonggaoFragment;
    private FragmentManager mFManager;
    private TextView dormitory_home_page_name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorm_homepage);
        mBuilding_id=getIntent().getStringExtra("building_id");
        // initViews must run first, because setTabSelection needs mFManager and any fragments
        // recovered by tag.
        initViews();
        bindListener();
        setTabSelection(0);
        // Checks the left button and makes it white so the buttons match tab 0, which was just
        // shown.
        radio_bt_left.setChecked(true);
        radio_bt_left.setTextColor(Color.WHITE);

    }
    private void bindListener() {
        dhp_back.setOnClickListener(mListener);
        radio_bt_left.setOnClickListener(mListener);
        radio_bt_right.setOnClickListener(mListener);
        radio_bt_gonggao.setOnClickListener(mListener);
    }

    private void initViews() {
        dhp_back = (ImageView) findViewById(R.id.dhp_back);
        radio_bt_left = (RadioButton) findViewById(R.id.radio_bt_left);
        radio_bt_right = (RadioButton) findViewById(R.id.radio_bt_right);
        radio_bt_gonggao = (RadioButton) findViewById(R.id.radio_bt_gonggao);
        dormitory_home_page_name = (TextView) findViewById(R.id.dormitory_home_page_name);
        mFManager = getSupportFragmentManager();
        // On a fresh launch these lookups return null, and the fragments are created lazily. After
        // system recreation they return the restored instances, so the null checks in
        // setTabSelection skip re-adding them.
        baoXiuFragment = (BaoXiuFragment) mFManager.findFragmentByTag("baoXiu");
        adviceFragment = (AdviceFragment) mFManager.findFragmentByTag("advice");
        gonggaoFragment = (GonggaoFragment) mFManager.findFragmentByTag("gonggao");
        String name=getIntent().getStringExtra("building_name");
        // A missing or empty building_name leaves the title from the layout unchanged.
        if (!TextUtils.isEmpty(name)){
            dormitory_home_page_name.setText(name);
        }
    }
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dhp_back:
                    finish();
                    break;
                // Each case selects one tab and resets all three label colors, so exactly one
                // label is white.
                case R.id.radio_bt_left:
                    setTabSelection(0);
                    radio_bt_left.setTextColor(Color.WHITE);
                    radio_bt_right.setTextColor(Color.rgb(153, 153, 153));
                    radio_bt_gonggao.setTextColor(Color.rgb(153, 153, 153));
                    break;
                case R.id.radio_bt_right:
                    setTabSelection(1);
                    radio_bt_left.setTextColor(Color.rgb(153, 153, 153));
                    radio_bt_right.setTextColor(Color.WHITE);
                    radio_bt_gonggao.setTextColor(Color.rgb(153, 153, 153));
                    break;
                case R.id.radio_bt_gonggao:
                    setTabSelection(2);
                    radio_bt_left.setTextColor(Color.rgb(153, 153, 153));
                    radio_bt_right.setTextColor(Color.rgb(153, 153, 153));
                    radio_bt_gonggao.setTextColor(Color.WHITE);
                    break;
            }
        }
    };
    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示报修，1表示建议，2表示公告。
     */
    final void setTabSelection(int index) {
        // Everything is hidden first in the same transaction, so only the selected fragment ends
        // up visible.
        FragmentTransaction transaction = mFManager.beginTransaction();
        hideFragments(transaction);
        // An index outside 0 to 2 hides every tab and shows none.
        switch (index) {
            case 0:
                if (baoXiuFragment == null) {
                    baoXiuFragment = new BaoXiuFragment(mBuilding_id);
                    // The tag must match the lookup in initViews, or a recreated activity would
                    // add a duplicate fragment.
                    transaction.add(R.id.fm_container, baoXiuFragment, "baoXiu");
                } else {
                    transaction.show(baoXiuFragment);
                }
                break;
            case 1:
                if (adviceFragment == null) {
                    adviceFragment = new AdviceFragment(mBuilding_id);
                    transaction.add(R.id.fm_container, adviceFragment, "advice");
                } else {
                    transaction.show(adviceFragment);
                }
                break;
            case 2:
                if (gonggaoFragment == null) {
                    gonggaoFragment = new GonggaoFragment(mBuilding_id);
                    transaction.add(R.id.fm_container, gonggaoFragment, "gonggao");
                } else {
                    transaction.show(gonggaoFragment);
                }
                break;
        }
        // commit schedules the transaction asynchronously, and it throws IllegalStateException if
        // called after the activity has saved its state.
        transaction.commit();
    }
    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Tabs never opened are still null and are skipped.
        if (baoXiuFragment != null) {
            transaction.hide(baoXiuFragment);
        }
        if (adviceFragment != null) {
            transaction.hide(adviceFragment);
        }
        if (gonggaoFragment != null) {
            transaction.hide(gonggaoFragment);
        }
    }
}
