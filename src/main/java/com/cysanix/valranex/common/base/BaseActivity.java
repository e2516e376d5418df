package com.cysanix.valranex.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.free.statuslayout.manager.StatusLayoutManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.config.AppConfig;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.home.model.BaseConfigModel;
import com.cysanix.valranex.home.model.UserInfoModel;

import app.config.ApiHelper;
import app.config.UserPrefs;
import store.BaseConfigStore;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the app's screens. It lays the screen out as the toolbar of base_activity with the
 * subclass's layout (getLayoutId) below it, binds the views, registers the screen on the event bus
 * and in activities, and then runs the subclass's set-up hook (the screens use several names for
 * it). It adds the helpers that the screens share to those of BaseActivity2: toasts, loading,
 * title bar, input limits, navigation, the verification-code request and the way home after login.
 */
public abstract class BaseActivity extends BaseActivity2 {
    /** The open screens, oldest first. */
    public static final List<BaseActivity> activities = new LinkedList<>();

    /** Closes every open base screen. */
    public static void finishAll() {
        finishAllActivities();
    }

    public Activity mActivity;
    public Context mContext;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        context = this;
        synchronized (activities) {
            activities.add(this);
        }
        setContentView(R.layout.base_activity);
        LinearLayout base = findViewById(R.id.base_activity_layout);
        // The layout sits in status pages: statusManager shows the content or the loading page.
        statusManager = StatusLayoutManager.newBuilder(this).contentView(getLayoutId()).loadingView(R.layout.activity_loading).build();
        statusLayoutManager = statusManager; // the same pages under the name BaseActivity2's screens read
        base.addView(statusManager.getRootLayout());
        ButterKnife.bind(this);
        BaseApplication.bus.register(this);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        init(savedInstanceState);
        initContent(savedInstanceState);
        setupViews(savedInstanceState);
        setupPage(savedInstanceState);
        initialize(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        BaseApplication.bus.unregister(this);
        synchronized (activities) {
            activities.remove(this);
        }
        super.onDestroy();
    }

    /** Set-up hooks, run in this order after the views are bound; a screen overrides the one it uses. */
    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void init(Bundle savedInstanceState) {
    }

    public void initContent(Bundle savedInstanceState) {
    }

    public void setupViews(Bundle savedInstanceState) {
    }

    public void setupPage(Bundle savedInstanceState) {
    }

    public void initialize(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** Title bar: whether the toolbar shows, a back arrow, title, subtitle, sub-image and background. */
    public void initTitleBar(boolean hasToolbarGroup, boolean hasBack, String title, String subtitle, int subImgId, int backgroundRes) {
        initToolbar(hasToolbarGroup, hasBack, title, subtitle, subImgId, backgroundRes);
    }

    public void setupTitleBar(boolean hasToolbarGroup, boolean hasBack, String title, String subtitle, int subImgId, int backgroundRes) {
        initToolbar(hasToolbarGroup, hasBack, title, subtitle, subImgId, backgroundRes);
    }

    public void initTitle(boolean hasToolbarGroup, boolean hasBack, String title, String subtitle, int subImgId, int backgroundRes) {
        initToolbar(hasToolbarGroup, hasBack, title, subtitle, subImgId, backgroundRes);
    }

    public void setTitleBar(boolean hasToolbarGroup, boolean hasBack, String title, String subtitle, int subImgId, int backgroundRes) {
        initToolbar(hasToolbarGroup, hasBack, title, subtitle, subImgId, backgroundRes);
    }

    public void showToast(String msg) {
        showToastText(msg);
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showToastById(int resId) {
        showToast(resId);
    }

    public void showTip(String msg) {
        showToastText(msg);
    }

    public String getResString(int resId) {
        return getStringCompat(resId);
    }

    public int getResColor(int resId) {
        return getColorCompat(resId);
    }

    public void showLoading() {
        showLoadingDialog();
    }

    public void showLoadingMessage(String text) {
        showLoadingDialogWithText(text);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void hideLoadingMessage() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    /** Input limits: at most maxLength characters; longer input is cut and the hint shown. */
    public void setInputLimit(EditText editText, int maxLength, String hint) {
        editText.addTextChangedListener(new InputTextWatcher(this, editText, maxLength, hint));
    }

    public void setInputLimit(EditText editText, int maxLength, int hintRes) {
        setInputLimit(editText, maxLength, getStringCompat(hintRes));
    }

    public void setInputLimitWithHint(EditText editText, int maxLength, int hintRes) {
        setInputLimit(editText, maxLength, getStringCompat(hintRes));
    }

    public void setInputLength(EditText editText, int maxLength, String hint) {
        setInputLimit(editText, maxLength, hint);
    }

    public void setPasswordInputLength(EditText editText, int maxLength, int hintRes) {
        setInputLimit(editText, maxLength, getStringCompat(hintRes));
    }

    public void setMaxLength(EditText editText, int maxLength, String hint) {
        setInputLimit(editText, maxLength, hint);
    }

    public void togglePasswordVisible(ImageView toggle, EditText password) {
        togglePasswordVisibility(toggle, password);
    }

    public void togglePassword(ImageView toggle, EditText password) {
        togglePasswordVisibility(toggle, password);
    }

    /** Navigation with the zoom transition, optionally with extras. */
    public void openActivity(Class<? extends Activity> clz) {
        startActivityWithBundle(new Bundle(), clz);
    }

    public void openActivity(Bundle extras, Class<? extends Activity> clz) {
        startActivityWithBundle(extras, clz);
    }

    public void openActivityWithBundle(Bundle extras, Class<? extends Activity> clz) {
        startActivityWithBundle(extras, clz);
    }

    public void launchActivity(Class<? extends Activity> clz) {
        startActivityWithBundle(new Bundle(), clz);
    }

    public void launchActivity(Bundle extras, Class<? extends Activity> clz) {
        startActivityWithBundle(extras, clz);
    }

    public void startActivityWithExtras(Bundle extras, Class<? extends Activity> clz) {
        startActivityWithBundle(extras, clz);
    }

    public void finishPage() {
        finishWithAnim();
    }

    /**
     * Asks for an SMS verification code: first the picture code dialog, then on its confirmation
     * the code is sent to the phone (sendPhoneCode). tag is the business number of the request.
     */
    public void sendVerificationCode(String tag, String confirmFlag, String phone, CountDownTimer countDownTimer) {
        showIdentifyingDialog(tag, confirmFlag, phone, countDownTimer);
    }

    public void requestVerificationCode(String tag, String confirmFlag, String phone, CountDownTimer countDownTimer) {
        sendVerificationCode(tag, confirmFlag, phone, countDownTimer);
    }

    public void sendSmsCode(String tag, String confirmFlag, String phone, CountDownTimer countDownTimer) {
        sendVerificationCode(tag, confirmFlag, phone, countDownTimer);
    }

    /** The home screen; named rather than referenced, so the base screen does not need its classes. */
    public static final String HOME_ACTIVITY = "com.cysanix.valranex.home.activity.HomeActivity";

    /** Opens the home screen (the "path" extra names a page to open there) and closes this screen. */
    public void goToHome(String path, Bundle extras) {
        Intent intent = new Intent().setClassName(this, HOME_ACTIVITY);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("path", path == null ? "" : path);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /** Hook: an ad shown over this screen was closed. */
    public void onAdClosed() {
    }

    public void navigateToMain() {
        goToHome("", null);
    }

    /**
     * After a login: the user (already saved by the caller) is signed in, the switches of the
     * user's campus (the home screen's tabs) are loaded and kept, and the user goes home.
     */
    public void onLoginSuccess(String path, UserInfoModel user) {
        AppConfig.loggedIn = true;
        BaseApplication.isLogin = true;
        OkGo.<String>get("https://base-app.campus.example/area/switchs?areaId=" + user.getCampusId()).tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            BaseConfigStore.save(new Gson().fromJson(response.body(), BaseConfigModel.class));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        goToHome(path, null);
                    }
                });
    }

    // Members the device screens call.
    /**
     * Status pages around the screen's layout: showContent() shows the content, showLoading() the
     * loading page.
     */
    public StatusLayoutManager statusManager;

    /** The back key; a screen overrides it to leave for another screen. */
    public void handleBack() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /** Switches the app to the campus areaId (already saved by the caller): its base config is loaded and kept. */
    public void switchCampus(String areaId) {
        OkGo.<String>get("https://base-app.campus.example/area/switchs?areaId=" + areaId).tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(), mActivity);
                            BaseConfigStore.save(new Gson().fromJson(response.body(), BaseConfigModel.class));
                        } catch (Exception e) {
                        }
                    }
                });
    }

    // Members the home screens call.
    public void setupStatusBar(boolean hasToolbarGroup, boolean hasBack, String title, String subtitle, int subImgId, int backgroundRes) {
        initTitleBar(hasToolbarGroup, hasBack, title, subtitle, subImgId, backgroundRes);
    }

    /** Leaves the screen (its own toolbar's back arrow). */
    public void goBack() {
        finishPage();
    }

    /** Deletes the stored preferences of the signed-in user. */
    public static void clearLoginCache(Activity activity) {
        clearSharedPrefs(activity);
    }

    /** Forgets the signed-in user. */
    public static void clearLoginInfo() {
        UserPrefs.setUser(null);
        AppConfig.loggedIn = false;
        BaseApplication.isLogin = false;
    }
}
