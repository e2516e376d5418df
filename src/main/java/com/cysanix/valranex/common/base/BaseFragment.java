/*
 * Base class for fragments. onCreateView inflates the shared base_fragment frame and wraps the
 * subclass layout from getLayoutId in a StatusLayoutManager (content, empty, error and loading
 * views). It also registers the fragment on BaseApplication.bus and binds views with ButterKnife.
 * onViewReady then calls initData, which runs the initView, initViews and init hooks. The host
 * activity is stored twice: mActivity in onAttach and activity in onCreateView. Most helpers read
 * `activity`, so they rely on the view having been created. The helpers cover loading dialogs,
 * toasts, navigation with zoom transitions, child fragment switching, runtime permissions and
 * logout, and nearly all of them catch and swallow their own exceptions.
 */
package com.cysanix.valranex.common.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.OnShowHideViewListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.gyf.barlibrary.ImmersionBar;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.h5web.utils.WebCacheUtil;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.widget.RemindTxtDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import dialog.RemindDialogCallback;
import app.config.ApiHelper;
import app.config.UserPrefs;
import basecompat.BaseCompatFragment;
import permission.PermissionUtils;


/**
 * Subclasses must supply getLayoutId; every other hook and helper has a working default.
 */
public abstract class BaseFragment extends BaseCompatFragment {
    /**
     * Set-up hook, run once the view is ready; the fragments override the one of these names they
     * use (initData runs the others).
     */
    public void initData(Bundle savedInstanceState) {
        // The hooks always run in this fixed order, so a subclass overriding several can rely on
        // initView finishing before initViews and init start.
        initView(savedInstanceState);
        initViews(savedInstanceState);
        init(savedInstanceState);
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    public void init(Bundle savedInstanceState) {
    }

    /** The host activity (set on attach) under the names the fragments use, and its status bar. */
    public Activity mActivity;
    public Context mContext;
    public ImmersionBar mStatusBarHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
        // ImmersionBar is bound to the host here, so mStatusBarHelper exists before any view is
        // created.
        mStatusBarHelper = ImmersionBar.with(mActivity);
    }

    /**
     * showLoading, showProgress and their hide counterparts are aliases that share the single
     * loadingDialog instance.
     */
    public void showLoading() {
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Goes through showToast, so a null or empty msg shows nothing.
     */
    public void showMessage(String msg) {
        showToast(msg);
    }

    /**
     * launchActivity and openActivity both go through navigateTo, so both use the zoom transition.
     */
    public void launchActivity(Class<? extends Activity> target) {
        navigateTo(target);
    }

    public void openActivity(Class<? extends Activity> target) {
        navigateTo(target);
    }

    /** Before a dialog of this fragment shows: the loading dialogs go away. */
    public void beforeShowDialog() {
        dismissLoadingDialog();
        dismissWaitDialog();
    }

    /** Hook: work that waits for the first resume on phones without runtime permissions. */
    public void initOnFirstResume() {
    }
    /**
     * Layout resource shown as the StatusLayoutManager content view; it is inflated inside
     * base_fragment, not used as the root view.
     */
    public abstract int getLayoutId();

    public View rootView;

    public static final long CLICK_DELAY = 500L;
    public Activity activity;
    public LoadingDialog loadingDialog;
    public FrameLayout baseGroup;//包含百变的FragmentGroup
    public StatusLayoutManager statusLayoutManager;//缺省页
    /**
     * Values for the "direction" argument: showFragment and hideFragment write one of these,
     * onCreateAnimation reads it, and both reset it to DIRECTION_NONE after committing.
     */
    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = 2;
    public static final int DIRECTION_NONE = 0;
    /**
     * A LoadingDialog kept apart from loadingDialog, so dismissLoadingDialog and dismissWaitDialog
     * each close only their own dialog.
     */
    public LoadingDialog waitDialog;
    public View placeholderView;

    public static void clearSharedPrefs(Context context) {
        // Deletes the files under the app's shared_prefs directory, whose path is built from the
        // package name; any exception is printed and swallowed, so the caller cannot tell whether
        // anything was removed.
        try {
            File dir = new File("/data/data/"+context.getPackageName()+"/shared_prefs");
            deleteDirectoryFiles(dir);
        } catch (Exception ex) {

            ex.printStackTrace();
        }
    }

    public static boolean containsInvalidChar(String text) {
        int i, l;
        for (i = 0, l = text.length(); i < l; i++) {
            if (isInvalidChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为非法字符
     */
    public static boolean isInvalidChar(char c) {
        // The allowed set is tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. A char is 16 bits,
        // so the 0x10000 range never matches. Surrogate halves count as invalid, so a character
        // outside the BMP such as an emoji makes containsInvalidChar return true.
        return !((c == 0x9) || (c == 0xA)
                || (c == 0xD)
                || ((c >= 0x20) && (c <= 0xD7FF))
                || ((c >= 0xE000) && (c <= 0xFFFD))
                || ((c >= 0x10000) && (c <= 0x10FFFF)));
    }

    /**
     * 清空指定文件夹中的文件实现
     */
    public static void deleteDirectoryFiles(File directory){
        // Only direct children are removed; File.delete fails on a non-empty subdirectory, and its
        // boolean result is ignored.
        if(directory != null&& directory.exists()&&directory.isDirectory()){//先判断directory是否存在,是不是文件夹
            for(File file:directory.listFiles()) {//遍历文件夹
                file.delete();//删除文件
            }
        }
    }
    /**
     * 当前App没有权限拒绝时候的弹窗说明
     */
    private void onPermissionDenied(List<String> permissions) {
        // The denied list is not used: the same toast appears whichever permissions were refused.
        showToast("当前应用程序没有获取到权限，部分功能将不能使用，若需使用，请前往设置开启");
    }
    /**
     * 隐藏Frgment
     *
     */
    public void hideFragment(int direction, BaseFragment mHideBackF) {
        // getArguments() must be non-null or this throws. These are this fragment's arguments, so
        // onCreateAnimation sees the direction only when mHideBackF is this fragment. The commit
        // is synchronous, so the reset to DIRECTION_NONE happens after the transaction has run.
        getArguments().putInt("direction", direction);
        getArguments().putBoolean("mIsFirst", false);
            FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
            mFragmentTransaction.hide(mHideBackF);
            mFragmentTransaction.commitNowAllowingStateLoss();
            getArguments().putInt("direction", DIRECTION_NONE);
    }

    /**
     * 显示Frgment
     *
     */
    public void showFragment(int direction, BaseFragment mHideBackF) {
        // Same sequence as hideFragment, with show in place of hide.
        getArguments().putInt("direction", direction);
        getArguments().putBoolean("mIsFirst", false);
            FragmentTransaction mFragmentTransaction = getFragmentManager().beginTransaction();
            mFragmentTransaction.show(mHideBackF);
            mFragmentTransaction.commitNowAllowingStateLoss();
            getArguments().putInt("direction", DIRECTION_NONE);
    }
    public void addTextWatcherByResId(EditText editText, int type, int resId) {
        try {
            // The tip text is resolved from resId before the watcher is built; an unknown id
            // throws Resources.NotFoundException, which is printed and swallowed.
            editText.addTextChangedListener(new InputTextWatcher(activity, editText, type, getResString(resId)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addTextWatcher(EditText editText, int type, String tips) {
        try {
            editText.addTextChangedListener(new InputTextWatcher(activity, editText, type, tips));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 密码可见设置
     */
    public void togglePasswordVisibility(ImageView ivEye, EditText editText) {
        try {
            // The eye icon's selected state decides the mode: selected shows plain text and
            // unselected masks it.
            ivEye.setSelected(!ivEye.isSelected());//false为closed
            editText.setTransformationMethod(ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            Editable etext = editText.getText();
            // The cursor is put after the last character, e.g. at 6 for a six-letter password, so
            // typing continues at the end.
            if (etext instanceof Spannable) {
                Selection.setSelection(etext, etext.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示加载的进度dialog
     */
    public void showLoadingDialog() {
        try {
            // Created lazily on first use and then reused; any exception from creating or showing
            // it is swallowed.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.show();
        } catch (Exception ex) {

        }
    }
    public void showWaitDialog() {
        try {
            if (waitDialog == null && activity != null) {
                waitDialog = new LoadingDialog(activity);
            }
            waitDialog.show();
        } catch (Exception ex) {

        }
    }
    public void showToastById(final int id) {
        try {
            // id is a string resource id, passed to the Toast.makeText(Context, int, int)
            // overload.
            Toast.makeText(activity, id, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示吐司消息
     *
     * @param msg toast文本
     */
    public void showToast(String msg) {
        try {
            if (!StringUtils2.isEmpty(msg)) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {

        }
    }
    public void switchFragment(BaseCompatFragment show, BaseCompatFragment hide) {
        try {
            // Fragment.equals is identity, so passing the same fragment twice returns early
            // instead of showing and then hiding it.
            if (show.equals(hide)) {
                return;
            }
            // Both fragments must already be in this fragment's child FragmentManager;
            // commitAllowingStateLoss is asynchronous, so visibility changes on a later
            // main-thread pass.
            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
            mTransaction.show(show);
            mTransaction.hide(hide);
            mTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public void logout() {
        try {
            // The logout request carries the stored user_token and is tagged with the activity;
            // its callbacks only log, and the local cleanup below runs without waiting for a
            // response.
            HttpParams params = new HttpParams();//参数内容
            params.put("token", SPUtils.getInstance().getString("user_token"), new boolean[0]);
            OkGo.get("https://campus-app.example/app/customer/login/out").tag(activity)
                    .params(params).headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.log("DEV","退出成功");
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.log("DEV","退出出错"+response.toString());
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            try {
                // The WebView databases are deleted in their own try, so a failure there does not
                // skip the rest of the cleanup.
                activity.deleteDatabase("webview.db");
                activity.deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            clearSharedPrefs(activity);
            WebCacheUtil.clearCache(getActivity().getApplicationContext());

            // cancelAll cancels every pending OkGo request, including the logout request above if
            // it has not finished.
            OkGo.getInstance().cancelAll();
            BaseActivity.finishAll();
            UserPrefs.setUser(null);
            SPUtils.getInstance().clear();
            SPUtils.getInstance().put("gz_seller_id", "");
            navigateTo(SplashActivity.class);
            clearSharedPrefs(getActivity());
            // This write comes after the second clearSharedPrefs, so that deletion does not remove
            // it.
            PrefsUtils.putString(activity, "mianzhexieyi", "mianzhexieyikey");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDialog() {
        // cancel() also fires the dialog's OnCancelListener, if one is set, before dismissing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void dismissWaitDialog() {
        try {
            // Also requires `activity`, so nothing is cancelled before onCreateView has set it.
            if (waitDialog != null && waitDialog.isShowing() && activity != null) {
                if (waitDialog != null) {
                    waitDialog.cancel();
                }
            }
        } catch (Exception ex) {

        }
    }
    //权限相关
    @SuppressLint("WrongConstant")
    public void requestPermissions() {
        // Both loading dialogs are closed first, so they do not cover the rationale dialog or the
        // system prompt.
        dismissLoadingDialog();
        dismissWaitDialog();

        // readphone holds the ACCESS_COARSE_LOCATION result. A missing group adds all of its
        // entries, e.g. no storage grant adds both WRITE_ and READ_EXTERNAL_STORAGE, so at most
        // five permissions are requested.
        boolean camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean storage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        boolean readphone = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        List<String> list = new ArrayList<>();
        if (!camera) {
            list.add(Manifest.permission.CAMERA);
        }
        if (!storage) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!readphone) {
            list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (list.size() > 0) {//未授予
            // The list is copied into an array because PermissionUtils takes a String array.
            String[] pers = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                pers[i] = list.get(i);
            }
            // The non-cancelable rationale dialog shows only if PermissionUtils also reports a
            // missing permission; its confirm action calls onPermissionRationaleConfirmed, which
            // is empty.
            if (!PermissionUtils.hasPermissions(activity, pers)) {
                try {
                    RemindTxtDialog remindTxtDialog = new RemindTxtDialog(activity, "权限提示", "为了顺利扫码使用设备，提高使用效率，需要使用定位和蓝牙以及相机权限。",
                            () -> onPermissionRationaleConfirmed());
                    remindTxtDialog.setCancelable(false);
                    remindTxtDialog.setCallback(new RemindDialogCallback());
                    remindTxtDialog.show();
                }catch (Exception ignored){}
            }
            // The runtime request starts as soon as the dialog is shown, not on confirmation; a
            // denial ends in onPermissionDenied's toast.
            PermissionUtils.with(this).runtime().permission(pers).onDenied(permissions -> onPermissionDenied(permissions)).start();
        }
    }
    public static void onPermissionRationaleConfirmed() {
    }
    public int getColor2(int colorId) {
        // Uses the theme-less Resources getter; an unknown id throws Resources.NotFoundException.
        return getResources().getColor(colorId);
    }

    public Drawable getDrawable2(int colorId) {
        return getResources().getDrawable(colorId);
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
            // A fragment added without arguments gets no custom animation. Direction is only
            // considered after showFragment or hideFragment has set mIsFirst to false.
            if (getArguments() != null && getArguments().getInt("direction") != DIRECTION_NONE && !getArguments().getBoolean("mIsFirst", true)) {
                // Every branch, and the line after the block, returns null, so the framework
                // applies its own handling for the transition.
                if (getArguments().getInt("direction") == DIRECTION_BACKWARD) {
                    return null;
                } else if (getArguments().getInt("direction") == DIRECTION_FORWARD) {

                } else {

                }
            }
        return null;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is base_fragment, not getLayoutId(); the subclass layout becomes the status
        // layout's content view.
        rootView = inflater.inflate(R.layout.base_fragment, container, false);
        // Any failure in this block is swallowed and rootView is still returned, possibly without
        // a status layout, bus registration or bindings.
        try {
            // `activity` is assigned here rather than in onAttach, so helpers that use it work
            // only once the view exists.
            activity = getActivity();
            baseGroup = rootView.findViewById(R.id.base_fragment_group);

            // The network-error layout serves as both errorView and netWorkErrorView, and
            // no_net_group inside it is the retry target.
            statusLayoutManager = StatusLayoutManager.newBuilder(activity)
                    .contentView(getLayoutId())//显示的内容布局id
                    .emptyDataView(R.layout.activity_emptydata)//空数据布局id
                    .errorView(R.layout.activity_networkerror)//网络错误的布局id
                    .loadingView(R.layout.activity_loading)//加载中布局
                    .netWorkErrorView(R.layout.activity_networkerror)
                    .retryViewId(R.id.no_net_group)//点击重试的控件id
                    .onShowHideViewListener(new OnShowHideViewListener() {
                        @Override
                        public void onShowView(View itemView, int id) {

                        }

                        @Override
                        public void onHideView(View itemView, int id) {

                        }
                    })
                    .onRetryListener(new OnRetryListener() {
                        @Override
                        public void onRetry() {
                            // The loading view is shown before the subclass onRetry runs, so the
                            // subclass only has to switch to content or error when its reload
                            // ends.
                            statusLayoutManager.showLoading();
                            BaseFragment.this.onRetry();
                        }
                    })
                    .build();
            // Index 0 puts the status layout beneath any other child of base_fragment_group.
            baseGroup.addView(statusLayoutManager.getRootLayout(), 0);
            BaseApplication.bus.register(this);
            // Content is shown by default; subclasses switch to loading, empty or error through
            // statusLayoutManager.
            statusLayoutManager.showContent();
            // Binding against rootView lets subclass view fields resolve inside the content layout
            // that was added to it.
            ButterKnife.bind(this, rootView);
        } catch (Exception ex) {

        }
        return rootView;
    }
    /**
     * Called from the retry listener after the loading view is shown; empty by default.
     */
    public void onRetry() {

    }
    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void startTargetActivity(Bundle bundle, Class<? extends Activity> target) {
        try {
            ActivityUtils.startActivity(bundle, activity, target, R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void navigateTo(Class<? extends Activity> target) {
        try {
            // navigateTo is the common path used by launchActivity, openActivity and logout.
            startTargetActivity(new Bundle(), target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewReady(@Nullable Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        try {
            // Exceptions from initData and its hooks are printed, not rethrown, so a failing setup
            // leaves a partly initialised fragment on screen.
            initData(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startTargetForResult(int requestCode, Class<? extends Activity> target) {
        try {
            startIntentForResult(new Intent(), requestCode, target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startIntentForResult(Intent intent, int requestCode, Class<? extends Activity> target) {
        try {
            // Fragment.startActivityForResult routes the result to this fragment's
            // onActivityResult; the zoom transition is then applied on the host activity.
            intent.setClass(activity, target);
            startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {

            // Paired with the register call in onCreateView; a failure here is printed and
            // ignored.
            BaseApplication.bus.unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            // An IllegalStateException from the superclass is ignored, so a hide or show at a bad
            // moment does not crash.
            super.onHiddenChanged(hidden);
        } catch (IllegalStateException e) {

        }
    }
    public boolean containsEmoji(String str) {
        try {
            // Matches a high surrogate D83C or D83D followed by a low surrogate DC00–DFFF, or one
            // char in U+2600–U+27FF. For example, "ok☀" matches on ☀ (U+2600). The case flags have
            // no effect on these ranges, and a null str throws NullPointerException.
            Pattern pattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = pattern.matcher(str);
            if (emojiMatcher.find()) {
                return true;
            }
        } catch (PatternSyntaxException e) {
            return false;
        }
        return false;
    }
    public void addFragments(int containerId, int showIndex, BaseCompatFragment... fragments) {
        try {
            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                BaseCompatFragment fragment = fragments[i];
                // Each fragment is tagged with its simple class name, so two fragments of one
                // class get the same tag.
                mTransaction.add(containerId, fragment, fragment.getClass().getSimpleName());
                // Only fragments[showIndex] stays visible; a showIndex out of range hides all of
                // them, and every add goes into the one transaction.
                if (i != showIndex) {
                    mTransaction.hide(fragment);
                }
            }
            mTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
