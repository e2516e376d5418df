/*
 * Base screen class that the app's activities extend. On create, each instance registers with the
 * application's activity manager and with a static list shared by every instance, and on destroy
 * it leaves both and closes its dialogs. It builds its loading dialogs lazily and reuses them. It
 * sets up the toolbar and blurs view snapshots. The two verification-code dialogs call back into
 * onConfirm, which sends a network request; on success the request closes the dialog and starts
 * the caller's countdown. logout clears local state and restarts at SplashActivity. Most helpers
 * wrap their whole body in a try/catch that discards the exception, so a failure in them leaves
 * the screen unchanged.
 */
package com.cysanix.valranex.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.model.NewUserInfo;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.IdentifyingDialog;
import com.cysanix.valranex.home.widget.IdentifyingDialog2;

import app.config.ApiHelper;
import app.config.UserPrefs;
import basecompat.BaseCompatActivity;
import basecompat.BaseCompatFragment;
import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;


/**
* 描述：Activity基类
*/

public abstract class BaseActivity2 extends BaseCompatActivity implements IdentifyingDialog.ConfirmCallback, IdentifyingDialog2.DynamicCodeCallback {

    /**
     * Set to true in onAttachedToWindow and back to false in onDetachedFromWindow, so it mirrors
     * whether the window is currently attached.
     */
    public boolean attached;
    public LinearLayout contentLayout;
    public com.free.statuslayout.manager.StatusLayoutManager statusLayoutManager;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_img)
    public ImageView mToolbarImg;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.toolbar_group)
    public FrameLayout mToolbarGroup;
    @BindView(R.id.subimg)
    public ImageView mSubImg;
    @BindView(R.id.subtitle)
    public TextView mSubtitle;
    /**
     * Assigned to this at the end of onCreate, and most helpers use it as their Context, so they
     * only work after onCreate has run.
     */
    public Activity activity;

    /**
     * Shared by every instance in the process. Every access shown here synchronizes on the list
     * itself, and finishAllActivities iterates a copy rather than the list.
     */
    public static final List<BaseActivity2> activityStack = new LinkedList<BaseActivity2>();

    /**
     * progressDialog, waitDialog and loadingDialog are three separate LoadingDialog instances,
     * each with its own show and dismiss pair; showing or dismissing one never touches the others.
     */
    public LoadingDialog progressDialog;//通用进度条
    public LoadingDialog waitDialog;//通用进度条
    /**
     * Each of the two verification dialogs is built on first use and then reused, so the tag,
     * timer and flag passed on the first call stay fixed for the life of the activity.
     */
    public IdentifyingDialog identifyingDialog;
    public IdentifyingDialog2 identifyingDialog2;

    public LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    /**
     * Returns true at the first character isInvalidXmlChar rejects, and false for an empty string.
     * A null string throws inside the try and also yields false. A char never exceeds 0xFFFF, and
     * a surrogate half (0xD800-0xDFFF) lies in no allowed range, so any character outside the
     * Basic Multilingual Plane makes this return true.
     */
    public static boolean containsInvalidChar(String str) {
        try {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char c = str.charAt(i);

                // 非法XML字符
                if (isInvalidXmlChar(c)) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * 判断字符是否为非法XML字符
     * @param c
     * @return true:非法 false:合法
     */
    public static boolean isInvalidXmlChar(char c) {
        // Worked values: 'A' (0x41) and '\t' are legal; 0x1F and 0xFFFE are illegal. 0x0 is
        // counted as illegal here.
        return !(c == 0x9 || c == 0xa || c == 0xd || (0x20 <= c && c <= 0xd7ff)
                || (0xe000 <= c && c <= 0xfffd) || (0x10000 <= c && c <= 0x10ffff));
    }


    /**
     * Dispatches by view id to the overridable hooks below; any other id falls through the switch
     * and does nothing.
     */
    @OnClick({2131233376, 2131233372})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.subimg:
                onSubImgClick();
                break;

            case R.id.subtitle:
                onSubtitleClick();
                break;
        }
    }

    /**
     * Empty hook for subclasses. It is reached from onViewClicked and from the listener that
     * initToolbar attaches when it is given a nonzero image.
     */
    public void onSubImgClick() {

    }


    /**
     * Empty hook for subclasses. It is reached from onViewClicked and from the listener that
     * initToolbar attaches when it is given a non-empty subtitle.
     */
    public void onSubtitleClick() {

    }

    public void onToolbarClick() {

    }

    @Override
    public void onAttachedToWindow() {
        this.attached = true;
        super.onAttachedToWindow();
    }

    /**
     * Registers in two places, the application's manager and the static list, and onDestroy undoes
     * both. activity is assigned last, so code that runs inside super.onCreate still sees it as
     * null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseApplication.appManager.addActivity(this);
        synchronized (activityStack) {
            activityStack.add(this);
        }
        activity=this;
    }

    /**
     * The pattern is compiled on every call, and find() reports a match anywhere in the string.
     * Only PatternSyntaxException is caught, so a null source still throws NullPointerException to
     * the caller.
     */
    public boolean containsEmoji(String source) {
        try {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return true;
            }
            return false;
        } catch (PatternSyntaxException patternSyntaxException) {
        }
        return false;
    }

    /**
     * Adds every fragment in one transaction, tagged with its simple class name, and hides all but
     * the one at index remain. For example, with three fragments and remain = 1, fragments 0 and 2
     * are hidden. A remain outside the array hides all of them. Two fragments of the same class
     * get the same tag. commitAllowingStateLoss lets the commit happen even after the state has
     * been saved.
     */
    public void addFragments(int containerId, int remain, BaseCompatFragment... fragments) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                BaseCompatFragment fragment = fragments[i];
                transaction.add(containerId, fragment, fragment.getClass().getSimpleName());
                if (i != remain) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {

        }

    }

    /**
     * Cancels only a dialog that is showing and keeps the object, so the next showLoadingDialog
     * reuses it.
     */
    public void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && activity != null) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * If activity is still null when no dialog exists, loadingDialog stays null and show() throws;
     * the catch absorbs this and nothing appears.
     */
    public void showLoadingDialog() {
        try {
            if (loadingDialog == null && activity != null) {
                loadingDialog = new LoadingDialog(activity);
            }

            loadingDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * The text is used only when the dialog is first created. If showLoadingDialog built the
     * dialog earlier, this call shows that dialog and ignores loadingText.
     */
    public void showLoadingDialogWithText(String loadingText) {
        try {
            if (loadingDialog == null && activity != null) {
                loadingDialog = new LoadingDialog(activity, loadingText);
            }

            loadingDialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * Closes every dialog this class may have opened, so none outlives the activity's window. All
     * steps share one try, so an exception in an early step skips the later ones, including the
     * removal from activityStack.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            BaseApplication.appManager.removeActivity(this);
            dismissProgressDialog();
            dismissWaitDialog();
            dismissLoadingDialog();
            if (identifyingDialog != null && identifyingDialog.isShowing()) {
                identifyingDialog.cancel();
            }
            if (identifyingDialog2 != null && identifyingDialog2.isShowing()) {
                identifyingDialog2.cancel();
            }
            synchronized (activityStack) {
                activityStack.remove(this);
            }
        } catch (Exception e) {

        }


    }


    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }


    /**
     * Arguments are reordered on the way through: originAccount becomes sendVerificationCode's
     * account, and account2 becomes its confirmFlag.
     */
    @Override
    public void onConfirm(String account2, IdentifyingDialog2 instance, String phoneCode, CountDownTimer countDownTimer,String originAccount) {
        try {
            sendVerificationCode(originAccount, account2, instance, phoneCode, countDownTimer);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other show helpers, this one does not check activity for null before it builds
     * the dialog.
     */
    public void showWaitDialog() {

        try {
            if (waitDialog == null) {
                waitDialog = new LoadingDialog(activity);
            }
            waitDialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * The account must be non-blank and exactly 11 characters long. The length is measured on the
     * untrimmed string, so " 1234567890" (a space plus ten digits) passes. A null account throws
     * inside the try and shows nothing.
     */
    public void showIdentifyingDialog2(String tag, String account, CountDownTimer countDownTimer) {
        try {
            if (StringUtils.isEmpty(account.trim()) || account.length() != 11) {
                showToast(R.string.login_input_length_hint);
                return;
            }

            // The dialog is built only on the first call, so tag and countDownTimer from later
            // calls are ignored; only the account is refreshed through buildSignedUrl before each
            // show.
            if (identifyingDialog2 == null) {
                identifyingDialog2 = new IdentifyingDialog2(activity, this, countDownTimer, tag);
            }

            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(account);
            identifyingDialog2.buildSignedUrl(userInfoModel);
            identifyingDialog2.show();
        } catch (Exception e) {

        }

    }


    /**
     * Same checks and reuse as showIdentifyingDialog2, except that confirmFlag is also fixed when
     * the dialog is first created.
     */
    public void showIdentifyingDialog(String tag, String confirmFlag, String account, CountDownTimer countDownTimer) {
        try {

            if (StringUtils.isEmpty(account.trim()) || account.length() != 11) {
                showToast(R.string.login_input_length_hint);
                return;
            }

            if (identifyingDialog == null) {
                identifyingDialog = new IdentifyingDialog(tag, activity, this, countDownTimer, confirmFlag);
            }

            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(account);
            identifyingDialog.buildSignedUrl(userInfoModel);
            identifyingDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * Logs the class name only when the dialog is first created, and then reuses that dialog on
     * later calls.
     */
    public void showProgressDialog() {
        try {
            if (progressDialog == null && activity != null) {
                Log.d("tttttttttttttttyyy", "showProgressDialog: " + activity.getLocalClassName());
                progressDialog = new LoadingDialog(activity);
            }

            progressDialog.show();
        } catch (Exception e) {

        }

    }

    public void showToast(int msg) {
        try {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    /**
     * Empty messages, as judged by StringUtils2.isEmpty, are skipped so that no blank toast
     * appears.
     */
    public void showToastText(String msg) {
        try {
            if (StringUtils2.isEmpty(msg)) {
                return;
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }

    }

    /**
     * Passing the same fragment twice returns early. Otherwise src is shown and dest is hidden in
     * one commit that tolerates state loss.
     */
    public void switchFragment(BaseCompatFragment src, BaseCompatFragment dest) {

        try {
            if (src.equals(dest)) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.show(src);
            transaction.hide(dest);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

    }

    /**
     * The server logout is only queued. The method reads the token before the local stores are
     * cleared and does not wait for the reply, so local cleanup runs whatever the server answers.
     */
    public void logout() {
        try {
            HttpParams httpParams = new HttpParams();
            String token = SPUtils.getInstance().getString("user_token");
            httpParams.put("token", token);
            OkGo.get("https://api.example/app/customer/login/out").tag(activity).params(httpParams).
                    headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.d("LXH", "退出成功");

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtils.d("LXH", "退出出错" + response.toString());

                }
            });
        } catch (Exception e) {

        }

        // Removes the two named WebView databases. Each of the three blocks has its own try, so a
        // failure here does not stop the cleanup that follows.
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {

        }

        // Order matters here. The stores are cleared first, and then the seller id is written back
        // as an empty string, so that key exists again after clear(). If any step throws, the
        // catch still opens SplashActivity and finishes, but the remaining cleanup is skipped.
        try {
            SPUtils.getInstance().clear();
            clearSharedPrefs(activity);
            com.cysanix.valranex.h5web.utils.WebCacheUtil.clear(getApplicationContext());
            OkGo.getInstance().clear();
            // The snapshot includes this activity as well; the finish() call at the end of the
            // block applies to it again.
            finishAllActivities();
            UserPrefs.setUser(null);
            SPUtils.getInstance().put("gz_seller_id", "");
            startActivity(SplashActivity.class);
            PrefsUtils.remove(activity, "mianzhexieyi", "mianzhexieyikey");
            finish();
        } catch (Exception e) {
            startActivity(SplashActivity.class);
            finish();
        }
    }

    /**
     * The folder path is built from the package name. Only the files directly inside it are
     * deleted, and if listFiles returns null, the resulting exception is caught and printed here.
     */
    public static void clearSharedPrefs(Context context) {
        try {
            File dir = new File("/data/data/"
                    + context.getPackageName() + "/shared_prefs");
            deleteChildFiles(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is not recursive: a subfolder is deleted only if it is already empty, because
     * File.delete fails on a folder that still has contents.
     */
    public static void deleteChildFiles(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                child.delete();
            }
        }
    }

    /**
     * Copies the list under the lock and calls finish() outside it. This keeps the lock short and
     * lets onDestroy remove entries from the list without disturbing this loop.
     */
    public static void finishAllActivities() {
        try {
            List<BaseActivity2> copy;
            synchronized (activityStack) {
                copy = new LinkedList<>(activityStack);
            }
            for (BaseActivity2 a : copy) {
                a.finish();
            }
        } catch (Exception e) {

        }

    }

    /**
     * The null and isShowing check sits outside the try, while cancel() sits inside it.
     */
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                if (waitDialog != null) {
                    waitDialog.cancel();
                }
            } catch (Exception exception) {

            }

        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing() && activity != null) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Reorders its arguments for sendPhoneCode: originAccount becomes account, and account2
     * becomes confirmFlag.
     */
    @Override
    public void onConfirm(String tag, String account2, IdentifyingDialog instance, String phoneCode, CountDownTimer countDownTimer,String originAccount) {
        try {
            sendPhoneCode(tag, originAccount, account2, instance, phoneCode, countDownTimer);
        } catch (Exception e) {
        }
    }

    /**
     * A GET with the phone number, a code length of 6 and the tag as the business number. The
     * request is tagged with this activity, so it can be cancelled through that tag.
     */
    public void sendPhoneCode(String tag, String account, String confirmFlag, IdentifyingDialog instance, String phoneCode, CountDownTimer countDownTimer) {
        try {
            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(account);
            userInfoModel.setDynamicCode(phoneCode);
            userInfoModel.setPhoneFlag(confirmFlag);
            HttpParams httpParams = new HttpParams();
            httpParams.put("cellphone", account);
            httpParams.put("codeNum", 6);
            httpParams.put("businessNum", tag);
            OkGo.get("https://api.example/app/customer/phone/message").tag(BaseActivity2.this).params(httpParams).
                    headers(ApiHelper.getHeaders()).execute(new StringCallback() {

                // The dialog is closed first, before the reply is parsed, so it closes even when
                // the server rejects the request. Only code 1000 counts as success: it shows a
                // toast and starts the countdown. Any other code shows the server's msg, and a
                // malformed body is silently ignored.
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.d("LXH", "提交成功");

                    //判断是否有弹窗，有就进行隐藏
                    if (instance.isShowing()) {
                        instance.dismiss();
                    }

                    try {
                        String jsonText = response.body();
                        ApiHelper.checkResponse(jsonText,activity);
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getInt("code") == 1000) {
                            showToastText(getString(R.string.verification_code_sended));
                            countDownTimer.start();
                        } else {
                            ToastUtils.show(activity, jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                // onFinish runs whether the request succeeds or fails, so the progress dialog is
                // closed in either case.
                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissProgressDialog();
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Parameters are built by ApiHelper from the model and the send-code method constant, then
     * posted to the shared API URL. The progress dialog is shown before the request starts, and
     * onFinish closes it.
     */
    public void sendVerificationCode(String account, String confirmFlag, IdentifyingDialog2 instance, String phoneCode, CountDownTimer countDownTimer) {
        try {

            UserInfoModel userInfoModel = new UserInfoModel();
            userInfoModel.setAccount(account);
            userInfoModel.setDynamicCode(phoneCode);
            userInfoModel.setPhoneFlag(confirmFlag);

            HttpParams httpParams = ApiHelper.buildParams(ApiHelper.SEND_CODE_METHOD, userInfoModel);
            showProgressDialog();

            OkGo.post(ApiHelper.getApiUrl())
                    .params(httpParams)
                    .execute(new ModelCallback<BaseModel<Void>>(activity) {
                        // Closes the dialog, shows a toast and starts the countdown, the same
                        // steps as the 1000 branch in sendPhoneCode.
                        @Override
                        public void onResult(BaseModel<Void> data) {
                            //判断是否有弹窗，有就进行隐藏
                            if (instance.isShowing()) {
                                instance.dismiss();
                            }
                            showToastText(getString(R.string.verification_code_sended));
                            countDownTimer.start();
                        }

                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }
                    });


        } catch (Exception e) {
        }
    }

    /**
     * Each call adds another watcher, so calling it twice on one field stacks two length checks.
     * The message is resolved from resId at the time of the call.
     */
    public void addLengthLimitWatcher(EditText codeF, int length, int resId) {
        try {
            codeF.addTextChangedListener(new InputTextWatcher(activity, codeF, length, getStringCompat(resId)));//edit long limit
        } catch (Exception e) {

        }

    }

    public void addLengthLimitWatcherWithHint(EditText codeF, int length, String hint) {
        try {
            codeF.addTextChangedListener(new InputTextWatcher(activity, codeF, length, hint));//edit long limit
        } catch (Exception e) {

        }

    }

    /**
     * The button's selected state decides the mode: selected shows plain text and unselected masks
     * it. The cursor is then moved to the end of the text.
     */
    public void togglePasswordVisibility(ImageView btn, EditText pwd) {
        try {
            btn.setSelected(!btn.isSelected());
            pwd.setTransformationMethod(btn.isSelected() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            Editable etable = pwd.getText();
            if (etable instanceof Spannable) {
                Selection.setSelection(etable, etable.length());
            }
        } catch (Exception e) {

        }

    }

    public void setSubImage(int resId) {
        try {
            if (mSubImg != null) {
                mSubImg.setVisibility(View.VISIBLE);
                mSubImg.setImageResource(resId);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Unlike setSubtitle, this has no null check or try, so it throws if mTitle is null.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setSubtitle(String subtitle) {
        try {
            if (mSubtitle != null) {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(subtitle);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Blurs in place. The result is copied back into the input bitmap, and that same object is
     * returned. ScriptIntrinsicBlur accepts radii from just above 0 up to 25, and blurViewInto
     * passes the top value. If an exception occurs, the bitmap is returned as it stands and the
     * RenderScript context is not destroyed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radio) {
        try {
            RenderScript rs = RenderScript.create(context);
            Log.i("", "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, bitmap);
            Allocation outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(overlayAlloc);
            blur.setRadius(radio);
            blur.forEach(outAlloc);
            outAlloc.copyTo(bitmap);
            rs.destroy();
        } catch (Exception e) {

        }

        return bitmap;
    }

    /**
     * Any view that binding left null is looked up by id. The default background is applied first
     * and then replaced when toolBarBackgroundRes is nonzero. Back navigation, the subtitle and
     * the side image are wired only when hasBack is true, the subtitle is non-empty or subImgId is
     * nonzero; otherwise those views keep their layout defaults.
     */
    public void initToolbar(boolean hasToolbarGroup, boolean hasBack, String title, String subtitle, int subImgId, int toolBarBackgroundRes) {
        try {
            if (mToolbar == null) {
                mToolbar = (Toolbar) findViewById(R.id.toolbar);
            }
            if (mToolbarImg == null) {
                mToolbarImg = (ImageView) findViewById(R.id.toolbar_img);
            }
            if (mTitle == null) {
                mTitle = (TextView) findViewById(R.id.title);
            }
            if (mToolbarGroup == null) {
                mToolbarGroup = (FrameLayout) findViewById(R.id.toolbar_group);
            }
            if (mSubImg == null) {
                mSubImg = (ImageView) findViewById(R.id.subimg);
            }
            if (mSubtitle == null) {
                mSubtitle = (TextView) findViewById(R.id.subtitle);
            }
            mToolbar.setBackgroundResource(R.drawable.a_bar);

            mToolbarImg.setBackgroundResource(R.drawable.a_bar);
            if (toolBarBackgroundRes != 0) {
                mToolbar.setBackgroundResource(toolBarBackgroundRes);
                mToolbarImg.setBackgroundResource(toolBarBackgroundRes);
            }

            StatusBarUtil.setTranslucentForImageView(activity, 0, mToolbar);
            mTitle.setText(title);
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(hasBack);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbar.setNavigationIcon(R.mipmap.back_arrow);
            if (!hasToolbarGroup) {
                mToolbarGroup.setVisibility(View.GONE);
            }
            if(hasBack){
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithAnim();
                    }
                });
            }
            if (!StringUtils.isEmpty(subtitle)) {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(subtitle);
                mSubtitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSubtitleClick();
                    }
                });

            }

            if (subImgId != 0) {
                mSubImg.setVisibility(View.VISIBLE);
                mSubImg.setImageResource(subImgId);
                mSubImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSubImgClick();
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * These three helpers read straight from Resources with no try, so an unknown id throws to the
     * caller.
     */
    public int getColorCompat(int resId) {

        return getResources().getColor(resId);
    }

    public Drawable getDrawableCompat(int resId) {

        return getResources().getDrawable(resId);
    }

    public String getStringCompat(int resId) {

        return getResources().getString(resId);
    }

    /**
     * The transition is overridden right after finish(), which is where overridePendingTransition
     * takes effect on the exit animation.
     */
    @Override
    public void finishWithAnim() {
        try {
            finish();
            activity.overridePendingTransition(R.anim.zoom2_in, R.anim.zoom2_out);
        } catch (Exception e) {

        }

    }

    /**
     * A worker thread waits 200 ms and then hands the work to the UI thread, where the view is
     * drawn into a bitmap and blurred. If the view still has zero width or height, createBitmap
     * throws, the catch swallows the exception, and the ImageView is left unchanged.
     */
    public void blurViewInto(final View v, final ImageView iv) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {

                }
                runOnUiThread(new Runnable() {
                    //在runOnUiThread里面更改UI
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void run() {
                        try {
                            Bitmap backgroundBitmap = Bitmap.createBitmap(v.getWidth(),
                                    v.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(backgroundBitmap);
                            v.draw(canvas);
                            backgroundBitmap = blurBitmap(activity, backgroundBitmap, 25);
                            iv.setImageBitmap(backgroundBitmap);
                        } catch (Exception e) {

                        }


                    }
                });
            }
        }).start();

    }

    public void startActivityWithBundle(Bundle bundle, Class<? extends Activity> clz) {
        try {
            ActivityUtils.startActivity(bundle, activity, clz, R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {

        }

    }

    /**
     * An overload that takes a class rather than an Intent. It opens the screen with an empty
     * Bundle and the zoom_in/zoom_out animation.
     */
    public void startActivity(Class<? extends Activity> clz) {
        try {
            startActivityWithBundle(new Bundle(), clz);
        } catch (Exception e) {

        }

    }


    public void startActivityForResult2(int requestCode, Class<? extends Activity> clz) {
        try {
            startActivityForResultWithAnim(new Intent(), requestCode, clz);
        } catch (Exception e) {

        }

    }

    /**
     * Sets the target class on the Intent that is passed in, so any extras already on it are kept.
     */
    public void startActivityForResultWithAnim(Intent i, int requestCode,
                                                  Class<? extends Activity> clz) {
        try {
            i.setClass(activity, clz);
            startActivityForResult(i, requestCode);
            activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {

        }

    }

    public void startActivityWithZoom2(Class<? extends Activity> clz) {
        try {
            ActivityUtils.startActivity(new Bundle(), activity, clz, R.anim.zoom2_in,
                    R.anim.zoom2_out);
        } catch (Exception e) {

        }

    }

    /**
     * Depth-first: the children are deleted before their folder, because File.delete fails on a
     * folder that is not empty. If listFiles returns null, the folder is deleted directly.
     */
    public static void deleteRecursively(File file) {
        try {
            if (!file.exists()) {
                return;
            }
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    file.delete();
                } else {
                    for (File listFile : files) {
                        deleteRecursively(listFile);
                    }
                    file.delete();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 转换NewUserInfo到UserInfoModel
     */
    public static UserInfoModel toUserInfoModel(NewUserInfo newUserInfo) {

        // The flag is stored only when it is true, so a false value leaves whatever was stored
        // before. This line runs outside any try, so a null newUserInfo throws to the caller.
        if (newUserInfo.isUpdateOnline()) {//设置最新升级包状态
            try {
                SPUtils.getInstance().put("UPDATEAPPTYPE", newUserInfo.isUpdateOnline());
            } catch (Exception e) {

            }

        }
        UserInfoModel model = new UserInfoModel();
        // Numeric ids are turned into strings by prefixing "", and schoolId is always "0". If a
        // getter throws, the setters after it are skipped and a partly filled model is returned.
        try {
            model.setAccount(newUserInfo.getLoginAccount());
            model.setBirthday(newUserInfo.getBirthDay());
            model.setCampusId("" + newUserInfo.getAreaId());//地区ID
            model.setCampusName(newUserInfo.getAreaName());//地区名
            model.setDevPassSwitch(newUserInfo.getHardwareState());// 设备密码 开关
            model.setEnterSchoolDate(newUserInfo.getEntranceDate());//入学时间
            model.setGender(newUserInfo.getCustomerSex());//性别
            model.setIdBar(newUserInfo.getIdBar());//用户编码
            model.setUploadLog(newUserInfo.isUploadLog());//是否上传日志
            model.setPhoto(newUserInfo.getCustomerHead());//头像
            model.setRechargeStatus("" + newUserInfo.getIsFirstRecharge());
            model.setHardwarePwd(newUserInfo.getHardwarePwd());//硬件密码
            model.setSbaccount(newUserInfo.getHardwareAccount());//硬件账号
            model.setStudentNo(newUserInfo.getStudentNo());//学号
            model.setToken(newUserInfo.getToken());// token
            model.setUserId("" + newUserInfo.getCustomerId());//用户ID
            model.setUserType(newUserInfo.getCustomerType());// 用户类型
            model.setUsername(newUserInfo.getCustomerName());//用户名
            model.setCreateLoginDate(newUserInfo.getCreateLoginDate());//最近登录时间
            model.setVersion(newUserInfo.getVersion());
            model.setShowOrder(newUserInfo.isShowOrder());
            model.setSchoolId("0");
        } catch (Exception e) {

        }
        return model;
    }

}
