/*
 * Runs the app's main screen: a bottom bar of twelve tabs, with each tab's position tied to a slot
 * in the fragments array and in mTitles, over a child container that shows one fragment at a time.
 * initViews drives setup. checkAppVersion first fills the fragments through initFragments and
 * starts the update check. Then the tabs are built, shown or hidden from stored flags and server
 * switches, and wired to a listener that either switches fragments or opens an outside page or
 * request. The bottombarval flag links tab selection, the two label toggles and bus events that
 * animate the bar in and out. The update dialog callbacks download and install a new package,
 * restarting failed downloads a limited number of times.
 */
package com.cysanix.valranex.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ash.UmengEventsKt;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.AdMallModel;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.widget.BottomBar;
import com.cysanix.valranex.common.widget.BottomBarTab;
import com.cysanix.valranex.device.activity.DeviceMainActivity;
import com.cysanix.valranex.h5web.H5Fragment;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.activity.rsinformation.RsInforMationFragment;
import com.cysanix.valranex.home.model.AppUpdateModel;
import com.cysanix.valranex.home.model.BaseConfigModel;
import com.cysanix.valranex.home.model.CustomerReceivedCouponVo;
import com.cysanix.valranex.home.model.DeviceServiceModel;
import com.cysanix.valranex.home.model.JsModel;
import com.cysanix.valranex.home.widget.AppDownloadDialog;
import com.cysanix.valranex.home.widget.AppUpdateDialog;
import com.cysanix.valranex.home.widget.RemindTxtDialog;
import com.cysanix.valranex.integraltask.IntegralTaskHomeFragment;
import com.cysanix.valranex.integraltask.utils.TaskAdAndroidJs;
import com.cysanix.valranex.reserve.Reserve1Activity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import web.WebNavigator;

import bus.EventSubscribe;
import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;


import app.config.ApiHelper;
import app.config.UserPrefs;

import store.BaseConfigStore;


import anim.DialogAnimator;



import permission.PermissionCallback;
import permission.PermissionUtils;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;


public class MainFragment extends BaseFragment implements AppUpdateDialog.UpdateListener {


    /**
     * One slot per TAB_ index. Bar position i selects fragments[i], so the addItem order in
     * initViews must match these indices. On a fresh start all twelve slots are filled. After
     * state restore, slots 6 to 10 stay null.
     */
    public final SupportFragment[] fragments = new SupportFragment[12];


    // 底部栏索引定义
    public static final int TAB_HOME = 0;
    /**
     * Bar positions map to these indices by add order, not by the tab's label. Position 2 holds
     * taobaoTab and maps to TAB_ALMM, which is backed by ALMMHomeFragment. Position 3 holds
     * mallTab and maps to TAB_DISCOVER, which is backed by DiscoverFragment.
     */
    public static final int TAB_INFO = 1;
    public static final int TAB_ALMM = 2;
    public static final int TAB_DISCOVER = 3;
    public static final int TAB_VIDEO = 4;
    public static final int TAB_TASK = 5;
    public static final int TAB_COUPON = 6;
    public static final int TAB_VIP = 7;
    public static final int TAB_CART = 8;
    public static final int TAB_WAREHOUSE = 9;
    public static final int TAB_STORE = 10;
    public static final int TAB_PERSONAL = 11;

    // Title string IDs for each tab
    public final int[] mTitles = new int[]{
            R.string.colorful_self_device,
            R.string.colorful_self_device,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.gz_title,
            R.string.user_center
    };

    /**
     * Opens the reservation screen through onReserveClick, which initViews attaches.
     */
    @BindView(R.id.dcxiyi)
    public Button dcxiyi;
    /**
     * lableImg and lableImg2 are the two handles for hiding and showing the bottom bar. Both start
     * GONE, and every tab selection hides both again. Outside the toggles themselves, only
     * selecting TAB_VIDEO brings lableImg2 back.
     */
    @BindView(R.id.lableImg)
    public ImageView lableImg;
    @BindView(R.id.lableImg2)
    public ImageView lableImg2;
    @BindView(R.id.device_switch)
    public AppCompatImageView mDeviceSwitchBtn;
    @BindView(R.id.frame_group)
    public FrameLayout mFrameGroup;
    @BindView(R.id.main_group)
    public FrameLayout mMainGroup;
    /**
     * initViews also publishes this view through the static sharedZBarView.
     */
    @BindView(R.id.zbarview)
    public ZBarView zbarview;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_group)
    public FrameLayout mToolbarGroup;
    /**
     * Item positions on this bar index both fragments and mTitles. Its visibility is changed by
     * tab selection, the two label toggles, setContent and applyFullScreenMode.
     */
    @BindView(R.id.bottomBar)
    public BottomBar mBottomBar;
    /**
     * Shown and clickable only while TAB_INFO is the selected fragment tab. Every other fragment
     * switch hides it and makes it unclickable.
     */
    @BindView(R.id.subimg)
    public ImageView mSubImg;
    @BindView(R.id.toolbar_img)
    public ImageView mToolbarImg;
    /**
     * Built in initViews. Each tab is added to mBottomBar even when set GONE, so hidden tabs keep
     * their place and the position-to-TAB_ mapping never shifts.
     */
    public BottomBarTab homeTab;
    public BottomBarTab infoTab;
    public BottomBarTab mallTab;
    public BottomBarTab myTab;
    public BottomBarTab taobaoTab;
    public BottomBarTab videoTab;
    public BottomBarTab taskTab;
    public BottomBarTab couponTab;
    public BottomBarTab vipTab;
    public BottomBarTab cartTab;
    public BottomBarTab warehouseTab;
    public BottomBarTab storeTab;
    /**
     * Last position that actually switched fragments. The five launch-only tabs never update it,
     * and neither does TAB_DISCOVER while dcgzSwitch is set. That is why the cleardcgz event in
     * setContent can re-select the previous tab.
     */
    public int mCurrentTab = 0;

    /**
     * Created on the first successful version response and reused for later ones. onCancel
     * dismisses it.
     */
    public AppUpdateDialog appUpdateDialog;
    /**
     * A new instance is created each time onConfirm's permission is granted. The text of its
     * btnCheck doubles as the pause state of the download.
     */
    public AppDownloadDialog appDownloadDialog;

    /**
     * The starting tab travels in the arguments under ARG_INIT_TAB and is read at the end of
     * initViews. The value goes straight to setCurrentItem with no range check, here or where it
     * is read.
     */
    public static MainFragment newInstance(int initTab) {

        Bundle args = new Bundle();
        args.putInt(ARG_INIT_TAB, initTab);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * True when the bar should stay visible. Every exit animation's end handler reads it and shows
     * the bar again if it is set. Selecting TAB_HOME, TAB_INFO, TAB_ALMM, TAB_DISCOVER or TAB_TASK
     * sets it true. Selecting TAB_VIDEO sets it false so the bar stays hidden there. The
     * launch-only tabs leave it unchanged.
     */
    public boolean bottombarval = false;

    @Override
    public int getLayoutId() {
        return R.layout.home_main_fragment;
    }

    /**
     * Setup runs inside one try, so an exception at any step skips everything after it, including
     * tab creation, the selection listener and later visibility rules. The initial-tab selection
     * sits in its own try after that and runs regardless.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // The static copy lets code outside this instance reach the scanner view. Whichever
            // MainFragment ran initViews last overwrites it.
            sharedZBarView = zbarview;
            BaseApplication.currentActivity = mActivity;
            mToolbar.setBackgroundResource(R.drawable.a_bar);
            StatusBarUtil.setTranslucentForImageView(mActivity, 0, mToolbar);
            mStatusBarHelper.init();


            // Runs before any tab exists. It first fills fragments and loads the root fragments
            // through initFragments, then starts the asynchronous version request. Any update
            // dialog therefore appears later, independent of the tab setup below.
            checkAppVersion(savedInstanceState);

            // 生成BottomBarTab
            homeTab = new BottomBarTab(mActivity, R.drawable.home_tab_selector, "首页");
            infoTab = new BottomBarTab(mActivity, R.drawable.my_tab_info_selector, "发现");
            taobaoTab = new BottomBarTab(mActivity, R.drawable.huigou_tab_selector, "淘宝惠购");
            videoTab = new BottomBarTab(mActivity, R.drawable.dsp_tab_selector, "短视频");
            mallTab = new BottomBarTab(mActivity, R.drawable.gzp_tab_selector, "商城");
            taskTab = new BottomBarTab(mActivity, R.drawable.my_tab_renwu_selector, "任务");
            myTab = new BottomBarTab(mActivity, R.drawable.my_tab_selector, "我的");

            couponTab = new BottomBarTab(mActivity, R.drawable.home_tab_coupon, "优惠券");
            vipTab = new BottomBarTab(mActivity, R.drawable.home_tab_wh_vip, "会员特权");
            cartTab = new BottomBarTab(mActivity, R.drawable.home_tab_wh_goods, "购物车");
            warehouseTab = new BottomBarTab(mActivity, R.drawable.home_tab_wh_goods, "水仓库");
            storeTab = new BottomBarTab(mActivity, R.drawable.home_tab_wh_mall, "艾米有店");


            // Stored fallback for the mall tab, read only when ApiHelper.mallTabSwitch is empty.
            String goodsbol = SPUtils.getInstance().getString("goodsboodel", "");

            String zhixun = SPUtils.getInstance().getString("zhixun", "");

            // The info tab has no server switch. It is shown only when the stored zhixun value is
            // exactly "1". An empty value or any other text hides it.
            if (!StringUtils2.isEmpty(zhixun)) {
                if (zhixun.equals("1")) {
                    infoTab.setVisibility(View.VISIBLE);
                } else {
                    infoTab.setVisibility(View.GONE);
                }
            } else {
                infoTab.setVisibility(View.GONE);
            }
            // 预取 AdMall 配置：仅当已安装淘宝且校区不在排除范围内时GET
            fetchAdMallConfig();

            // Bound through a method reference, so onReserveClick's click guard applies to every
            // tap.
            dcxiyi.setOnClickListener(this::onReserveClick);


            // A non-empty server switch wins over the stored value, and only "1" shows the tab.
            // Example: mallTabSwitch "0" with goodsboodel "1" hides it. mallTabSwitch "" with
            // goodsboodel "1" shows it. Both empty hide it.
            if (!StringUtils2.isEmpty(ApiHelper.mallTabSwitch)) {
                if (ApiHelper.mallTabSwitch.equals("1")) {
                    mallTab.setVisibility(View.VISIBLE);
                } else {
                    mallTab.setVisibility(View.GONE);
                }
            } else {
                if (!StringUtils2.isEmpty(goodsbol)) {
                    if (goodsbol.equals("1")) {
                        mallTab.setVisibility(View.VISIBLE);
                    } else {
                        mallTab.setVisibility(View.GONE);
                    }
                } else {
                    mallTab.setVisibility(View.GONE);
                }
            }


            // default right state
            lableImg.setVisibility(View.GONE);
            // lableImg toggles the bar and swaps itself for lableImg2. lableImg2 toggles the bar
            // and only swaps its own icon.
            lableImg.setOnClickListener(this::toggleBottomBarWithLabel);
            lableImg2.setVisibility(View.GONE);
            lableImg2.setOnClickListener(this::toggleBottomBarSimple);

            // Each of these five tabs follows a single boolean preference, shown when true and
            // hidden when false. An exception inside this try skips the flags after it in the
            // block, but the rest of initViews continues.
            try {

                if (SPUtils.getInstance().getBoolean("show_tab_water_storage")) {

                    warehouseTab.setVisibility(View.VISIBLE);
                } else {
                    warehouseTab.setVisibility(View.GONE);
                }

                if (SPUtils.getInstance().getBoolean("show_tab_coupon")) {

                    couponTab.setVisibility(View.VISIBLE);
                } else {
                    couponTab.setVisibility(View.GONE);
                }


                if (SPUtils.getInstance().getBoolean("show_tab_wh_vip")) {

                    vipTab.setVisibility(View.VISIBLE);
                } else {
                    vipTab.setVisibility(View.GONE);
                }

                if (SPUtils.getInstance().getBoolean("show_tab_wh_goods")) {

                    cartTab.setVisibility(View.VISIBLE);
                } else {
                    cartTab.setVisibility(View.GONE);
                }

                if (SPUtils.getInstance().getBoolean("key_amy_store")) {

                    storeTab.setVisibility(View.VISIBLE);
                } else {
                    storeTab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String taobaokemall = null;
            try {

                // Same precedence as the mall tab. A non-empty ApiHelper.taobaoTabSwitch decides,
                // otherwise the stored taobaokemall value does, and "1" is the only value that
                // shows the tab.
                taobaokemall = SPUtils.getInstance().getString("taobaokemall", "");


                if (!StringUtils2.isEmpty(ApiHelper.taobaoTabSwitch)) {
                    if (ApiHelper.taobaoTabSwitch.equals("1")) {
                        taobaoTab.setVisibility(View.VISIBLE);
                    } else {
                        taobaoTab.setVisibility(View.GONE);
                    }
                } else {
                    if (!StringUtils2.isEmpty(taobaokemall)) {
                        if (taobaokemall.equals("1")) {
                            taobaoTab.setVisibility(View.VISIBLE);
                        } else {
                            taobaoTab.setVisibility(View.GONE);
                        }
                    } else {
                        taobaoTab.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                // Same precedence again for the task tab. A non-empty ApiHelper.taskTabSwitch
                // decides, otherwise the stored renwuhome value does, and only "1" shows it.
                String renwuhome = SPUtils.getInstance().getString("renwuhome", "");
                if (!StringUtils2.isEmpty(ApiHelper.taskTabSwitch)) {
                    if (ApiHelper.taskTabSwitch.equals("1")) {
                        taskTab.setVisibility(View.VISIBLE);
                    } else {
                        taskTab.setVisibility(View.GONE);
                    }
                } else {
                    if (!StringUtils2.isEmpty(renwuhome)) {
                        if (renwuhome.equals("1")) {
                            taskTab.setVisibility(View.VISIBLE);
                        } else {
                            taskTab.setVisibility(View.GONE);
                        }
                    } else {
                        taskTab.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }


            try {
                if (!StringUtils2.isEmpty(ApiHelper.taobaoTabSwitch)) {
                    // 服务端开关已生效
                } else if (!StringUtils2.isEmpty(taobaokemall)) {
                    if (taobaokemall.equals("1")) {
                        taobaoTab.setVisibility(View.VISIBLE);
                    } else {
                        taobaoTab.setVisibility(View.GONE);
                    }
                } else {
                    taobaoTab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            String baiduqingtengxinxiliu = null;
            try {
                baiduqingtengxinxiliu = SPUtils.getInstance().getString("baiduqingtengxinxiliu", "");
                // While ApiHelper.videoTabSwitch is non-empty, it alone decides the video tab,
                // with "1" meaning visible.
                if (!StringUtils2.isEmpty(ApiHelper.videoTabSwitch)) {
                    if (ApiHelper.videoTabSwitch.equals("1")) {
                        videoTab.setVisibility(View.VISIBLE);
                    } else {
                        videoTab.setVisibility(View.GONE);
                    }
                } else {
                    if (!StringUtils2.isEmpty(goodsbol)) {
                        if (baiduqingtengxinxiliu.equals("1")) {
                            videoTab.setVisibility(View.VISIBLE);
                        } else {
                            videoTab.setVisibility(View.GONE);
                        }
                    } else {
                        videoTab.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }


            // When the server switch is empty, this block sets the video tab's final visibility
            // from the stored baiduqingtengxinxiliu value alone, replacing whatever the block
            // above chose. "1" shows the tab, and any other or empty value hides it.
            try {
                if (!StringUtils2.isEmpty(ApiHelper.videoTabSwitch)) {
                    // 服务端开关已生效
                } else if (!StringUtils2.isEmpty(baiduqingtengxinxiliu)) {
                    if (baiduqingtengxinxiliu.equals("1")) {
                        videoTab.setVisibility(View.VISIBLE);
                    } else {
                        videoTab.setVisibility(View.GONE);
                    }
                } else {
                    videoTab.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }


            try {
                // This add order defines positions 0 to 11. It must stay aligned with the TAB_
                // constants, the fragments slots and mTitles, because onTabSelected indexes all
                // three by position.
                mBottomBar
                        .addItem(homeTab)
                        .addItem(infoTab)
                        .addItem(taobaoTab)
                        .addItem(mallTab)
                        .addItem(videoTab)
                        .addItem(taskTab)
                        .addItem(couponTab)
                        .addItem(vipTab)
                        .addItem(cartTab)
                        .addItem(warehouseTab)
                        .addItem(storeTab)
                        .addItem(myTab);

                // Runs before the selection listener below is attached.
                mBottomBar.setCurrentItem(TAB_HOME);

            } catch (Exception e) {
                e.printStackTrace();
            }


            if (mBottomBar != null) {


                // Attached only when the bar was bound. Every branch of the listener reads and
                // writes fragment fields, so it depends on initViews having reached this point.
                mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(int position) {

                    }

                    // Works in three stages. First it posts a bus event and hides both labels.
                    // Next a per-position branch sets bottombarval or launches an outside page or
                    // request. Last, for fragment tabs only, it switches the fragment and title.
                    // It returns false for TAB_COUPON, TAB_VIP, TAB_CART, TAB_WAREHOUSE and
                    // TAB_STORE, whose branches never switch fragments, and true for the other
                    // seven positions.
                    @Override
                    public boolean onTabSelected(int position, int prePosition) {

                        try {
                            // Posted on every selection before any branch runs, so subscribers
                            // hear it even for the launch-only tabs.
                            BaseApplication.eventBus.post(new BusEventData("VideoFragmentBusWebView"));
                            lableImg.setVisibility(View.GONE);
                            lableImg2.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The home, info, ALMM and discover positions show the bar and mark it to
                        // stay shown, so any exit animation still running ends with the bar
                        // visible.
                        if (position == TAB_HOME) {

                            try {

                                bottombarval = true;
                                mBottomBar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (position == TAB_INFO) {

                            try {
                                bottombarval = true;
                                mBottomBar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (position == TAB_ALMM) {

                            try {
                                bottombarval = true;
                                mBottomBar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (position == TAB_DISCOVER) {

                            try {
                                bottombarval = true;
                                mBottomBar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (position == TAB_VIDEO) {

                            // Sets bottombarval false before attaching the exit animation, so its
                            // end handler leaves the bar GONE. lableImg2, showing the collapse
                            // icon, then becomes the way to bring the bar back.
                            try {
                                bottombarval = false;
                                lableImg.setVisibility(View.GONE);
                                lableImg2.setVisibility(View.VISIBLE);
                                lableImg2.setImageResource(R.mipmap.recharge_detail_collapse);
                                final Animation exitAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_exit_anim);
                                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        if (bottombarval) {
                                            mBottomBar.setVisibility(View.VISIBLE);
                                        } else {
                                            mBottomBar.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                mBottomBar.setAnimation(exitAnim);
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        } else if (position == TAB_TASK) {
                            // The task ad opens only when BaseApplication.taskAdCode is non-empty.
                            // The fragment switch further down happens in either case because
                            // TAB_TASK is a fragment tab.
                            bottombarval = true;

                            try {
                                mBottomBar.setVisibility(View.VISIBLE);
                                if (!StringUtils2.isEmpty(BaseApplication.taskAdCode)) {
                                    TaskAdAndroidJs.openTaskAd(mActivity, BaseApplication.taskAdCode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (position == TAB_STORE) {

                            try {
                                // Any failure here is caught, so the coupon request below still
                                // goes out.
                                UmengEventsKt.onClickButtonEvent(MainFragment.this.requireContext(), MainFragment.this.getContext().getPackageName(), "", "", "底部button", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The result never switches fragments. A code of "1000" with non-null
                            // data launches the mini program named in the response through the
                            // WeChat SDK. Any other code shows response.msg as a long toast.
                            // "1000" with null data does nothing.
                            OkGo.get("http://third-service.campus.example/campus/aimishop/queryCustomerReceivedCoupon?source=2")
                                    .headers(ApiHelper.getHeaders())
                                    .execute(new ModelCallback<BaseModel<CustomerReceivedCouponVo>>(MainFragment.this.requireContext()) {
                                        @Override
                                        public void onError(Response<BaseModel<CustomerReceivedCouponVo>> response) {

                                            super.onError(response);


                                        }


                                        @Override
                                        public void onResult(BaseModel<CustomerReceivedCouponVo> response) {


                                            if (response.code.equals("1000")) {
                                                if (response.data != null) {
                                                    CustomerReceivedCouponVo customerReceivedCouponVo = response.data;

                                                    IWXAPI api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WECHAT_APP_ID");
                                                    WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                                                    launchMiniProgramReq.userName = customerReceivedCouponVo.getMiniprogramId(); // 填小程序原始id
                                                    launchMiniProgramReq.path = customerReceivedCouponVo.getMiniprogramPath();         //拉起小程序页面的路径

                                                    launchMiniProgramReq.miniprogramType = 0; // 可选打开 开发版，体验版和正式版
                                                    api.sendReq(launchMiniProgramReq);

                                                }
                                            } else {
                                                ToastUtils.showLong(response.msg);
                                            }
                                        }


                                        @Override
                                        public void onFinish() {
                                            super.onFinish();

                                        }
                                    });
                        } else if (position == TAB_COUPON) {
                            // Logs the click and opens the coupon web page. Because this position
                            // returns false, no fragment switch follows.
                            UmengEventsKt.onClickCommonAdEvent(requireContext(), "底部tab跳转", "首页", "", "首页底部-优惠券", "0");
                            WebNavigator.open(requireContext(), "优惠券", "http://commission-static.campus.example/index.html", false, 0);
                        } else if (position == TAB_VIP) {
                            // VIP and cart both open for a result with the same request code,
                            // REQUEST_CODE_SHOP (2333), differing only in path and title.
                            WebNavigator.openForResult(requireActivity(), "/", true, "会员特权", false, REQUEST_CODE_SHOP);
                        } else if (position == TAB_CART) {
                            WebNavigator.openForResult(requireActivity(), "/shopping/cart", true, "购物车", false, REQUEST_CODE_SHOP);
                        } else if (position == TAB_WAREHOUSE) {
                            UmengEventsKt.onClickCommonAdEvent(requireContext(), "底部tab跳转", "首页", "", "首页底部-水仓库", "0");
                            // The stored user_token is appended to the page address as the token
                            // query parameter.
                            WebNavigator.open(requireContext(), "水仓库", "http://static.campus.example/taskApp/waterStore.html?token=" + SPUtils.getInstance().getString("user_token"), false, 0);
                        }

                        // Only the seven fragment positions reach the switch. The five launch-only
                        // positions skip it and the listener returns false.
                        if (position != TAB_COUPON && position != TAB_VIP && position != TAB_CART && position != TAB_WAREHOUSE && position != TAB_STORE) {
                            try {
                                // Makes the title of the selected bar item visible.
                                mBottomBar.getItem(position).getmImTitle().setVisibility(View.VISIBLE);

                                if (position == TAB_DISCOVER) {
                                    // With dcgzSwitch set, this tab only posts homedcgz. No
                                    // fragment is switched and mCurrentTab keeps the previous
                                    // position, which a later cleardcgz event re-selects. Without
                                    // the switch, the discover fragment is shown like any other
                                    // tab.
                                    if (!StringUtils2.isEmpty(ApiHelper.dcgzSwitch)) {
                                        HomeActivity.isHomeTabSelected = false;
                                        BaseApplication.eventBus.post(new BusEventData("homedcgz", ""));
                                    } else {
                                        HomeActivity.isHomeTabSelected = false;
                                        BaseApplication.eventBus.post(new BusEventData("ADDUPDATETENCENT", ""));

                                        mCurrentTab = position;

                                        // Shows the slot for the new position and hides the one at
                                        // prePosition. All seven fragment positions are filled by
                                        // initFragments on both the fresh and the restore paths.
                                        showHideFragment(fragments[position], fragments[prePosition]);

                                        // mTitles is indexed by the same position. Positions 0 and
                                        // 1 use colorful_self_device, 2 to 10 use gz_title, and 11
                                        // uses user_center.
                                        mTitle.setText(getString(mTitles[position]));

                                        mSubImg.setVisibility(View.GONE);
                                        mSubImg.setClickable(false);

                                        if (discoverFragment != null) {
                                            discoverFragment.onTabLeave();
                                        }
                                    }
                                } else {


                                    // Only TAB_HOME sets this flag true. TAB_DISCOVER sets it
                                    // false, and the other tabs leave it unchanged.
                                    if (position == TAB_HOME) {
                                        HomeActivity.isHomeTabSelected = true;
                                    }

                                    mCurrentTab = position;

                                    showHideFragment(fragments[position], fragments[prePosition]);

                                    mTitle.setText(getString(mTitles[position]));


                                    // Only the info position shows the extra toolbar image. Every
                                    // other fragment switch hides it and turns off its clicks.
                                    if (position == TAB_INFO) {


                                        mSubImg.setVisibility(View.VISIBLE);
                                        mSubImg.setImageResource(R.mipmap.home_menu);
                                        mSubImg.setClickable(true);
                                        mSubImg.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        });


                                    } else {

                                        mSubImg.setVisibility(View.GONE);
                                        mSubImg.setClickable(false);

                                    }

                                    // On this path, discoverFragment.onTabLeave runs for every
                                    // fragment switch except the one to TAB_INFO.
                                    if (position != TAB_INFO) {
                                        if (discoverFragment != null) {
                                            discoverFragment.onTabLeave();
                                        }
                                    }
                                }

                                // Whatever BaseApplication.deviceCode holds, empty or not, the
                                // toolbar group ends up GONE after every fragment switch.
                                if (StringUtils2.isEmpty(BaseApplication.deviceCode)) {
                                    mToolbarGroup.setVisibility(View.GONE);
                                } else {

                                    if (BaseApplication.deviceCode.equals("DC_01")) {
                                        mToolbarGroup.setVisibility(View.GONE);
                                    } else {
                                        mToolbarGroup.setVisibility(View.GONE);
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public void onTabReselected(int position) {

                    }

                });

            }


            mDeviceSwitchBtn.setSelected(true);
            mDeviceSwitchBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads the tab passed to newInstance, defaulting to DEFAULT_TAB (0). A missing
            // arguments bundle throws, and the catch leaves the earlier TAB_HOME selection in
            // place. Unlike that earlier call, this one comes after the listener is attached.
            int tab = getArguments().getInt(ARG_INIT_TAB, DEFAULT_TAB);
            mBottomBar.setCurrentItem(tab);

        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * Ignores the tap when ClickUtils.isValidClick returns false. Otherwise it starts
     * Reserve1Activity with a title extra.
     */
    private void onReserveClick(View view) {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        Intent intent = new Intent(mActivity, Reserve1Activity.class);
        intent.putExtra("title", "蓝牙洗衣");
        startActivity(intent);
    }

    /**
     * Branches on the bar's current visibility. Hiding sets the bar GONE at once, swaps lableImg2
     * to the collapse icon, and attaches the exit animation, whose end handler shows the bar again
     * when bottombarval is true. Showing sets the bar VISIBLE and lableImg2 to the expand icon,
     * then attaches one enter animation whose end handler keeps the bar visible.
     */
    private void toggleBottomBarSimple(View view) {
        if (mBottomBar.getVisibility() == View.VISIBLE) {
            try {
                mBottomBar.setVisibility(View.GONE);
                lableImg2.setImageResource(R.mipmap.recharge_detail_collapse);
                final Animation exitAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_exit_anim);
                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (bottombarval) {
                            mBottomBar.setVisibility(View.VISIBLE);
                        } else {
                            mBottomBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBottomBar.setAnimation(exitAnim);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mBottomBar.setVisibility(View.VISIBLE);
                lableImg2.setImageResource(R.mipmap.recharge_detail_expand);
                final Animation enterAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_enter_anim);
                enterAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                        try {

                            mBottomBar.setVisibility(View.VISIBLE);


                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The same Animation instance is attached to both lableImg2 and the bar.
                lableImg2.setAnimation(enterAnim);
                mBottomBar.setAnimation(enterAnim);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like toggleBottomBarSimple, but it swaps which label is visible. Hiding the bar shows
     * lableImg2 and hides lableImg. Showing the bar does the reverse. Only the bar receives the
     * enter animation here.
     */
    private void toggleBottomBarWithLabel(View view) {
        if (mBottomBar.getVisibility() == View.VISIBLE) {
            try {
                mBottomBar.setVisibility(View.GONE);
                lableImg2.setVisibility(View.VISIBLE);
                lableImg.setVisibility(View.GONE);
                final Animation exitAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_exit_anim);
                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (bottombarval) {
                            mBottomBar.setVisibility(View.VISIBLE);
                        } else {
                            mBottomBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBottomBar.setAnimation(exitAnim);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                lableImg2.setVisibility(View.GONE);
                lableImg.setVisibility(View.VISIBLE);
                mBottomBar.setVisibility(View.VISIBLE);
                final Animation enterAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_enter_anim);
                enterAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {


                        try {

                            mBottomBar.setVisibility(View.VISIBLE);


                        } catch (Exception e) {

                        }


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBottomBar.setAnimation(enterAnim);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 预取 AdMall 配置并缓存：仅当已安装淘宝且校区不是 15、117 时执行一次 GET
     */
    public final void fetchAdMallConfig() {
        // Returns without a request when the package named below is not installed or when the
        // stored user_campus_id is "15" or "117". Otherwise a GET to ApiHelper.adMallUrl, tagged
        // with this fragment, is parsed into the static sharedAdMallModel. Malformed JSON keeps
        // the previous value. An empty body makes Gson return null, which replaces it. Any
        // exception before the request is swallowed.
        try {
            SPUtils.getInstance().getString("user_account");
            String userCampusId = SPUtils.getInstance().getString("user_campus_id");
            // 未安装淘宝则不用预取


            if (!isPackageInstalled(mActivity, "com.taobao.taobao")) {
                return;
            }

            if (userCampusId.equals("15") || userCampusId.equals("117")) {
                return;
            }
            // 组装请求：AdMall 接口
            HttpHeaders headers = new HttpHeaders();
            headers.put("Content-Type", "application/json");
            GetRequest<String> request = OkGo.get(ApiHelper.adMallUrl);

            request.tag(this).headers(headers).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {

                    try {
                        // Stored in a static field, so the parsed model outlives this fragment and
                        // can be read without a reference to it.
                        sharedAdMallModel = new Gson().fromJson(response.body(), AdMallModel.class);
                    } catch (JsonSyntaxException e) {
                    }

                }
            });


        } catch (Exception e) {
        }
    }


    /**
     * Fills only the TAB_HOME slot. initFragments calls it first on both its paths before filling
     * the other slots.
     */
    public final void initHomeFragment() {
        fragments[TAB_HOME] = HomeFragmentV4.Companion.newInstance();

    }

    /**
     * First-resume work happens once. The flag is cleared on the first call at every API level,
     * but initOnFirstResume runs only below API 23 (M), so newer devices never call it from here.
     * All of this runs before super.onResume.
     */
    @Override
    public void onResume() {
        if (firstResume) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

                initOnFirstResume();
            }

            firstResume = false;
        }
        super.onResume();

    }


    /**
     * Starts true and is cleared by the first onResume.
     */
    public boolean firstResume = true;


    /**
     * The reminder dialog appears only when write-storage permission is missing. The runtime
     * request starts right after it in either case, not once the dialog closes. When permission is
     * granted, the update dialog gives way to a download dialog and a download task under the tag
     * updateApp. When it is denied, a message is shown instead.
     */
    @Override
    public void onConfirm(String url, final AppUpdateDialog dialog) {
        try {

            if (!PermissionUtils.hasPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    // The dialog's action is noOp, so confirming it does nothing beyond closing.
                    RemindTxtDialog remindTxtDialog = new RemindTxtDialog(mActivity, "权限提示", "为了顺利更新当前应用，需要使用存储权限。", () -> noOp());

                    remindTxtDialog.setCancelable(false);
                    remindTxtDialog.showAnim(new DialogAnimator());
                    remindTxtDialog.show();
                } catch (Exception ex) {
                }
            }
            PermissionUtils.with(this).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).onGranted(new PermissionCallback<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {


                    try {


                        dialog.dismiss();
                        appDownloadDialog = new AppDownloadDialog(mActivity);
                        appDownloadDialog.setCancelable(false);
                        appDownloadDialog.setCanceledOnTouchOutside(false);
                        beforeShowDialog();
                        appDownloadDialog.show();

                        // The task is keyed by the fixed tag updateApp, and the listener
                        // registered below uses the same tag.
                        final DownloadTask updateAppTask = OkDownload.request("updateApp", OkGo.get(url));
                        updateAppTask.register(new DownloadListener("updateApp") {
                            @Override
                            public void onProgress(Progress progress) {
                                try {
                                    // fraction runs from 0 to 1. For example, 0.375 times 100
                                    // gives 37.5, which the int cast truncates to 37 for the
                                    // dialog.
                                    int p = (int) (progress.fraction * 100);
                                    appDownloadDialog.setProgress(p);
                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onStart(Progress progress) {
                                if (appDownloadDialog.btnCheck != null) {
                                    appDownloadDialog.btnCheck.setText("暂停");
                                }
                            }

                            @Override
                            public void onError(Progress progress) {

                                try {

                                    // updateRetryCount counts every error and is never reset in
                                    // this class. Errors seen while it is 0, 1 or 2 restart the
                                    // task after a 500 ms pause. From the fourth error on, the
                                    // user gets a toast and the button reads 继续, so the next tap
                                    // resumes through the button handler.
                                    if (updateRetryCount > 2) {
                                        Toast.makeText(mActivity, "网络不稳定，请点击继续下载", Toast.LENGTH_LONG).show();
                                        if (appDownloadDialog.btnCheck != null) {
                                            appDownloadDialog.btnCheck.setText("继续");
                                        }
                                    } else {
                                        // Sleeping on a new thread keeps the 500 ms wait off the
                                        // UI thread, then runOnUiThread hands the restart back to
                                        // it.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(500);
                                                } catch (InterruptedException e) {
                                                }
                                                mActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        updateAppTask.start();// 继续下载

                                                    }
                                                });
                                            }
                                        }).start();
                                    }

                                    updateRetryCount++;
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFinish(File file, Progress progress) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    //判断是否是AndroidN以及更高的版本
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // From API 24 (N), a file: Uri cannot be passed to another
                                        // app, so the package file goes through FileProvider under
                                        // the app's .provider authority with read permission
                                        // granted. Older versions pass the file Uri directly with
                                        // FLAG_ACTIVITY_NEW_TASK. setFlags replaces any earlier
                                        // flags rather than adding to them.
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        String FILE_AUTHORITY = "com.cysanix.valranex" + ".provider";
                                        Uri contentUri = FileProvider.getUriForFile(mActivity, FILE_AUTHORITY, file);
                                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                                    } else {
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                    }
                                    startActivity(intent);
                                    // The host activity finishes right after the installer is
                                    // launched.
                                    mActivity.finish();
                                } catch (Exception e) {
                                }

                            }

                            @Override
                            public void onRemove(Progress progress) {

                            }
                        }).save();

                        // Prefixing the current millisecond count gives each download a distinct
                        // file name.
                        String fileName = "CampusApp" + System.currentTimeMillis() + ".apk";
                        updateAppTask.fileName(fileName);
                        updateAppTask.start();
                        if (appDownloadDialog.btnCheck != null) {
                            // The label text is the pause state. 暂停 means running, so a tap pauses
                            // the task and switches the label to 继续. 继续 means paused, so a tap
                            // restarts the task and switches back. Any other label ignores the
                            // tap.
                            appDownloadDialog.btnCheck.setOnClickListener(v -> {

                                if (appDownloadDialog.btnCheck.getText().toString().equals("暂停")) {
                                    appDownloadDialog.btnCheck.setText("继续");
                                    updateAppTask.pause();
                                } else if (appDownloadDialog.btnCheck.getText().toString().equals("继续")) {
                                    appDownloadDialog.btnCheck.setText("暂停");
                                    updateAppTask.start();
                                }
                            });
                        }
                    } catch (Exception e) {

                    }


                }
            }).onDenied(new PermissionCallback<List<String>>() {
                @Override
                public void onAction(List<String> permissions) {

                    showMessage("当前应用程序没有获取到相机权限部分功能不能使用，请去设置开启");

                }
            }).start();
        } catch (Exception e) {
        }
    }

    /**
     * Empty action handed to the permission reminder dialog.
     */
    public static void noOp() {
    }


    /**
     * Returns true only when PackageManager finds the package. A null or empty name,
     * NameNotFoundException, or any other exception all give false.
     */
    public final boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null) return false;
        try {
            if (packageName.isEmpty()) return false;
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            return packageInfo != null;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 当更新已经取消了，{@link AppUpdateModel}是不是更新对象，{@link Bundle}是传递过来的参数
     *
     * @param model
     * @param bundle
     */
    @Override
    public void onCancel(AppUpdateModel model, Bundle bundle) {
        // A null model is ignored. isForce "1" or "Y" finishes the host activity. "0", "N", empty
        // or the literal text "null" dismiss the update dialog. Any other value does nothing.
        if (model != null) {
            try {
                if ("1".equals(model.getIsForce()) || "Y".equals(model.getIsForce())) {
                    getActivity().finish();
                }
                if ("0".equals(model.getIsForce()) || "N".equals(model.getIsForce())) {
                    if (appUpdateDialog != null) {
                        appUpdateDialog.dismiss();
                    }
                }
                if (StringUtils2.isEmpty(model.getIsForce()) || model.getIsForce().equals("null")) {
                    if (appUpdateDialog != null) {
                        appUpdateDialog.dismiss();
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * Shared by every download started from this fragment, since only the error handler changes
     * it.
     */
    public int updateRetryCount = 0;

    /**
     * Fills the fragments first, then queries the version service with the stored campus id. The
     * dialog is shown only when code is 1000, data holds all five keys read below, and versionNum
     * is neither empty nor the text "null". A missing key makes getString throw, and the silent
     * catch drops the response.
     */
    public final void checkAppVersion(Bundle savedInstanceState) {
        try {

            initFragments(savedInstanceState);


            final String url = "https://home-app.campus.example/app/version/manage/declare/renewal?areaId=" + UserPrefs.loadUserInfo().getCampusId() + "&version=4.3.122&publishClient=1";

            // Tagged with the host activity, so the request can be cancelled through OkGo by that
            // tag.
            OkGo.get(url)
                    .tag(getActivity())
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            LogUtils.e(url, response.body());

                            try {

                                JSONObject jsonObject = new JSONObject(response.body());
                                int errcode = jsonObject.getInt("code");
                                if (errcode == 1000) {
                                    // data is read as a string and parsed into a second
                                    // JSONObject, so it must itself be valid JSON text.
                                    final String data = jsonObject.getString("data");
                                    JSONObject dataJsonObject = new JSONObject(data);
                                    AppUpdateModel appUpdateModel = new AppUpdateModel();
                                    appUpdateModel.setDownloadUrl(dataJsonObject.getString("downloadUrl"));
                                    appUpdateModel.setVersionNum(dataJsonObject.getString("versionNum"));
                                    appUpdateModel.setClientSys(dataJsonObject.getString("clientSys"));
                                    appUpdateModel.setComment(dataJsonObject.getString("comment"));
                                    appUpdateModel.setIsForce(dataJsonObject.getString("isForce"));
                                    if (!StringUtils.isEmpty(appUpdateModel.getVersionNum())) {
                                        if (!appUpdateModel.getVersionNum().equals("null")) {
                                            // Built only on the first qualifying response. Later
                                            // responses show the existing instance again, built
                                            // with the model from that first response.
                                            if (appUpdateDialog == null) {
                                                appUpdateDialog = new AppUpdateDialog(mActivity, appUpdateModel, savedInstanceState, MainFragment.this);
                                            }
                                            appUpdateDialog.setCancelable(false);
                                            appUpdateDialog.setCanceledOnTouchOutside(false);
                                            beforeShowDialog();
                                            appUpdateDialog.show();
                                        }
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });


        } catch (Exception e) {
        }
    }

    /**
     * Starts the area-switch request, then fills fragments on one of two paths. After state
     * restore, new instances fill slots 0 to 5 and 11, except DiscoverFragment, which is looked up
     * among existing child fragments. Slots 6 to 10 stay null, and a transaction shows home and
     * hides the rest. On a fresh start all twelve slots are filled, with H5Fragment in slots 6 to
     * 10.
     */
    public final void initFragments(Bundle savedInstanceState) {
        try {


            final String areaUrl = "https://base-app.campus.example/area/switchs?areaId=" + UserPrefs.loadUserInfo().getCampusId();
            OkGo.get(areaUrl)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {

                                     try {
                                         // The parsed switches go to BaseConfigStore. A null
                                         // result, as from an empty body, is not saved, and parse
                                         // errors are dropped.
                                         BaseConfigModel baseConfigModel = new Gson().fromJson(response.body(), BaseConfigModel.class);


                                         if (baseConfigModel != null) {

                                             BaseConfigStore.save(baseConfigModel);

                                         }

                                     } catch (Exception e) {
                                     }
                                 }
                             }


                    );

            // A non-null bundle means the fragment is being restored. This path also hides the
            // toolbar group before rebuilding the slots.
            if (savedInstanceState != null) {

                mToolbarGroup.setVisibility(View.GONE);

                initHomeFragment();
                fragments[TAB_INFO] = RsInforMationFragment.newInstance();
                discoverFragment = findChildFragment(DiscoverFragment.class);
                fragments[TAB_TASK] = IntegralTaskHomeFragment.newInstance();
                fragments[TAB_ALMM] = ALMMHomeFragment.newInstance();
                fragments[TAB_VIDEO] = VideoHomeFragment.newInstance();
                fragments[TAB_DISCOVER] = discoverFragment;
                fragments[TAB_PERSONAL] = NewPersonalCenterFragment.newInstance();

                // setText with a resource id resolves the string itself.
                mTitle.setText(mTitles[TAB_HOME]);


                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                // Null slots are skipped: slots 6 to 10 on this path, and the discover slot if no
                // existing DiscoverFragment was found.
                for (int i = 0; i < fragments.length; i++) {
                    SupportFragment fragment = fragments[i];
                    if (fragment == null) continue;
                    if (i == TAB_HOME) {
                        transaction.show(fragment);
                    } else {
                        transaction.hide(fragment);
                    }
                }

                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, at the cost of the change not being kept in that saved state.
                transaction.commitAllowingStateLoss();
            } else {

                initHomeFragment();
                fragments[TAB_INFO] = RsInforMationFragment.newInstance();
                fragments[TAB_TASK] = IntegralTaskHomeFragment.newInstance();
                discoverFragment = DiscoverFragment.newInstance();
                fragments[TAB_ALMM] = ALMMHomeFragment.newInstance();
                fragments[TAB_VIDEO] = VideoHomeFragment.newInstance();
                fragments[TAB_DISCOVER] = discoverFragment;
                fragments[TAB_COUPON] = H5Fragment.newInstance();
                fragments[TAB_VIP] = H5Fragment.newInstance();
                fragments[TAB_CART] = H5Fragment.newInstance();
                fragments[TAB_WAREHOUSE] = H5Fragment.newInstance();
                fragments[TAB_STORE] = H5Fragment.newInstance();

                fragments[TAB_PERSONAL] = NewPersonalCenterFragment.newInstance();
                mTitle.setText(mTitles[TAB_HOME]);


                // The Fragmentation library's loadMultipleRootFragment adds every slot to
                // main_group and shows only the one at TAB_HOME.
                loadMultipleRootFragment(R.id.main_group, TAB_HOME, fragments
                );


            }


        } catch (Exception e) {
        }
    }


    /**
     * Static, so it outlives this fragment and points at the scanner view bound most recently.
     */
    public static ZBarView sharedZBarView;


    /**
     * Also stored in fragments[TAB_DISCOVER]. It is kept separately so tab switches can call
     * onTabLeave on it directly.
     */
    public DiscoverFragment discoverFragment;

    /**
     * In this class, only fetchAdMallConfig's callback writes it. It stays null until a response
     * is parsed.
     */
    public static AdMallModel sharedAdMallModel;

    /**
     * Touches only the home, info, taobao, video, mall and my tabs. The task tab and the five
     * launch-only tabs keep their state. Before initViews the tabs are null, and the swallowed
     * exception leaves every tab after the failing one unchanged.
     */
    public void setTabsEnabled(boolean enabled) {
        try {

            homeTab.setEnabled(enabled);
            infoTab.setEnabled(enabled);
            taobaoTab.setEnabled(enabled);
            videoTab.setEnabled(enabled);
            mallTab.setEnabled(enabled);
            myTab.setEnabled(enabled);
        } catch (Exception e) {

        }
    }

    /**
     * Acts only when the state is "used". It saves the service id, name and icon under the
     * device_service_ keys before opening DeviceMainActivity. Any other state is ignored.
     */
    @EventSubscribe
    public void registerDeviceServiceEvent(DeviceServiceModel model) {
        try {
            if (model.getState() != null && "used".equals(model.getState())) {
                SPUtils.getInstance().put("device_service_id", model.getServiceId());
                SPUtils.getInstance().put("device_service_name", model.getServiceName());
                SPUtils.getInstance().put("device_service_icon", model.getServiceIcon());
                launchActivity(DeviceMainActivity.class);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Matches three bus event types by string. cleardcgz re-selects mCurrentTab, undoing a pending
     * discover selection. ALMMHomeFragment selects position 2. ButtunTabVisible shows the bar when
     * bottombarval is set, and otherwise flips it with an animation. Other types are ignored, and
     * a null type throws into the catch.
     */
    @EventSubscribe
    public void setContent(BusEventData busEventData) {
        if (busEventData != null) {

            try {
                if (busEventData.getType().equals("cleardcgz")) {
                    mBottomBar.setCurrentItem(mCurrentTab);
                } else if (busEventData.getType().equals("ALMMHomeFragment")) {


                    mBottomBar.setCurrentItem(TAB_ALMM);
                } else if (busEventData.getType().equals("ButtunTabVisible")) {

                    // With bottombarval false the bar is flipped. A visible bar goes GONE with the
                    // exit animation, and any other state goes VISIBLE with the enter animation.
                    if (bottombarval) {
                        mBottomBar.setVisibility(View.VISIBLE);
                    } else {

                        if (mBottomBar.getVisibility() == View.VISIBLE) {

                            try {
                                mBottomBar.setVisibility(View.GONE);
                                final Animation exitAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_exit_anim);
                                exitAnim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        try {
                                            if (bottombarval) {
                                                mBottomBar.setVisibility(View.VISIBLE);
                                            } else {
                                                mBottomBar.setVisibility(View.GONE);
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                                mBottomBar.setAnimation(exitAnim);
                            } catch (Resources.NotFoundException e) {
                            }
                        } else {


                            try {

                                mBottomBar.setVisibility(View.VISIBLE);
                                final Animation enterAnim = AnimationUtils.loadAnimation(mActivity, R.anim.pop_enter_anim);
                                enterAnim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {


                                        try {

                                            mBottomBar.setVisibility(View.VISIBLE);


                                        } catch (Exception e) {

                                        }


                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });

                                mBottomBar.setAnimation(enterAnim);
                            } catch (Resources.NotFoundException e) {
                            }

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Showing the bar also clears FLAG_FULLSCREEN and passes the model's status bar color to
     * StatusBarUtil.B. Hiding the bar sets FLAG_FULLSCREEN and makes no status bar call.
     */
    public void applyFullScreenMode(JsModel jsAndroidPlugin) {
        try {

            // Posting through mToolbar runs the change on the UI thread, whatever thread the
            // caller is on.
            mToolbar.post(new Runnable() {
                @Override
                public void run() {


                    try {
                        if (jsAndroidPlugin.isShowBottomBar()) {
                            mBottomBar.setVisibility(View.VISIBLE);
                            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            StatusBarUtil.B(mActivity, 0, jsAndroidPlugin.getStatusBarColor());
                        } else {


                            mBottomBar.setVisibility(View.GONE);

                            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 外部可调用：选择指定Tab
     */
    public void selectTab(int tabIndex) {
        // The null check covers calls made before the view is bound. The index is passed on
        // without a range check.
        if (mBottomBar != null) {
            mBottomBar.setCurrentItem(tabIndex);
        }
    }

    /**
     * Argument key read by initViews and written by newInstance.
     */
    public static final String ARG_INIT_TAB = "initTab";
    /**
     * Shared by the VIP and cart pages that are opened for a result.
     */
    public static final int REQUEST_CODE_SHOP = 2333;

    /**
     * Fallback initial tab when the arguments hold no ARG_INIT_TAB entry.
     */
    public static final int DEFAULT_TAB = 0;
    public static final int LAST_TAB_INDEX = 11;
}
