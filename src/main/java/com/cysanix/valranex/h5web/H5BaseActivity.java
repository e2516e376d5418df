/*
 * Abstract base for the app's screens: onCreate inflates a shared layout, registers the instance
 * in a static list, builds a status-layout manager around the subclass's target view, binds views
 * with ButterKnife and then hands off to initData. Subclasses supply getStatusTargetId and
 * initData, and may override onRetry, onSubtitleClick, onSubImageClick and onBackClick, which the
 * retry, toolbar and click callbacks call. The static activities list is shared by every instance
 * under its own lock: onCreate adds to it, onDestroy removes from it, and finishAll (used by
 * logout) finishes every entry. Other helpers cover toasts, a loading dialog, a phone
 * verification-code request, toolbar setup, view blurring, fragment show/hide, animated navigation
 * and a permission callback.
 */
package com.cysanix.valranex.h5web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.statuslayout.manager.OnShowHideViewListener;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.model.BaseConfigModel;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.IdentifyingDialog;

import app.config.ApiHelper;
import app.config.UserPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import store.BaseConfigStore;


import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IdentifyingDialog.ConfirmCallback so that the dialog built in showIdentifyingDialog,
 * which receives this activity, can report back through onConfirm.
 */
public abstract class H5BaseActivity extends SupportActivity implements IdentifyingDialog.ConfirmCallback {


    /**
     * Built in onCreate; it stays null if anything before the builder throws, because onCreate
     * catches and ignores the exception.
     */
    public com.free.statuslayout.manager.StatusLayoutManager statusLayoutManager;
    /**
     * Every live instance, in creation order. All access synchronizes on the list itself, and
     * finishAll copies it under the lock before iterating.
     */
    public static final List<H5BaseActivity> activities = new LinkedList<>();
    /**
     * Filled in by ButterKnife.bind in onCreate and null before that, which is why setSubImage and
     * setSubtitle check for null.
     */
    public @BindView(R.id.title)
    TextView mTitle;
    public @BindView(R.id.subtitle)
    TextView mSubtitle;
    public @BindView(R.id.subimg)
    ImageView mSubImg;
    public @BindView(R.id.toolbar)
    Toolbar mToolbar;
    public @BindView(R.id.toolbar_group)
    FrameLayout mToolbarGroup;
    public @BindView(R.id.toolbar_img)
    ImageView mToolbarImg;
    /**
     * Set to this in onCreate and used as the Context for dialogs, toasts and navigation; it is
     * null until onCreate reaches that step.
     */
    public Activity activity;
    public LoadingDialog loadingDialog;
    /**
     * True while the window is attached, kept in step by the two callbacks below.
     */
    public boolean attached;
    public LinearLayout baseLayout;

    /**
     * Receives a single granted/denied answer from requestPermission or
     * onRequestPermissionsResult.
     */
    public interface OnBooleanListener {
        void onClick(boolean bool);  // 监听内容为一个Boolean类型的变量
    }

    /**
     * Holds only the most recent listener passed to requestPermission, so an earlier caller
     * waiting on a result is replaced.
     */
    public OnBooleanListener permissionListener;

    /**
     * Created on the first showIdentifyingDialog and reused afterwards, so it keeps the timer and
     * phoneFlag from that first call.
     */
    public IdentifyingDialog identifyingDialog;


    @Override
    public void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before findViewById below. Registration sits in the same try,
        // so an inflation failure also skips adding this instance to activities.
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.base_activity);
            synchronized (activities) {
                activities.add(this);
            }
        }catch (Exception e){

        }
        try {
            baseLayout = (LinearLayout) findViewById(R.id.base_activity_layout);

            activity = this;


            // The builder receives the subclass's target view id and the layout resources below.
            // The retry handler calls showLoading() on the manager and then onRetry.
            statusLayoutManager = com.free.statuslayout.manager.StatusLayoutManager.newBuilder(activity)
                    .contentView(getStatusTargetId())
                    .emptyDataView(R.layout.activity_emptydata)
                    .errorView(R.layout.activity_error)
                    .loadingView(R.layout.activity_loading2)
                    .netWorkErrorView(R.layout.activity_networkerror)
                    .retryViewId(R.id.no_net_group)
                    .onShowHideViewListener(new OnShowHideViewListener() {
                        @Override
                        public void onShowView(View view, int status) {
                        }

                        @Override
                        public void onHideView(View view, int status) {
                        }
                    }).onRetryListener(new com.free.statuslayout.manager.OnRetryListener() {
                        @Override
                        public void onRetry() {
                            statusLayoutManager.showLoading();
                            H5BaseActivity.this.onRetry();
                        }
                    })
                    .build();
            // Inserted at index 1, so base_activity_layout must already hold at least one child or
            // addView throws IndexOutOfBoundsException.
            baseLayout.addView(statusLayoutManager.getRootLayout(), 1);

            // Binding comes after the status view is inserted, and initData runs last, so
            // subclasses see bound views and a built manager.
            ButterKnife.bind(this);
            statusLayoutManager.showContent();
            initData(savedInstanceState);
        }
        catch (Exception e){
            Log.e("H5BaseActivity", "onCreate setup failed", e);

        }
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * Called once during onCreate, before views are bound, to choose the view the status layout
     * manager is built around.
     */
    public abstract int getStatusTargetId();

    /**
     * Uses activity as the context, so call this only after onCreate has set it; failures are
     * ignored and leave the field without a watcher.
     */
    public void addInputWatcher(EditText editText, int maxLength, String overflowHint) {

        try {
            editText.addTextChangedListener(new InputTextWatcher(activity, editText, maxLength, overflowHint));
        } catch (Exception e) {

        }
    }

    /**
     * Same as addInputWatcher, but first looks up the hint text from a string resource.
     */
    public void addInputWatcherRes(EditText editText, int maxLength, int overflowHintRes) {

        try {
            editText.addTextChangedListener(new InputTextWatcher(activity, editText, maxLength, resolveString(overflowHintRes)));
        } catch (Exception e) {

        }
    }

    public void showIdentifyingDialog(final String phoneFlag,final String phone,final CountDownTimer countDownTimer) {

        // trim runs before any check, so phone must not be null. Blank input or any length other
        // than 11 shows the hint and returns: "13800000000" passes, while "1380000000" (10
        // characters) is rejected. Length is measured on the untrimmed string.
        if (StringUtils.isEmpty(phone.trim()) || phone.length() != 11) {
            showToastResId(R.string.login_input_length_hint);
            return;
        }

        // Later calls only update the account through buildSignedUrl; a different countDownTimer or
        // phoneFlag passed then is not used by the reused dialog.
        if (identifyingDialog == null) {
            identifyingDialog = new IdentifyingDialog("", activity, this,countDownTimer,phoneFlag);
        }

        UserInfoModel infoModel = new UserInfoModel();
        infoModel.setAccount(phone);

        identifyingDialog.buildSignedUrl(infoModel);
        identifyingDialog.show();

    }

    /**
     * Called by IdentifyingDialog with the entered code; forwards everything unchanged to
     * requestVerificationCode.
     */
    @Override
    public void onConfirm(String businessNum,final String phoneFlag,IdentifyingDialog dialog,String dynamicCode, CountDownTimer countDownTimer, String phone) {

        try {

            requestVerificationCode(businessNum,phone, phoneFlag , dialog, dynamicCode, countDownTimer);
        } catch (Exception e) {

        }

    }

    /**
     * Sends a GET with cellphone, codeNum 6 and businessNum. On success it closes the dialog and
     * reads the JSON body: code 1000 shows the sent toast and starts countDownTimer, and any other
     * code toasts the server's msg. onFinish dismisses the loading dialog.
     */
    public void requestVerificationCode(final String businessNum,final String mobileStr, final String phoneFlag ,final IdentifyingDialog identifyingDialog, String result,CountDownTimer countDownTimer) {

        try {

            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(mobileStr);
            userInfoModel.setDynamicCode(result);
            userInfoModel.setPhoneFlag(phoneFlag);

            HttpParams httpParams = new HttpParams();

            httpParams.put("cellphone", mobileStr);
            httpParams.put("codeNum", 6);
            httpParams.put("businessNum", businessNum);


            String url = "https://customer-app.campus.example/app/customer/phone/message";

            OkGo.get(url)
                    .tag(this)
                    .params(httpParams)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.log("DevTag", "提交成功");

                            // This is the identifyingDialog parameter, which shadows the field of
                            // the same name.
                            if(identifyingDialog.isShowing()){
                                try {
                                    identifyingDialog.dismiss();
                                }catch (Exception e){

                                }
                            }
                            //发送验证码成功
                            try {

                                // checkResponse runs before parsing. A body that is not JSON, or
                                // has no code field, ends in the JSONException catch with no toast
                                // and no timer.
                                ApiHelper.checkResponse(response.body(),activity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                // Example: {"code":1000} starts the countdown;
                                // {"code":2001,"msg":"busy"} only toasts "busy".
                                if (code == 1000) {
                                    //发送成功，开启验证码倒计时
                                    showToastText(getString(R.string.verification_code_sended));
                                    countDownTimer.start();

                                } else {

                                    ToastUtils.show(activity, jsonObject.getString("msg"));

                                }

                            } catch (JSONException e) {
                                showToastText(getString(R.string.app_http_error_txt));
                            }


                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Clears any loading dialog the caller showed before starting the
                            // request.
                            dismissLoading();
                        }
                    });
        } catch (Exception e) {

        }
    }


    /**
     * 重新加载处理
     */
    public void onRetry() {

    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // Reports to BaseApplication.lifecycleTracker after super.onStart; onStop mirrors this
            // with onActivityStopped.
            BaseApplication.lifecycleTracker.onActivityStarted(this);
        } catch (Exception e) {

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        try {
            BaseApplication.lifecycleTracker.onActivityStopped(this);
        } catch (Exception e) {

        }
    }

    /**
     * Bound through H5BaseActivity_ViewBinding; picks the overridable hook by view id.
     */
    @OnClick({R.id.subtitle, R.id.subimg})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.subimg) {
            onSubImageClick();
        } else if (id == R.id.subtitle) {
            onSubtitleClick();
        }
    }

    //切换密码的显示
    public void togglePasswordVisibility(ImageView imageView, EditText passwordET) {
        // Selected means the password is visible. The state is flipped first, and the new state
        // picks HideReturnsTransformationMethod or PasswordTransformationMethod; the cursor is
        // then placed at the end of the text.
        imageView.setSelected(!imageView.isSelected());
        passwordET.setTransformationMethod(imageView.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        Editable text = passwordET.getText();
        if (text instanceof Spannable) {
            Selection.setSelection(text, text.length());
        }
    }


    //显示并设置右侧图标
    public void setSubImage(int resId) {
        // Only shows the icon and sets its image. No listener is attached here; clicks reach
        // onSubImageClick through onViewClicked as bound.
        try {
            if (mSubImg != null) {
                mSubImg.setVisibility(View.VISIBLE);
                mSubImg.setImageResource(resId);
            }
        } catch (Exception e) {

        }
    }


    public void setSubtitle(String string) {
        try {
            if (mSubtitle != null) {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(string);
            }
        } catch (Exception e) {

        }
    }

    public void setToolbarTitle(String text) {
        // Unlike setSubtitle there is no null check, so this must run after ButterKnife.bind.
        mTitle.setText(text);
    }

    //Toast
    public void showToastResId(int message) {
        try {
            ToastUtils.showRes(message);
        } catch (Exception e) {

        }
    }

    public void showToastText(String message) {
        try {
            ToastUtils.showText(message);
        } catch (Exception e) {

        }
    }

    /**
     * loading加载动画显示
     */
    public void showLoading() {

        try {

            // Created once with activity as context and reused for later calls.
            if(loadingDialog == null){
                loadingDialog = new LoadingDialog(activity);
            }

            loadingDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 隐藏加载状态
     */
    public void dismissLoading() {

        try {
            // cancel is called only while the dialog is showing, so calling this with nothing
            // shown has no effect.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 将视图模糊后显示到ImageView
     * @param mRootView
     * @param v_blur
     */
    public void blurViewInto(final View mRootView, final ImageView v_blur) {
        // Sleeps 200 ms on a background thread, then on the UI thread draws mRootView into an
        // ARGB_8888 bitmap, blurs it with radius 25 and puts the result in v_blur. If the view
        // still measures 0 wide or high, createBitmap throws, the exception is caught, and v_blur
        // keeps its old image.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }

                runOnUiThread(new Runnable() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void run() {

                        try {
                            Bitmap bitmap = Bitmap.createBitmap(mRootView.getWidth(), mRootView.getHeight(), Bitmap.Config.ARGB_8888);
                            if (null != bitmap) {
                                Canvas canvas = new Canvas(bitmap);
                                mRootView.draw(canvas);
                                Bitmap blurred = blurBitmap(activity, bitmap, 25);
                                if (null != blurred) {
                                    v_blur.setImageBitmap(blurred);
                                }
                            }
                        }catch (Exception e){

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Blurs in place: outBitmap is the input bitmap, so the caller's pixels are overwritten and
     * the same object is returned. ScriptIntrinsicBlur accepts radii above 0 up to 25. The
     * RenderScript context is destroyed only after copyTo has written the result back.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {

        //The blurred result is written back into the given bitmap
        Bitmap outBitmap = bitmap;
        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        Log.i("", "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // The output allocation has the input's type, so copyTo writes back into a bitmap of the
        // same size and format.
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());
        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //运行模糊脚本
        blurScript.setInput(allIn);
        blurScript.setRadius(radius); //设置模糊半径
        blurScript.forEach(allOut);
        allOut.copyTo(outBitmap); //将数据复制给输出Bitmap
        //回收空间
        rs.destroy();
        return outBitmap;
    }

    /**
     * 切换Fragment
     *
     * @param fragment
     * @param previousFragment
     */
    public void switchFragment(SupportFragment fragment, SupportFragment previousFragment) {
        // equals is called on fragment, so it must be non-null. Passing the same fragment twice
        // changes nothing; otherwise one transaction shows the new fragment and hides the old one,
        // and it commits even after state has been saved.
        if (fragment.equals(previousFragment)) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.hide(previousFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Order: cancel pending requests, finish every registered screen, clear stored user info
        // and flags, then start SplashActivity from this finishing activity.
        OkGo.getInstance().cancelAll();
        finishAll();
        UserPrefs.saveUserInfo(null);
        SPUtils.getInstance().put("success", "");
        PrefsUtils.remove(activity, "mianzhexieyi", "mianzhexieyikey");
        navigateTo(SplashActivity.class);
    }

    /**
     * 切换区域并重新加载配置
     */
    public void switchArea(String areaId) {
        // areaId is appended to the query string as given. onFinish finishes
        // HomeActivity.instance, if set, and dismisses loading.
        OkGo.get("https://base-app.campus.example/area/switchs?areaId=" + areaId)
                .tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Runs before checkResponse and before parsing, so it fires for any
                            // successful response, even one whose body fails to parse.
                            BaseApplication.getInstance().onAreaSwitched();
                            ApiHelper.checkResponse(response.body(), activity);
                            BaseConfigModel baseConfigModel = new Gson().fromJson(response.body(), BaseConfigModel.class);
                            // A body that fails to parse throws and is ignored; only a non-null
                            // model replaces the stored config.
                            if (baseConfigModel != null) {
                                BaseConfigStore.save(baseConfigModel);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        Activity homeActivity = HomeActivity.instance;
                        if (homeActivity != null) {
                            homeActivity.finish();
                        }
                        dismissLoading();
                    }
                });
    }

    /**
     * 关闭所有Activity
     */
    public static void finishAll() {
        try {
            List<H5BaseActivity> activities;
            // The list is copied under the lock and finish runs outside it, so the loop neither
            // holds the lock nor iterates a list that onDestroy removes entries from.
            synchronized (H5BaseActivity.activities) {
                activities = new LinkedList<>((H5BaseActivity.activities));
            }
            for (Activity activity : activities) {
                activity.finish();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 资源解析工具方法
     */
    public int resolveColor(int colorResId) {
        // Resource helpers that return the result of the plain Resources getters.
        return getResources().getColor(colorResId);
    }

    public Drawable resolveDrawable(int drawableResId) {
        return getResources().getDrawable(drawableResId);
    }

    public String resolveString(int stringResId) {
        return getResources().getString(stringResId);
    }

    public void onSubtitleClick() {
    }

    public void onBackClick() {
    }

    public void onSubImageClick() {
    }


    public void closePage() {
        try {
            finish();
            activity.overridePendingTransition(R.anim.zoom2_in,
                    R.anim.zoom2_out);
        } catch (Exception e) {

        }
    }

    /**
     * 跳转
     *
     * @param activityClass
     */
    public void startActivityWithAnim(Bundle bundle,
                                      Class<? extends Activity> activityClass) {
        try {
            // Animations are zoom_in and zoom_out; any exception is caught and ignored, so a
            // failed start is silent.
            ActivityUtils.startActivity(bundle, activity, activityClass,
                    R.anim.zoom_in,
                    R.anim.zoom_out);
        } catch (Exception e) {

        }
    }

    public void navigateTo(Class<? extends Activity> activityClass) {
        try {
            startActivityWithAnim(new Bundle(), activityClass);
        } catch (Exception e) {
        }
    }

    public void navigateForResult(int requestCode, Class<? extends Activity> activityClass) {
        try {
            // Uses a fresh Intent, so the started activity receives no extras.
            navigateForResultWithIntent(new Intent(), requestCode, activityClass);
        } catch (Exception e) {
        }
    }

    public void navigateForResultWithIntent(Intent intent, int requestCode, Class<? extends Activity> activityClass) {
        try {
            // setClass sets the component on the caller's intent and leaves its extras in place;
            // overridePendingTransition follows startActivityForResult so it applies to this
            // start.
            intent.setClass(activity, activityClass);
            startActivityForResult(intent, requestCode);  //打开Activity
            activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
        }
    }

    public void navigateWithZoom2(Class<? extends Activity> activityClass) {
        // Unlike the other navigation helpers this one has no try, so exceptions reach the caller.
        ActivityUtils.startActivity(new Bundle(), activity, activityClass,
                R.anim.zoom2_in,
                R.anim.zoom2_out);
    }

    /**
     * 设置透明toolbar
     */
    public void setupToolbar(boolean needTranslucent, boolean hasBackItem, String title, String subTitle, int subImageId, int toolbarBackGroundId) {

        try {

            // The a_bar background is always applied first; a non-zero toolbarBackGroundId then
            // replaces it on both views, and 0 keeps the default.
            mToolbar.setBackgroundResource(R.drawable.a_bar);
            mToolbarImg.setBackgroundResource(R.drawable.a_bar);
            if (toolbarBackGroundId != 0) {
                mToolbar.setBackgroundResource(toolbarBackGroundId);
                mToolbarImg.setBackgroundResource(toolbarBackGroundId);
            }
            // 设置透明顶部

            StatusBarUtil.setTranslucentForImageView(activity, 0, mToolbar);

            //设置头部透视标题
            mTitle.setText(title);

            //设置Toolbar
            setSupportActionBar(mToolbar);

            // getSupportActionBar has a value here only because setSupportActionBar ran just
            // above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackItem);

            getSupportActionBar().setDisplayShowTitleEnabled(false);

            mToolbar.setNavigationIcon(R.mipmap.back_arrow);

            // When needTranslucent is false, mToolbarGroup is hidden; it is never made visible
            // again here.
            if (!needTranslucent) {

                mToolbarGroup.setVisibility(View.GONE);
            }

            // The back arrow is set either way; hasBackItem picks whether a tap calls closePage or
            // onBackClick.
            if (hasBackItem) {
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closePage();
                    }
                });
            } else {
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackClick();
                    }
                });
            }

            // An empty subtitle leaves the view's visibility as it was. setOnClickListener
            // replaces the debouncing listener the binding set, so clicks now call onSubtitleClick
            // directly.
            if (!StringUtils.isEmpty(subTitle)) {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(subTitle);
                mSubtitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSubtitleClick();
                    }
                });
            }

            // A subImageId of 0 leaves the image untouched; otherwise this listener replaces the
            // binding's and calls onSubImageClick.
            if (subImageId != 0) {
                mSubImg.setVisibility(View.VISIBLE);
                mSubImg.setImageResource(subImageId);
                mSubImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSubImageClick();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    /**
     * 权限请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {

        // Only request code 1 is handled, and only grantResults[0] decides. An empty array throws
        // inside the try, skips the return, and reaches super without calling the listener.
        if (requestCode == 1) {
            try {
                // If request is cancelled, the result arrays are empty.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionListener != null) {
                        permissionListener.onClick(true);   // 此处的true表示其已经被勾选授权
                    }

                } else {

                    if (permissionListener != null) {
                        permissionListener.onClick(false);  // 此时的false表示并未授权成功
                    }
                }
                return;
            } catch (Exception e) {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Stores the listener and checks only permissionss[0]. If it is already granted, the listener
     * gets true at once; otherwise it only logs, and the listener waits for an
     * onRequestPermissionsResult with code 1.
     */
    public void requestPermission(String[] permissionss, OnBooleanListener onBooleanListener) {

        try {
            this.permissionListener = onBooleanListener;
            Log.d("MainActivity", "0");
            int i = ContextCompat.checkSelfPermission(this, permissionss[0]);
            if (i != PackageManager.PERMISSION_GRANTED) {
                Log.d("MainActivity", "1");
                ActivityCompat.requestPermissions(this, permissionss, 1);
            } else {
                //已经获取到权限
                if (permissionListener != null) {
                    permissionListener.onClick(true);
                    Log.d("MainActivity", "2" + ContextCompat.checkSelfPermission(this, permissionss[0]));
                }
            }
        }catch (Exception e){

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Closes the loading and verification dialogs, then unregisters from activities under
            // the same lock that finishAll uses.
            dismissLoading();
            if (identifyingDialog != null && identifyingDialog.isShowing()) {
                identifyingDialog.cancel();
            }

            synchronized (activities) {
                activities.remove(this);
            }
        }catch (Exception e){

        }

    }

    public boolean containsEmoji(String str) {
        try {
            // Compiled on every call; true if any part of str matches one of the listed ranges.
            // str must be non-null.
            final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            return emoji.matcher(str).find();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }


    /**
     * 禁止输入非法字符
     *
     * @param charSequence
     * @return
     */
    public static boolean containsIllegalChar(String charSequence) {
        // Returns at the first illegal char; an empty string returns false.
        int len = charSequence.length();
        for (int i = 0; i < len; ++i) {
            if (H5BaseActivity.isIllegalChar(charSequence.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是非法的字符
     *
     * @param c
     * @return
     */
    public static boolean isIllegalChar(char c) {
        // Allowed are tab, line feed, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD. 'A'
        // (0x41) passes, while 0x0, 0x1 and 0xFFFE are illegal, and so is every surrogate half
        // 0xD800–0xDFFF, which makes any text with surrogate pairs illegal.
        return !((c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF)));
    }

    /**
     * Adds every fragment to containerId, tagged with its simple class name, and hides all but the
     * one at showPosition, all in one commit. If showPosition is outside 0..length-1, every
     * fragment stays hidden; two fragments of the same class get the same tag.
     */
    public void loadFragments(int containerId, int showPosition, SupportFragment... fragments) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            SupportFragment mFragment = fragments[i];
            transaction.add(containerId, mFragment, mFragment.getClass().getSimpleName());
            if (i != showPosition) {
                transaction.hide(mFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
