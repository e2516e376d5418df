/*
 * Hosts the laundry home as three tabs. Their fragments are built in initData and handed, with
 * matching tab entries, to a CommonTabLayout that swaps them into R.id.fl_change. setupPage sets
 * the shared TCP host and port on BaseApplication before building anything else. Leaving goes
 * through returnToHome, reached from the back key or a horizontal fling, which makes sure a live
 * HomeActivity exists and then finishes this one at most once. onDestroy resets static search
 * state on LaundryHomeFragment and stops the BleManager obtained with the pay order key.
 */
package com.cysanix.valranex.laundrydc.activity;

import ble.BleManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.laundrydc.fragment.CommonAddressFragment;
import com.cysanix.valranex.laundrydc.fragment.LaundryHomeFragment;
import com.cysanix.valranex.laundrydc.fragment.MyYuYueFragment;
import com.cysanix.valranex.laundrydc.model.TabEntity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class LaundryHomeActivity extends BaseActivity implements View.OnTouchListener {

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
    public CommonTabLayout tabLayout;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * initData reads tabTitles, tabIconsSelected and tabIconsUnselected by the same index, so all
     * three arrays and fragments must keep the same length and order.
     */
    public String[] tabTitles = {"洗衣", "常用位置", "预约记录"};//Tab标题
    public int[] tabIconsSelected = new int[]{R.mipmap.tab_home_unselect, R.mipmap.tab_position_check, R.mipmap.tab_laundryrecord_check};//Tab选中图标
    public int[] tabIconsUnselected = new int[]{R.mipmap.tab_speech_unselect, R.mipmap.tab_position_default, R.mipmap.tab_laundryrecord_default};//Tab未选中的图标
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();//Tab集合
    /**
     * Set by the first returnToHome call so that later calls do nothing.
     */
    public Boolean exited = false;
    public GestureDetector gestureDetector;
    public GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Minimum horizontal travel in pixels. The two differences below cover a swipe to the
            // left and one to the right; for example, moving from x 300 to x 200 gives 100 > 50
            // and triggers returnToHome.
            float fps = 50;
            float eventFps0 = event1.getX() - event2.getX();
            float eventFps1 = event2.getX() - event1.getX();
            if (eventFps0 > fps && Math.abs(velocityX) > 0 || eventFps1 > fps && Math.abs(velocityX) > 0) {
                // 切换页面
                returnToHome();
            }
            // Returns false so the fling is not reported as consumed.
            return false;
        }
    };

    public void returnToHome() {
        if (!exited) {
            // A new HomeActivity is started only when none exists or the existing one is
            // finishing.
            if (HomeActivity.instance == null) {
                Intent it = new Intent(context, HomeActivity.class);
                it.putExtra("path", "");
                startActivity(it);
            } else {
                if (HomeActivity.instance.isFinishing()) {
                    Intent it = new Intent(context, HomeActivity.class);
                    it.putExtra("path", "");
                    startActivity(it);
                }
            }
            finish();
        }
        exited = true;
    }

    public final void initData() {
        try {
            AdEventTracker.track(context);
            // The first tab's fragment receives the title extra from the launching intent.
            fragments.add(LaundryHomeFragment.newInstance(getIntent().getStringExtra("title")));
            fragments.add(CommonAddressFragment.newInstance());
            fragments.add(MyYuYueFragment.newInstance());
            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]));//初始化Tab集合
            }
        } catch (Exception e) {

        }
    }

    public final void initView() {
        tabLayout = (CommonTabLayout) findViewById(R.id.tl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dclaundryhomeactivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These statics outlive the activity, so they are reset here for the next visit.
        LaundryHomeFragment.keyword = "";
        LaundryHomeFragment.sortType = "1";
        LaundryHomeFragment.needRefresh = false;
        BleManager.getInstance(context, LaundryPayOrderActivity.payOrderKey).stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The key event is still passed to super afterwards.
                    returnToHome();
                    break;
            }
        } catch (Exception e) {

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Relies on gestureDetector, which is created in setupPage.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void setupPage(Bundle savedInstanceState) {
        try {
            // Set before initData creates the tab fragments.
            BaseApplication.socketHost = "laundry-tcp.example";
            BaseApplication.socketPort = 8005;
            setupTitleBar(false, false, "", "", 0, 0);
            initData();
            initView();
            gestureDetector = new GestureDetector(LaundryHomeActivity.this, flingListener);
            // Needs tabLayout from initView and the filled lists from initData, which is why the
            // calls above come in this order.
            tabLayout.setTabData(tabEntities, LaundryHomeActivity.this, R.id.fl_change, fragments);
        } catch (Exception e) {

        }
    }
}
