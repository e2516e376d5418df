/*
 * Lighter fragment base. onCreate stores the host activity and registers on BaseApplication.bus,
 * onViewReady calls the subclass's initData, and onDestroy cancels the wait dialog and
 * unregisters. The helpers cover navigation with zoom transitions, a single wait dialog, toasts
 * through ToastUtils, password toggling and input watchers, and each one silently swallows its
 * exceptions. logoutLocal resets session state without a network call and returns to
 * SplashActivity, while goSettings cancels requests, closes activities and opens SettingActivity.
 */
package com.cysanix.valranex.common.base;

import com.lzy.okgo.OkGo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.free.statuslayout.manager.StatusLayoutManager;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.home.activity.SettingActivity;
import com.cysanix.valranex.home.activity.SplashActivity;

import app.config.UserPrefs;
import basecompat.BaseCompatFragment;


/**
 * A lighter base than BaseFragment. It has no status layout, registers on the bus in onCreate
 * rather than onCreateView, and routes toasts through ToastUtils.
 */
public abstract class BaseSimpleFragment extends BaseCompatFragment {
    /**
     * Subclasses must implement this; it receives the same Bundle that onViewReady gets.
     */
    public abstract void initData(Bundle savedInstanceState);

    public Activity activity;
    public FrameLayout baseGroup;//包含百变的FragmentGroup
    public StatusLayoutManager statusLayoutManager;//缺省页
    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = 2;
    public static final int DIRECTION_NONE = 0;
    public LoadingDialog waitDialog;
    public View rootView;

    /**
     * Unlike BaseFragment.logout, no request is sent and no storage files are deleted: the user is
     * cleared, gz_seller_id is reset to empty and the PrefsUtils entry is written.
     */
    public void logoutLocal() {
        try {
            OkGo.getInstance().cancelAll();
            BaseActivity.finishAll();
            UserPrefs.setUser(null);
            SPUtils.getInstance().put("gz_seller_id", "");
            navigateTo(SplashActivity.class);
            PrefsUtils.putString(activity, "mianzhexieyi", "mianzhexieyikey");
        } catch (Exception e) {

        }
    }

    public void dismissWaitDialog() {
        try {
            // Does nothing until onCreate has set `activity`.
            if (waitDialog != null && waitDialog.isShowing() && activity != null) {
                if (waitDialog != null) {
                    waitDialog.cancel();
                }
            }
        } catch (Exception ex) {

        }
    }

    public int getColor3(int colorId) {
        return getResources().getColor(colorId);
    }

    public String getResString(int resId) {
        return getResources().getString(resId);
    }

    public void startTargetActivity(Bundle bundle, Class<? extends Activity> target) {
        try {
            // Exceptions are dropped without a trace here, whereas BaseFragment prints them.
            ActivityUtils.startActivity(bundle, activity, target, R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {

        }
    }

    public void navigateTo(Class<? extends Activity> target) {
        try {
            startTargetActivity(new Bundle(), target);
        } catch (Exception e) {

        }
    }

    public void startTargetForResult(int requestCode, Class<? extends Activity> target) {
        try {
            startIntentForResult(new Intent(), requestCode, target);
        } catch (Exception e) {

        }
    }

    public void startIntentForResult(Intent intent, int requestCode, Class<? extends Activity> target) {
        try {
            // Fragment.startActivityForResult delivers the result to this fragment's
            // onActivityResult.
            intent.setClass(activity, target);
            startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {

        }
    }

    public void goSettings() {
        try {
            // Pending OkGo requests are cancelled and BaseActivity.finishAll is called before
            // SettingActivity is started.
            OkGo.getInstance().cancelAll();
            BaseActivity.finishAll();
            navigateTo(SettingActivity.class);
        } catch (Exception e) {

        }
    }

    public void addTextWatcherByResId(EditText editText, int type, int resId) {
        try {
            // The tip text is resolved from resId first; an unknown id ends in the empty catch.
            editText.addTextChangedListener(new InputTextWatcher(activity, editText, type, getResString(resId)));
        } catch (Exception e) {

        }
    }

    public void addTextWatcher(EditText editText, int type, String tips) {
        try {
            editText.addTextChangedListener(new InputTextWatcher(activity, editText, type, tips));
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `activity` is set in onCreate, earlier than BaseFragment sets it, so the helpers work
        // before the view exists.
        activity = getActivity();
        // Registered once per instance here and unregistered in onDestroy.
        BaseApplication.bus.register(this);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A fragment added without arguments gets no custom animation.
        if (getArguments() != null && getArguments().getInt("direction") != DIRECTION_NONE && !getArguments().getBoolean("mIsFirst", true)) {
            // Both branches and the final line return null.
            if (getArguments().getInt("direction") == DIRECTION_BACKWARD) {
                return null;
            } else if (getArguments().getInt("direction") == DIRECTION_FORWARD) {

            } else {

            }
        }
        return null;

    }


    @Override
    public void onDestroy() {
        // The wait dialog is cancelled before super.onDestroy, so it is closed as the fragment is
        // destroyed.
        dismissWaitDialog();
        super.onDestroy();
        try {

            BaseApplication.bus.unregister(this);

        } catch (Exception e) {

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            // An IllegalStateException from the superclass is ignored.
            super.onHiddenChanged(hidden);
        } catch (IllegalStateException e) {

        }
    }

    /**
     * 密码可见设置
     */
    public void togglePasswordVisibility(ImageView ivEye, EditText editText) {
        try {
            // Selected shows plain text; the selection is then moved to the end of the text.
            ivEye.setSelected(!ivEye.isSelected());//false为closed
            editText.setTransformationMethod(ivEye.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            Editable etext = editText.getText();
            if (etext instanceof Spannable) {
                Selection.setSelection(etext, etext.length());
            }
        } catch (Exception e) {

        }
    }

    public void showWaitDialog() {
        try {
            // Any showing dialog is cancelled first, then the same instance, created once per
            // fragment, is shown again.
            dismissWaitDialog();
            if (waitDialog == null && activity != null) {
                waitDialog = new LoadingDialog(activity);
            }
            waitDialog.show();
        } catch (Exception ex) {

        }
    }

    public void showToastById(final int id) {
        try {
            ToastUtils.showById(id);
        } catch (Exception e) {

        }
    }

    /**
     * 显示吐司消息
     *
     * @param msg toast文本
     */
    public void showToast(String msg) {
        try {
            // There is no empty check here, unlike BaseFragment.showToast. Empty input is left to
            // ToastUtils.
            ToastUtils.show(msg);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onViewReady(@Nullable Bundle savedInstanceState) {
        super.onViewReady(savedInstanceState);
        try {
            // Exceptions from initData are logged and not rethrown.
            initData(savedInstanceState);
        } catch (Exception e) {
            Log.e("BaseSimpleFragment", "initData failed", e);
        }
    }
}
