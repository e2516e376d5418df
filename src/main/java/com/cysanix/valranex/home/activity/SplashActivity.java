/*
 * Runs the launch screen: it chooses between a cold start, a hot start and a first run without a
 * saved user id, then leaves once through jumpToNextPage. On a cold start with a saved user it
 * posts a five-second timeout message and requests the popup config. The response, an
 * INSERT_AD_LOAD_SUC bus event or the timeout each end in jumpToNextPage. On a hot start it shows
 * the stored interstitial over the previous activity. Without a user id it shows the agreement
 * dialog and removes the timeout. Splash ad listener callbacks and the pause/resume flags feed the
 * same guarded jump.
 */
package com.cysanix.valranex.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.ash.UmengEventsKt;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.MainTabNavigator;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.model.ExternalBlockItemVo;
import com.cysanix.valranex.home.model.SplashAdModel;
import com.cysanix.valranex.home.widget.AgreeAgreementDialog;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import app.config.ApiHelper;
import app.config.UserPrefs;

import popup.AdPopupHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import bus.EventSubscribe;
import com.cysanix.valranex.common.utils.utilcode.util.ScreenUtils;
import anim.DialogAnimator;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *欢迎页/加载页
 */
public class SplashActivity extends BaseActivity implements SplashADListener {

    public static final String TAG = "SplashActivity";

    public SplashAD splashAd;
    public static final String APP_ID = "YOUR_GDT_APP_ID";// 广点通开屏广告 AppId
    public static final String SPLASH_AD_POS_ID = "YOUR_GDT_POS_ID";// 广点通开屏广告 PosId

    //最大开屏时间默认 5s
    public static final long MAX_SPLASH_DISPLAY_MS =  5_000L;
    public static int countdownSeconds = 5;

    public SplashAdModel splashAdModel;
    public static final boolean ENABLE_SPLASH_AD = true;

    //初始化控件
    public int layoutHeight;
    public RelativeLayout splashLayout;
    public TextView skipView;
    public ImageView adImageView;
    public FrameLayout splashContainer;
    public ViewGroup adContainer;
    public CountDownTimer countDownTimer; // 倒记时

    public static final float MIN_SCREEN_RATIO = 0.75f;
    public static final int MIN_BAR_HEIGHT_DP = 80;
    public static final int MIN_AD_WIDTH_DP = 200;
    public static final float AD_ASPECT_RATIO = 0.6666667F;
    /**
     * The what-code posted to timeoutHandler; every schedule and removal uses this one value, so
     * one removeMessages call clears all pending timeouts.
     */
    public static final int MSG_TIMEOUT = 1; //开屏超时消息
    public boolean adDisplayed = false;
    public static final String SKIP_LABEL_FORMAT = "跳过 %d"; //跳过样式

    public LoadingDialog loadingDialog;
    /**
     * Sent as the "path" extra on both routes to LoginActivity.
     */
    public String redirectPath = ""; //传给登录页的跳转路径

    // 标识是否需要在onResume中跳转
    public boolean jumpOnResume = false;

    /**
     * Creates the dialog on first use and reuses it after that; any exception from show is
     * swallowed, so callers still go on to the jump.
     */
    @Override
    public void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(SplashActivity.this);
            }
            loadingDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Fires a GET to the given click URL with the shared API headers, tagged to mActivity; the
     * callbacks ignore the response, so this only reports the click.
     */
    public final void reportClickUrl(String clickUrl) {
        LogUtils.info("DEV", "启动页广告曝光点击" + clickUrl);
        GetRequest<String> giftGetRequest = OkGo.get(clickUrl);
        giftGetRequest.tag(mActivity);
        giftGetRequest.headers(ApiHelper.getHeaders());
        giftGetRequest.execute(new StringCallback() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Cancels only a dialog that exists and is showing, so calling this before showLoadingDialog
     * or calling it twice does nothing.
     */
    @Override
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {

        }

    }

    public int mDpi = 0;


    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // 是否尚未保存用户id
        boolean init_isHot = StringUtils.isEmpty(SPUtils.getInstance().getString("user_id"));
        // activities holds the open BaseActivity instances; a size of 1 means this splash is the
        // only one, which is treated as a cold start.
        List<BaseActivity> activityList = BaseActivity.activities;
        // 冷启动
        if (activityList.size() == 1) {
            Log.d("yyyy", "init: 冷启动");
            // This runs only with a saved user id: the timeout caps the wait at
            // MAX_SPLASH_DISPLAY_MS (5000 ms) in case the popup request never triggers the jump.
            if (!init_isHot) {
                // 冷启动发起插屏
                timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, MAX_SPLASH_DISPLAY_MS);
                fetchPopupConfig();
            }
        }
        // 热启动
        else if (ApiHelper.hotStartPending) {
            // Hot start: the same 5000 ms cap applies, but with no stored insertAd there is
            // nothing to show, so the splash leaves at once.
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, MAX_SPLASH_DISPLAY_MS);
            if (ApiHelper.insertAd == null) {
                cancelTimeoutAndJump();
            } else {
                Log.d("yyyy", "获取插屏，热启动，开屏页");
                // The popup attaches to the activity at index size - 2, the one beneath this
                // splash (Home in [Home, Splash]), so it stays visible after the splash finishes;
                // failures are ignored and the timeout still applies.
                try {
                    // 在上一个界面上显示插屏
                    AdPopupHelper.showPopup(activityList.get(activityList.size() - 2), ApiHelper.insertAd, 1);
                } catch (Exception e) {
                }
            }
            // Cleared so a later splash does not repeat the hot-start popup.
            ApiHelper.hotStartPending = false;
        }
        LogUtils.log("SplashActivity Init 开始");
        setupTitleBar(false, false, "","", 0, 0);
        try {
            // Computed before the views are looked up; an exception here, for example from
            // getStatusBarHeight, skips all of the view setup below.
            layoutHeight = calculateContentHeight();
            splashLayout = findViewById(R.id.splash);
            skipView = findViewById(R.id.skip_view);
            skipView.setVisibility(View.GONE);
            adImageView = findViewById(R.id.adImageView);
            splashContainer = findViewById(R.id.splash_container);
            // 隐藏状态栏
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();

            // With no saved user id the agreement dialog takes over, and any pending timeout is
            // removed so the splash does not jump away while the dialog is open.
            if (init_isHot) {
                // 未登录时显示用户协议，同意后跳转登陆界面
                showAgreementDialog(savedInstanceState);
                agreementDialog.show();
                timeoutHandler.removeMessages(MSG_TIMEOUT);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases everything that could call back after the activity is gone. Without removing the
     * queued message, the main-looper handler would still run jumpToNextPage on a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this).destroy();
        if (null != agreementDialog) {
            agreementDialog.dismiss();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        timeoutHandler.removeMessages(MSG_TIMEOUT);  // 避免内存泄漏
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 开屏页一定要禁止用户对返回按钮的使用
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            // Returning true consumes back and home presses, so the splash can only be left
            // through jumpToNextPage or the agreement dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onPause() {
        super.onPause();
        windowFocusReady = false;
        LogUtils.info(TAG, "onPause. 开屏界面跳转落地页或者拉起应用");
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (windowFocusReady) {   // 回到当前界面
                onFocusRegained();
            }

            windowFocusReady = true;
            if (returnedFromAd) {
                returnedFromAd = false;
                showLoadingDialog();
                jumpToNextPage();
                // Listeners are cleared after the jump so later taps on the skip label or ad image
                // do nothing.
                skipView.setOnClickListener(null);
                adImageView.setOnClickListener(null);
            }
            if (jumpOnResume) {
                LogUtils.info(TAG, "onResume. 返回到开屏界面. 跳转到应用主界面");
                jumpToNextPage();
            }
        } catch (Exception e) {

        }

    }

    public boolean wasPaused = false;


    /** 广点通 开屏广告START--------------------------------------------------------------------------------*/


    public boolean returnedFromAd = false;


    /**
     * Works as a two-step gate: a call with the flag false only sets it, and the next call jumps.
     */
    public final void onFocusRegained() {
        Log.d("RSplashActivity", "this.hasWindowFocus():" + this.hasWindowFocus());
        if (windowFocusReady) {
            jumpToNextPage();
        } else {
            windowFocusReady = true;
        }
    }

    public boolean windowFocusReady = false;


    /** 计算内容高度，去掉状态栏 **/
    public final int calculateContentHeight() {
        // Screen height minus status bar height, for example 2340 - 90 = 2250 pixels; initViews
        // stores the result in layoutHeight.
        int statusBarHeight = getStatusBarHeight(this);
        int activityHeight = ScreenUtils.getScreenHeight(this);
        int layoutHeight = activityHeight - statusBarHeight;
        LogUtils.debug(TAG, "resetLayoutSize statusBarHeight:" + statusBarHeight + ", activityHeight:" + layoutHeight);
        return layoutHeight;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform dimension status_bar_height in the android package; if
        // getIdentifier returns 0, getDimensionPixelSize throws Resources.NotFoundException, which
        // initViews catches.
        return res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
    }

    //超时监听
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so a delayed MSG_TIMEOUT arrives on the UI thread and navigates
        // after 5000 ms unless removeMessages cancelled it first.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                Log.e(TAG, "欢迎页最大展示时间已到。关闭！");
                jumpToNextPage();
            }
        }
    };

    public long adStartTime = 0;


    /**
     * Shared by the timeout, the ad callbacks, the bus event and onResume, which can each try to
     * leave.
     */
    public Boolean hasJumped = false; // 保证只跳转一次


    /**
     * 跳转到应用主界面，只执行一次
     */
    public final void jumpToNextPage() {
        // hasJumped is set after the try even if finishOrGoHome throws, so later callbacks never
        // attempt navigation again.
        if (!hasJumped) {
            try {
                finishOrGoHome();
                dismissLoadingDialog();
            } catch (Exception e) {
            }
            hasJumped = true;
        }
    }



    // --- 广告接口 回调开始 ---


    @Override
    public void onNoAD(AdError error) {
        // With no ad to show, the timeout is cancelled and the jump happens at once instead of
        // after the 5000 ms cap.
        cancelTimeoutAndJump();
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        showLoadingDialog();
    }

    @Override
    public void onADPresent() {
        // Removing the timeout keeps the 5000 ms cap from cutting off an ad that is already on
        // screen; from here the ad's dismiss callback drives the jump.
        timeoutHandler.removeMessages(MSG_TIMEOUT);
        Log.i("AD_DEMO", "SplashADPresent");
        // The splash artwork and skip label are hidden so only the SDK's ad view shows.
        splashLayout.setVisibility(View.INVISIBLE);
        skipView.setVisibility(View.GONE);

        // 广点通 开屏广告 广告曝光事件
        try {
            // Exposure tracking sits inside the try so a tracking failure cannot abort this
            // callback.
            LogUtils.print("");
            String string = "";
            AdEventInfo adEventInfo = new AdEventInfo();
            adEventInfo.setName("开屏广告曝光");
            adEventInfo.setExtra(string);
            adEventInfo.setDescription("开屏广告曝光");
            adEventInfo.setUnitId(SPLASH_AD_POS_ID);
            AdEventTracker.track(
                    this,
                    adEventInfo,
                    "曝光",
                    "开屏广告曝光",
                    "TXAD");
        } catch (Exception e) {

        }




	}


    @Override
    public void onADClicked() {
        // The click URL from the ad's extra info map is only logged; the click is reported both as
        // the Umeng event with value "1" and to AdEventTracker.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAd.getExtraInfo() != null ? splashAd.getExtraInfo().get("clickUrl") : ""));

        String string = "";
        AdEventInfo adEventInfo = new AdEventInfo();
        adEventInfo.setName("广点通开屏广告点击");
        adEventInfo.setExtra(string);
        adEventInfo.setDescription("广点通开屏广告点击");
        adEventInfo.setUnitId(SPLASH_AD_POS_ID);

        //umeng传参
        reportAdClickEvent("1");
        AdEventTracker.track(
                this,
                adEventInfo,
                "点击",
                "开屏广告点击",
                "TXAD");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
    }

    @Override
    public void onADDismissed() {

        // Reports the close, covers the transition with the loading dialog, then runs the guarded
        // jump.
        reportAdDismissEvent("1");
        showLoadingDialog();
        jumpToNextPage();


    }


    // --- 广告接口 回调结束 ---
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");

	}

    @Override
    public void onADLoaded(long expireTimestamp) {
		Log.e("yyyy", "onADLoaded ------");
    }

    /**
     * Shared exit for every early decision: removing the pending timeout first keeps the handler
     * from calling jumpToNextPage again later.
     */
    public final void cancelTimeoutAndJump() {
        timeoutHandler.removeMessages(MSG_TIMEOUT);
        jumpToNextPage();
    }

    public final void reportAdClickEvent(String value) {
        UmengEventsKt.onClickSplashAdEvent(this, value);
    }

    public final void reportAdDismissEvent(String value) {
        UmengEventsKt.onCloseSplashAdEvent(this, value);
    }

    /* Dialog */
    public AgreeAgreementDialog agreementDialog;

    /**
     * Only builds and configures the dialog; initViews calls show() afterwards. Back can cancel
     * it, but a touch outside cannot.
     */
    public final void showAgreementDialog(final Bundle savedInstanceState) {
        agreementDialog = new AgreeAgreementDialog(this, savedInstanceState, new AgreeAgreementDialog.Listener() {

            @Override
            public void onAgree() {
                goToLoginAfterAgree();
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onRefuse() {
                finish();
            }
        });
        agreementDialog.setCancelable(true);
        agreementDialog.setCanceledOnTouchOutside(false);
        agreementDialog.showAnim(new DialogAnimator());
    }

    /**
     * Records consent, calls initSdk only while ApiHelper.sdkInitialized is false, then replaces
     * the splash with LoginActivity carrying redirectPath.
     */
    public final void goToLoginAfterAgree() {
        SPUtils.getInstance().put("privacy_agreed", true);
        if (!ApiHelper.sdkInitialized) {
            BaseApplication.getInstance().initServices();
            ApiHelper.sdkInitialized = true;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("path", redirectPath);
        startActivity(intent);
        finish();
    }

    public boolean isOptimizeEnabled = true;


    /**
     * 收集尚未授予的敏感权限
     */
    public final String[] getMissingPermissions() {
        // Each denied group adds its whole set: storage adds write and read, and location adds
        // coarse and fine. For example, camera granted with storage and location denied gives four
        // entries, and all granted gives an empty array.
        boolean hasCameraPermission  = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean hasLocationPermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // 动态添加申请的权限列表
        List<String> missingPermissions = new ArrayList<>();
        if (!hasCameraPermission) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        if (!hasStoragePermission) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!hasLocationPermission) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            missingPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        String[] permissions = new String[missingPermissions.size()];
        if (missingPermissions.size() > 0) {
            for (int i = 0; i < missingPermissions.size(); i++) {
                permissions[i] = missingPermissions.get(i);
            }
        }
        return permissions;
    }

    /**
     * 查询插屏弹窗接口
     */
    public final void fetchPopupConfig() {
        // The response decides whether to leave now: code 1000 with null data, or any other code,
        // jumps at once. When data is present the popup is loaded and the splash waits for the
        // INSERT_AD_LOAD_SUC event or the timeout.
        GetRequest<String> giftGetRequest = OkGo.get("https://home.campus.example//app/home/module/popup");
        giftGetRequest.tag(this);
        giftGetRequest.headers(ApiHelper.getHeaders());
        giftGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    String data = jsonObject.getString("data");
                    // Cleared before parsing so an earlier popup is not reused when this response
                    // has none.
                    ApiHelper.popupAd = null;//清空弹窗广告数据
                    //结果正常
                    if (code == 1000) {
                        // org.json's getString returns the text "null" for a JSON null field, so
                        // this string comparison detects an empty result.
                        if (data.equals("null")) {

                            cancelTimeoutAndJump();
                        } else {
                            Gson gson = new Gson();
                            ExternalBlockItemVo b = gson.fromJson(data.toString(), ExternalBlockItemVo.class);
                            ApiHelper.popupAd = b;
                            if (null != b) {
                                UserPrefs.serviceCodeE = b.getAndroidButtAddress();
                            }
                            AdPopupHelper.loadPopup();
                        }
                    }
                    //结果不正常
                    else {
                        cancelTimeoutAndJump();
                    }
                } catch (Exception e) {
                    // A parse failure, such as a missing code or data key, makes no jump here; the
                    // pending timeout then ends the splash.
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Bus subscriber: an INSERT_AD_LOAD_SUC event means the popup requested in fetchPopupConfig is
     * ready, so the splash leaves early; a null type throws and is caught.
     */
    @EventSubscribe
    public void setContent(BusEventData busEventData) {
        try {
            if (busEventData.getType().equals("INSERT_AD_LOAD_SUC")) {
                cancelTimeoutAndJump();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 已有其它界面时直接关闭，否则跳转首页或登陆页
     */
    public final void finishOrGoHome() {
        // More than one open activity means something lies beneath the splash, so finishing
        // reveals it; otherwise a new destination is started.
        if (BaseActivity.activities.size() > 1) {
            finish();
        } else {
            navigateToHomeOrLogin();
        }
    }

    /**
     * 已保存用户id时进入首页，否则进入登陆页
     */
    public final void navigateToHomeOrLogin() {
        LogUtils.log("即将跳转到主页");
        // A saved user id selects tab 1 and opens home; otherwise LoginActivity opens with
        // redirectPath. Only the login route calls finish here.
        if (!StringUtils.isEmpty(SPUtils.getInstance().getString("user_id"))) {
            MainTabNavigator.getInstance().selectTab(1);
            goToHome("", null);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("path", redirectPath);
            startActivity(intent);
            finish();
        }
    }
}
