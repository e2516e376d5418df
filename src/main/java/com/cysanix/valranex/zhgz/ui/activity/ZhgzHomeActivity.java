/*
 * Home screen with two tabs over a ViewPager, with separate pagers for the user role and the admin
 * role, chosen by the static currentRole. initData hides the admin pager, sets the title and sends
 * two requests. A 1000 reply to the manager-info request stores managerInfo and runs setupViews,
 * which wires the clicks, labels the tabs and builds the pager for the current role. The role
 * dialog calls switchRole, which swaps pager visibility and builds the admin pager on first use.
 * The public statics outlive each instance, so onDestroy resets the role, scanMode and
 * managerInfo.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.zhgz.scan.ZHGZCaptureActivity;
import com.cysanix.valranex.zhgz.ui.activity.adapter.BaseFragmentAdapter;
import com.cysanix.valranex.zhgz.ui.dialog.MzNoticeDialog;
import com.cysanix.valranex.zhgz.ui.fragment.AdminMyDepositFragment;
import com.cysanix.valranex.zhgz.ui.fragment.AdminMyTakeFragment;
import com.cysanix.valranex.zhgz.ui.fragment.MyDepositFragment;
import com.cysanix.valranex.zhgz.ui.fragment.MyTakeFragment;
import com.tencent.smtt.sdk.WebView;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import model.ManagerInfo;

import dialog.RoleDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.cysanix.valranex.common.DensityUtil;

import app.config.ApiHelper;

public class ZhgzHomeActivity extends BaseActivity {

    @BindView(R.id.AdTencent)
    public LinearLayout AdTencent;
    @BindView(R.id.webViewAd)
    public WebView webViewAd;
    @BindView(R.id.LinearAd)
    public LinearLayout LinearAd;
    @BindView(R.id.adguanbi)
    public LinearLayout adguanbi;
    @BindView(R.id.imageAd)
    public ImageView imageAd;
    @BindView(R.id.adtiaoguo)
    public TextView adtiaoguo;
    /**
     * Both pagers are looked up with findViewById in initData, not bound by annotation, so they
     * are null until initData runs.
     */
    public ViewPager userPager;
    public ViewPager adminPager;
    /**
     * Replaced with a new list on every setupPagers call; it holds only the two fragments of the
     * role current at that call.
     */
    public List<Fragment> fragments;
    public BaseFragmentAdapter userAdapter;

    public BaseFragmentAdapter adminAdapter;
    @BindView(R.id.relatBack)
    public RelativeLayout relatBack;
    @BindView(R.id.relatScan)
    public RelativeLayout relatScan;
    @BindView(R.id.tab1)
    public RelativeLayout tab1;
    @BindView(R.id.tab2)
    public RelativeLayout tab2;
    @BindView(R.id.laundry_title)
    public TextView laundry_title;
    @BindView(R.id.tab1txt)
    public TextView tab1txt;
    @BindView(R.id.tab2txt)
    public TextView tab2txt;
    @BindView(R.id.tab1view)
    public View tab1view;
    @BindView(R.id.tab2view)
    public View tab2view;
    @BindView(R.id.zhgzsaoyisao)
    public ImageView zhgzsaoyisao;
    /**
     * Every check compares against USER_ROLE with equals, so any other role value is treated as
     * admin throughout this class.
     */
    public static String USER_ROLE = "USER";
    public static String ADMIN_ROLE = "ADMIN";
    /**
     * Starts at 1, becomes 2 when an admin starts a scan, and goes back to 1 only in onDestroy.
     */
    public static int scanMode = 1;
    /**
     * Index 0 labels tab1 and index 1 labels tab2, matching the order in which setupPagers adds
     * the fragments.
     */
    public String[] userTabTitles = {"我的取", "我的存"};
    public String[] adminTabTitles = {"超时订单", "违规订单"};
    public static String currentRole = USER_ROLE;
    /**
     * Kept as text; it stays "15" unless loadQrInvalidTime gets a 1000 reply and replaces it with
     * that reply's "data" value.
     */
    public static String qrcodeInvalidTime = "15";
    /**
     * Null until the manager-info request returns code 1000; onDestroy sets it back to null.
     */
    public static ManagerInfo managerInfo;


    @Override
    public void initData(Bundle bundle) {
        try {
            String titleString = getIntent().getStringExtra("title");
            initTitleBar(false, false, "", "", 0, R.mipmap.zhgztutitlebg);
            userPager = findViewById(R.id.viewpager);
            adminPager = findViewById(R.id.viewpager2);
            // The admin pager starts hidden; only switchRole makes it visible.
            adminPager.setVisibility(View.GONE);
            laundry_title.setText(titleString);
            // Both requests start at once; each one calls showLoading itself and calls hideLoading
            // in its own onFinish.
            loadManagerInfo();
            loadQrInvalidTime();

        } catch (Exception ignore) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.zhgzhomeactivity;
    }

    /**
     * Runs from the manager-info callback, so relatScan can open the role dialog only after
     * managerInfo has been filled.
     */
    public final void setupViews() {
        try {
            relatScan.setOnClickListener(v ->
            {
                showRoleDialog(v);
            });
            relatBack.setOnClickListener(v ->
                    onBackClicked(v)
            );
            zhgzsaoyisao.setOnClickListener(v ->
                    onScanClicked(v)
            );

            refreshTabs();
            // The notice dialog appears whenever the stored flag is false; nothing in this class
            // sets that flag.
            if (!PrefsUtils.getBoolean(mActivity, "mianzhexieyi", "mianzhexieyikey", false) ) {
                MzNoticeDialog mzNoticeDialog = new MzNoticeDialog(this);
                mzNoticeDialog.show();
            }

        } catch (Exception e) {

        }
    }


    /**
     * Sets the labels for the role, highlights tab1, then rebuilds the fragments and adapter for
     * that role and notifies it. For example, with currentRole set to ADMIN, tab1 shows
     * adminTabTitles[0] and only adminAdapter is rebuilt.
     */
    public final void refreshTabs() {
        try {
            if (currentRole.equals(USER_ROLE)) {
                tab1txt.setText(userTabTitles[0]);
                tab2txt.setText(userTabTitles[1]);
            } else {
                tab1txt.setText(adminTabTitles[0]);
                tab2txt.setText(adminTabTitles[1]);
            }
            tab1txt.setTextColor(getResources().getColor(R.color.colorPrimary));
            tab1view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            tab2txt.setTextColor(getResources().getColor(R.color.black_99));
            tab2view.setBackgroundColor(getResources().getColor(R.color.ffffff));
            tab1.setOnClickListener(v ->
                    onTab1Clicked(v)
            );
            tab2.setOnClickListener(v ->
                    onTab2Clicked(v)
            );
            // Each call makes new fragments and a new adapter for the current role; the other
            // role's adapter is left as it was.
            setupPagers();
            if (currentRole.equals(USER_ROLE)) {
                if (userAdapter != null) {
                    userAdapter.notifyDataSetChanged();
                }
            } else {
                if (adminAdapter != null) {
                    adminAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the pager for the current role gets an adapter. With the default USER role,
     * adminAdapter stays null until switchRole first moves to admin and calls refreshTabs.
     */
    public final void setupPagers() {
        try {
            fragments = new ArrayList<>();
            if (currentRole.equals(USER_ROLE)) {
                // Each fragment receives the role string current at the time it is built.
                fragments.add(MyTakeFragment.newInstance(currentRole));
                fragments.add(MyDepositFragment.newInstance(currentRole));
            } else {
                fragments.add(AdminMyTakeFragment.newInstance(currentRole));
                fragments.add(AdminMyDepositFragment.newInstance(currentRole));
            }

            if (currentRole.equals(USER_ROLE)) {
                userAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, userTabTitles);
                userPager.setAdapter(userAdapter);
                // Keeps the tab highlight in step with swipes: page 0 highlights tab1, and any
                // other page highlights tab2.
                userPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (position == 0) {
                            tab1txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tab1view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            tab2txt.setTextColor(getResources().getColor(R.color.black_99));
                            tab2view.setBackgroundColor(getResources().getColor(R.color.ffffff));
                        } else {
                            tab2txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tab2view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            tab1txt.setTextColor(getResources().getColor(R.color.black_99));
                            tab1view.setBackgroundColor(getResources().getColor(R.color.ffffff));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            } else {
                // Only Resources.NotFoundException is caught here; any other exception reaches the
                // outer catch and ends setupPagers quietly.
                try {
                    adminAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, adminTabTitles);
                    adminPager.setAdapter(adminAdapter);
                    adminPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (position == 0) {
                                tab1txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tab1view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                tab2txt.setTextColor(getResources().getColor(R.color.black_99));
                                tab2view.setBackgroundColor(getResources().getColor(R.color.ffffff));
                            } else {
                                tab2txt.setTextColor(getResources().getColor(R.color.colorPrimary));
                                tab2view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                tab1txt.setTextColor(getResources().getColor(R.color.black_99));
                                tab1view.setBackgroundColor(getResources().getColor(R.color.ffffff));
                            }
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                } catch (Resources.NotFoundException ignored) {

                }

            }
        } catch (Exception ignored) {
        }
    }

    private void onTab1Clicked(View v) {
        // The click goes ahead only when ClickUtils.isFastClick() returns true; otherwise the tap
        // is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        tab1txt.setTextColor(getResources().getColor(R.color.colorPrimary));
        tab1view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab2txt.setTextColor(getResources().getColor(R.color.black_99));
        tab2view.setBackgroundColor(getResources().getColor(R.color.ffffff));
        if (currentRole.equals(USER_ROLE)) {
            // Turning the pager also fires onPageSelected, which sets these same colours again.
            userPager.setCurrentItem(0);
        } else {
            adminPager.setCurrentItem(0);
        }
    }

    private void onTab2Clicked(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        tab2txt.setTextColor(getResources().getColor(R.color.colorPrimary));
        tab2view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab1txt.setTextColor(getResources().getColor(R.color.black_99));
        tab1view.setBackgroundColor(getResources().getColor(R.color.ffffff));
        if (currentRole.equals(USER_ROLE)) {
            userPager.setCurrentItem(1);
        } else {
            adminPager.setCurrentItem(1);
        }
    }

    private void onScanClicked(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The two branches build the same scanner configuration; they differ only in the "type"
        // extra and the scanMode change.
        if (currentRole.equals(USER_ROLE)) {
            Intent intent2 = new Intent(mActivity, ZHGZCaptureActivity.class);
            ZxingConfig config2 = new ZxingConfig();
            config2.setPlayBeep(true);
            config2.setShake(true);
            config2.setShowbottomLayout(false);
            config2.setDecodeBarCode(false);
            config2.setDecodeBarCode(true);
            config2.setReactColor(R.color.colorAccent);
            config2.setFrameLineColor(R.color.ffffff);
            config2.setScanLineColor(R.color.colorAccent);
            config2.setFullScreenScan(false);
            intent2.putExtra("zxingConfig", config2);
            // "CUN" is passed for the user role and "ADMIN" for every other role.
            intent2.putExtra("type", "CUN");
            startActivity(intent2);
        } else {
            Intent intent2 = new Intent(mActivity, ZHGZCaptureActivity.class);
            ZxingConfig config2 = new ZxingConfig();
            config2.setPlayBeep(true);
            config2.setShake(true);
            config2.setShowbottomLayout(false);
            config2.setDecodeBarCode(false);
            config2.setDecodeBarCode(true);
            config2.setReactColor(R.color.colorAccent);
            config2.setFrameLineColor(R.color.ffffff);
            config2.setScanLineColor(R.color.colorAccent);
            config2.setFullScreenScan(false);
            intent2.putExtra("zxingConfig", config2);
            intent2.putExtra("type", "ADMIN");
            // Only the admin branch changes scanMode, so after one admin scan it stays 2 through
            // later user scans until onDestroy.
            scanMode = 2;
            startActivity(intent2);
        }
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void showRoleDialog(View v) {
        // switchRole runs as the callback once the dialog picks a role.
        RoleDialog dlg = new RoleDialog(mActivity, managerInfo, this::switchRole);
        dlg.show();
    }

    /**
     * The fast-click guard comes before any change, so a dropped call leaves currentRole
     * untouched.
     */
    private void switchRole(String role) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        currentRole = role;
        if (role.equals(USER_ROLE)) {
            tab1txt.setText(userTabTitles[0]);
            tab2txt.setText(userTabTitles[1]);
        } else {
            tab1txt.setText(adminTabTitles[0]);
            tab2txt.setText(adminTabTitles[1]);
        }
        if (currentRole.equals(USER_ROLE)) {
            userPager.setVisibility(View.VISIBLE);
            // Switching back to user does not rebuild the user pager; it keeps the adapter it
            // already had.
            userPager.setCurrentItem(0);
            adminPager.setVisibility(View.GONE);
        } else {
            adminPager.setVisibility(View.VISIBLE);
            userPager.setVisibility(View.GONE);
            adminPager.setCurrentItem(0);
            // On the first switch to admin, adminAdapter is null, so refreshTabs builds the admin
            // fragments and attaches the adapter.
            if (adminAdapter == null) {
                refreshTabs();
            }
        }
        // The highlight moves back to tab1 to match the page-0 selection made above.
        tab1txt.setTextColor(getResources().getColor(R.color.colorPrimary));
        tab1view.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tab2txt.setTextColor(getResources().getColor(R.color.black_99));
        tab2view.setBackgroundColor(getResources().getColor(R.color.ffffff));
    }

    @Override
    public void onDestroy() {
        // The statics are reset so the next instance starts as USER with scanMode 1 and no manager
        // info; qrcodeInvalidTime keeps its last value.
        super.onDestroy();
        managerInfo = null;
        currentRole = USER_ROLE;
        scanMode = 1;
    }

    // Shrinks each tab to the width of its text view, read through reflection
    public void adjustTabWidths(final TabLayout tabLayout) {
        try {
            // Posting waits until the TabLayout has laid out its tab strip and children.
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The first child of the TabLayout is taken to be the strip that holds the
                        // tab views.
                        LinearLayout slidingTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                        // 65 dp turned into pixels, used as each tab's left and right margin. At a
                        // density of 2 that is 130 px per side.
                        int padding = DensityUtil.dip2px(tabLayout.getContext(), 65.0F);
                        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                            View child = slidingTabStrip.getChildAt(i);
                            // Reads the private field mTextView of each tab view; if the field is
                            // missing, the catch ends the loop for every remaining tab.
                            Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                            mTextViewField.setAccessible(true);
                            TextView tabTextView = (TextView) mTextViewField.get(child);
                            if (tabTextView != null) {
                                // The one-argument setTextSize works in sp, so this sets 47 sp.
                                tabTextView.setTextSize(47);
                            }
                            child.setPadding(0, 0, 0, 0);
                            int tabWidth = tabTextView.getWidth();
                            // Before layout the width is 0. measure(0, 0) measures with no size
                            // limit, giving the text's natural width. For example, a measured 120
                            // px tab with 130 px margins takes up 380 px.
                            if (tabWidth == 0) {
                                tabTextView.measure(0, 0);
                                tabWidth = tabTextView.getMeasuredWidth();
                            }
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                            lp.width = tabWidth;
                            lp.leftMargin = padding;
                            lp.rightMargin = padding;
                            child.setLayoutParams(lp);
                            child.invalidate();
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {

                    }
                }
            });

        } catch (SecurityException | IllegalArgumentException ignore) {
        }
    }

    /**
     * Requests manager info for the stored campus id and account. onError shows the generic
     * HTTP error text; onSuccess parses the reply; onFinish hides the loading indicator.
     */
    public void loadManagerInfo() {
        try {
            showLoading();
            String lockerId = SPUtils.getInstance().getString("user_campus_id");
            // The campus id goes into the path and the account into the managerTel query, both
            // read from SPUtils at call time.
            OkGo.<String>get("https://api-locker.example/dcxy/api/locker/app/" + lockerId + "/grid/managerinfo?managerTel=" + SPUtils.getInstance().getString("user_account"))
                    .tag(this)
                    .headers(ApiHelper.headers())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showError(ZhgzHomeActivity.this.mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                // handleResponse gets the raw body before the body is parsed here.
                                ApiHelper.handleResponse(response.body(), ZhgzHomeActivity.this.mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optInt gives 0 when "code" is missing, but getString throws when
                                // "msg" is missing, and the catch then drops the whole reply.
                                int apicode = jsonObject.optInt("code");
                                String message = jsonObject.getString("msg");

                                // Code 1000 fills managerInfo from the whole body and wires the
                                // screen; -2 sends the user to login; any other code shows "msg"
                                // as a toast.
                                if (apicode == 1000) {
                                    managerInfo = gson.fromJson(response.body(), ManagerInfo.class);
                                    setupViews();
                                } else if (apicode == -2) {
                                    ApiHelper.goToLogin(ZhgzHomeActivity.this.mActivity);
                                } else {
                                    ToastUtils.showToast(ZhgzHomeActivity.this.mActivity, message);
                                }
                            } catch (Exception ignore) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        } catch (Exception ignore) {
        }
    }

    /**
     * Requests the QR-code expiry value; on code 1000 it is stored in the static
     * qrcodeInvalidTime.
     */
    public void loadQrInvalidTime() {
        try {
            showLoading();
            String lockerId = SPUtils.getInstance().getString("user_campus_id");
            String userTel = SPUtils.getInstance().getString("user_account");
            OkGo.<String>get("https://api-locker.example/dcxy/api/locker/app/grid/qrcodeInvalidTime")
                    .tag(this)
                    .headers(ApiHelper.headers())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showError(ZhgzHomeActivity.this.mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();
                            try {
                                ApiHelper.handleResponse(response.body(), ZhgzHomeActivity.this.mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int apicode = jsonObject.optInt("code");
                                String message = jsonObject.getString("msg");

                                if (apicode == 1000) {
                                    // Taken from "data"; if "data" is missing, getString throws
                                    // and the catch leaves the old value in place.
                                    qrcodeInvalidTime = jsonObject.getString("data");
                                } else if (apicode == -2) {
                                    ApiHelper.goToLogin(ZhgzHomeActivity.this.mActivity);
                                } else {
                                    ToastUtils.showToast(ZhgzHomeActivity.this.mActivity, message);
                                }
                            } catch (Exception ignore) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // This request's hideLoading pairs with its own showLoading, separate
                            // from the manager-info request.
                            hideLoading();
                        }
                    });
        } catch (Exception ignore) {
        }
    }
}
