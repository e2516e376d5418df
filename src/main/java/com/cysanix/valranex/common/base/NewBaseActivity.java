/*
 * Abstract base activity that builds a shared screen frame and offers helpers for the toolbar,
 * dialogs, navigation and phone verification codes. onCreate sets a shell layout and puts the
 * subclass layout (getLayoutId) inside a StatusLayoutManager. It then binds views with
 * ButterKnife, shows the content and finally calls the subclass's initView. Each live instance
 * sits in the static activityStack from onCreate to onDestroy, and finishAllActivities and logout
 * use that list. Many helpers read the activity field, which is set only in onCreate. Most helpers
 * catch and discard exceptions, so failures do not surface.
 */
package com.cysanix.valranex.common.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.OnShowHideViewListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ActivityUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.WebCacheUtil;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.IdentifyingDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import app.config.ApiHelper;
import app.config.UserPrefs;
import basecompat.BaseCompatActivity;
import basecompat.BaseCompatFragment;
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
 * Implements the identifying dialog's confirm callback, so confirmation in that dialog comes back
 * through onConfirm to the code-sending request.
 */
public abstract class NewBaseActivity extends BaseCompatActivity implements IdentifyingDialog.ConfirmCallback {
    /**
     * These bound views stay null until ButterKnife.bind runs in onCreate, after both the shell
     * and the subclass layout are inflated.
     */
    public @BindView(R.id.title) TextView mTitle;
    public @BindView(R.id.subtitle) TextView mSubtitle;
    public @BindView(R.id.subimg) ImageView mSubImg;
    public @BindView(R.id.toolbar) Toolbar mToolbar;
    public @BindView(R.id.toolbar_group) FrameLayout mToolbarGroup;
    public @BindView(R.id.toolbar_img) ImageView mToolbarImg;
    /**
     * waitDialog, progressDialog and loadingDialog are three separate dialogs; each one is created
     * lazily and has its own show and dismiss pair.
     */
    public LoadingDialog waitDialog;
    public IdentifyingDialog identifyingDialog;
    /**
     * Is true while the window is attached, from onAttachedToWindow until onDetachedFromWindow.
     */
    public boolean attached;
    /**
     * A self-reference assigned in onCreate; the dialog and navigation helpers that use it do
     * nothing useful before then, because the null causes an exception that is swallowed.
     */
    public Activity activity;
    public LoadingDialog progressDialog;
    /**
     * Shared by every instance; onCreate adds to it and onDestroy removes from it, always while
     * synchronized on the list itself.
     */
    public static final List<NewBaseActivity> activityStack = new LinkedList<>();
    @BindView(R.id.onbackImg) public ImageView onbackImg;
    @BindView(R.id.relatBack) public RelativeLayout relatBack;
    public StatusLayoutManager statusLayoutManager;
    public LinearLayout contentLayout;
    public LoadingDialog loadingDialog;
    /**
     * Copies the list under the lock and then finishes outside it, so onDestroy can remove entries
     * without disturbing the loop.
     */
    public static void finishAllActivities() {
        try {
            List<NewBaseActivity> activitys = new LinkedList<>();
            synchronized (NewBaseActivity.activityStack) {
                activitys.addAll(NewBaseActivity.activityStack);
            }
            for (NewBaseActivity activity : activitys) {
                activity.finish();
            }
        } catch (Exception e) {
            // 什么都不用做
        }
    }
    /**
     * Deletes depth-first, and the given directory goes too. For a folder a holding b.txt and
     * c/d.txt, the order is b.txt, d.txt, c, a. delete() results are ignored, so a failure leaves
     * the item in place.
     */
    public static void deleteChildFiles(File paramFile) {
        if (!paramFile.exists()) {
            return;
        }
        if (paramFile.isFile()) {
            paramFile.delete();
            return;
        }
        if (paramFile.isDirectory()) {
            File[] arrayOfFile = paramFile.listFiles();
            // listFiles returns null on an I/O error; the directory is then deleted directly,
            // which works only if it is empty.
            if ((arrayOfFile == null) || (arrayOfFile.length == 0)) {
                paramFile.delete();
                return;
            }
            for (int i = 0; ; i++) {
                if (i >= arrayOfFile.length) {
                    break;
                }
                deleteChildFiles(arrayOfFile[i]);
            }
            paramFile.delete();
        }
    }
    // True when the character lies outside the ranges allowed in XML text.
    public static boolean isInvalidXmlChar(char paramChar) {
        // A char spans 0 to 65535, so surrogate halves (55296 to 57343) fall outside every range
        // and count as invalid. For example, 9 (tab) passes, 8 fails and 65534 fails.
        int i = paramChar;
        if (!(i == 9 ||
                i == 10 ||
                i == 13 ||
                (i >= 32 && i <= 55295) ||
                (i >= 57344 && i <= 65533) ||
                (i >= 65536 && i <= 1114111))) {
            return true;
        }
        return false;
    }
    /**
     * Stops at the first invalid char. An empty string returns false and a null string throws.
     */
    public static boolean containsInvalidChar(String paramString) {
        int i = paramString.length();
        for (int j = 0; ; j++) {
            if (j >= i) {
                return false;
            }
            if (isInvalidXmlChar(paramString.charAt(j))) {
                return true;
            }
        }
    }
    /**
     * Attached to the back area by initToolbar when that area is visible.
     */
    private void onBackClicked(View paramView) {
        finishWithAnim();
        finish();
    }
    public void addLengthLimitWatcher(EditText paramEditText, int paramInt1, int paramInt2) {
        // paramInt2 is a string resource id, resolved to text here. The watcher gets
        // this.activity, so call this only after onCreate.
        paramEditText.addTextChangedListener(new InputTextWatcher(this.activity, paramEditText, paramInt1, getStringCompat(paramInt2)));
    }
    public void addLengthLimitWatcherWithHint(EditText paramEditText, int paramInt, String paramString) {
        paramEditText.addTextChangedListener(new InputTextWatcher(this.activity, paramEditText, paramInt, paramString));
    }
    /**
     * The icon's selected state is the toggle: selected shows plain text and unselected masks it.
     */
    public void togglePasswordVisibility(ImageView paramImageView, EditText paramEditText) {
        try {
            paramImageView.setSelected(!paramImageView.isSelected());
            if (paramImageView.isSelected()) {
                paramEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                paramEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            Editable text = paramEditText.getText();
            if ((text instanceof Spannable)) {
                Selection.setSelection(text, text.length());
            }
        } catch (Exception e) {
            // do nothing
        }
    }
    /**
     * The layout inflated as the content view of the status layout in onCreate.
     */
    public abstract int getLayoutId();
    public abstract void initView(Bundle paramBundle);
    /**
     * Called by the status layout's retry listener when the view with id no_net_group is tapped;
     * subclasses override it to reload.
     */
    public void onRetry() {}
    public final void restartApp() {
        try {
            Intent localIntent = getApplication().getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (localIntent != null) {
                // NEW_TASK together with CLEAR_TASK replaces the whole task with a fresh launch
                // activity; the zero transitions suppress animation.
                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(localIntent);
                overridePendingTransition(0, 0);
            }
            // Runs even when the package has no launch intent, so the activity closes either way.
            finish();
        } catch (Exception e) {
            // do nothing
        }
    }
    /**
     * Sends a GET request with the phone number, a code length of 6 and businessNum. The response
     * decides between toasting and starting the countdown or showing the server's message.
     */
    public void sendPhoneCode(String businessNum, String cellphone, String phoneFlag, IdentifyingDialog dialog, String dynamicCode, CountDownTimer countDownTimer) {
        try {
            final UserInfoModel user = new UserInfoModel();
            user.setAccount(cellphone);
            user.setDynamicCode(dynamicCode);
            user.setPhoneFlag(phoneFlag);
            HttpParams params = new HttpParams();
            params.put("cellphone", cellphone,new boolean[0]);
            params.put("codeNum", 6,new boolean[0]);
            params.put("businessNum", businessNum,new boolean[0]);
            // Tagging the request with this activity lets it be cancelled by tag; the headers come
            // from ApiHelper.
            GetRequest<String> request = (GetRequest<String>) ((GetRequest) OkGo.get("https://api.example/app/customer/phone/message").tag(this).params(params)).headers(ApiHelper.getHeaders());
            request.execute(new StringCallback() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // onFinish follows both success and error, so the progress dialog is dismissed
                    // in either case.
                    dismissProgressDialog();
                }
                @Override
                public void onSuccess(Response<String> response) {
                    LogUtils.print("LXH", "提交成功");
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    try {
                        // The body goes to ApiHelper.checkToken before the code is read.
                        ApiHelper.checkToken(response.body(), activity);
                        JSONObject userObj = new JSONObject(response.body());
                        // Only code 1000 starts the countdown; any other code shows the response's
                        // msg. A body that is not JSON is ignored silently.
                        if (userObj.getInt("code") == 1000) {
                            showToast(getString(R.string.verification_code_sended));
                            countDownTimer.start();
                        } else {
                            ToastUtils.show(activity, userObj.getString("msg"));
                        }
                    } catch (JSONException e2) {

                    }

                }
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }
            });
        } catch (Exception cellphoneJSONException) {
            // do nothing
        }
    }
    /**
     * Does nothing before binding, while mSubImg is null. Otherwise it shows the icon even if
     * initToolbar hid it.
     */
    public void setSubImage(int paramInt) {
        try {
            if (this.mSubImg != null) {
                this.mSubImg.setVisibility(View.VISIBLE);
                this.mSubImg.setImageResource(paramInt);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
    public void setSubtitle(String paramString) {
        try {
            if (this.mSubtitle != null) {
                this.mSubtitle.setVisibility(View.VISIBLE);
                this.mSubtitle.setText(paramString);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
    /**
     * This overloads Activity.setTitle rather than overriding it, so a String argument lands here.
     * It has no null guard, so a call before binding throws.
     */
    public void setTitle(String paramString) {
        this.mTitle.setText(paramString);
    }
    public void setBackImage(int paramInt) {
        if (this.onbackImg != null) {
            this.onbackImg.setImageResource(paramInt);
        }
    }
    public void showWaitDialog() {
        try {
            // Creates the dialog once and reuses it on later calls.
            if (this.waitDialog == null)
                this.waitDialog = new LoadingDialog(this.activity);
            this.waitDialog.show();
        } catch (Exception localException) {
        }
    }
    public void showIdentifyingDialog(String businessNum, String phoneFlag, String cellphone, CountDownTimer countDownTimer) {
        try {
            // The trimmed text must be non-empty, and the untrimmed length must be 11. For
            // example, "1380013800" (10 chars) only shows the hint toast. A null number throws,
            // and the exception is swallowed.
            if ((StringUtils.isEmpty(cellphone.trim())) || (cellphone.length() != 11)) {
                showToast(R.string.login_input_length_hint);
                return;
            }
            // The dialog keeps the businessNum, phoneFlag and timer of the first call; later calls
            // only refresh the account passed to buildSignedUrl.
            if (this.identifyingDialog == null) {
                this.identifyingDialog = new IdentifyingDialog(businessNum, activity, this, countDownTimer, phoneFlag);
            }
            UserInfoModel dialogUser = new UserInfoModel();
            dialogUser.setAccount(cellphone);
            this.identifyingDialog.buildSignedUrl(dialogUser);
            this.identifyingDialog.show();
        } catch (Exception e) {
            // do nothing
        }
    }
    public void showProgressDialog() {
        try {
            // Closes any showing dialog first. If activity is null and no dialog exists, show()
            // throws and the exception is discarded.
            dismissProgressDialog();
            if ((this.progressDialog == null) && (this.activity != null))
                this.progressDialog = new LoadingDialog(this.activity);
            this.progressDialog.show();
        } catch (Exception e) {
            // do nothing
        }
    }
    public void showToast(int paramInt) {
        try {
            ToastUtils.showRes(paramInt);
        } catch (Exception e) {
            // do nothing
        }
    }
    public void showToast(String paramString) {
        try {
            ToastUtils.showText(paramString);
        } catch (Exception e) {
            // do nothing
        }
    }
    public void switchFragment(BaseCompatFragment paramBaseFragment1, BaseCompatFragment paramBaseFragment2) {
        try {
            // Asking to switch a fragment to itself is a no-op; otherwise the first is shown and
            // the second hidden. commitAllowingStateLoss also commits after the state has been
            // saved.
            if (paramBaseFragment1.equals(paramBaseFragment2)) {
                return;
            }
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.show(paramBaseFragment1);
            localFragmentTransaction.hide(paramBaseFragment2);
            localFragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // do nothing
        }
    }
    public void logout() {
        try {
            // The WebView databases are removed in their own try block, so a failure here does not
            // skip the rest of the logout.
            this.activity.deleteDatabase("webview.db");
            this.activity.deleteDatabase("webviewCache.db");

        } catch (Exception localException) {
        }
        try {
            WebCacheUtil.clear(getApplicationContext());
            OkGo.getInstance().clearCache();
            // This also finishes the current activity, but finish only schedules destruction, so
            // the splash screen can still be started below.
            finishAllActivities();
            UserPrefs.setUser(null);
            // Stores an empty string under the seller id key in place of the previous value.
            SPUtils.getInstance().put("gz_seller_id", "");
            startActivityWithZoom(SplashActivity.class);
            PrefsUtils.put(this.activity, "mianzhexieyi", "mianzhexieyikey");
            finish();
        } catch (Exception e) {
            // do nothing
        }
    }
    /**
     * Recorded before the superclass call, so the flag is already set when super runs.
     */
    @Override
    public void onAttachedToWindow() {
        this.attached = true;
        super.onAttachedToWindow();
    }
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        try {
            // The shell layout must be in place before findViewById, the status layout and
            // ButterKnife.bind can find their views.
            setContentView(R.layout.newbase_activity);
            synchronized (activityStack) {
                activityStack.add(this);
            }
            contentLayout = findViewById(R.id.base_activity_layout);
            // Assigned before the status layout and initView run, because helpers they call read
            // this field.
            activity = this;
            BaseApplication.activityListeners.register(this);
            statusLayoutManager = StatusLayoutManager.newBuilder(this)
                    .contentView(this.getLayoutId())
                    .emptyDataView(R.layout.jjactivity_emptydata)
                    .errorView(R.layout.jjactivity_error)
                    .loadingView(R.layout.activity_loading)
                    .netWorkErrorView(R.layout.activity_networkerror)
                    .retryViewId(R.id.no_net_group)
                    .onShowHideViewListener(new OnShowHideViewListener() {
                        @Override
                        public void onShowView(View paramAnonymousView, int paramAnonymousInt) {
                            // do nothing
                        }

                        @Override
                        public void onHideView(View paramAnonymousView, int paramAnonymousInt) {
                            // do nothing
                        }
                    })
                    .onRetryListener(new OnRetryListener() {
                        @Override
                        public void onRetry() {
                            NewBaseActivity.this.onRetry();
                        }
                    }).build();
            // Index 1 puts the status root after the shell's first child; if the container has no
            // children yet, addView throws and the rest of onCreate is skipped.
            contentLayout.addView(statusLayoutManager.getRootLayout(), 1);
            // Binding happens after the subclass layout is attached, so fields declared in
            // subclasses are found as well.
            ButterKnife.bind(this);
            statusLayoutManager.showContent();
            // Runs last, so subclasses can rely on bound views, the activity field and the status
            // layout.
            initView(paramBundle);
        } catch (Exception e) {
            // do nothing
        }
    }
    @Override
    public void onDestroy() {
        // The superclass runs first; the cleanup after it closes this activity's dialogs and
        // removes it from the shared list.
        super.onDestroy();
        try {
            BaseApplication.activityListeners.unregister(this);
            dismissProgressDialog();
            // A showing verification dialog is cancelled here so it does not stay attached to a
            // destroyed activity.
            if ((this.identifyingDialog != null) && (this.identifyingDialog.isShowing())) {
                this.identifyingDialog.cancel();
            }
            synchronized (activityStack) {
                activityStack.remove(this);
            }
        } catch (Exception e) {
            // do nothing
        }
    }
    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }
    /**
     * Dispatches by view id to the two override hooks; initToolbar can later replace these
     * listeners with ones that call the same hooks.
     */
    @OnClick({R.id.subimg, R.id.subtitle})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.subimg) {
            if (id == R.id.subtitle) {
                onSubtitleClick();
            }
        } else {
            onSubImgClick();
        }
    }
    public void onSubImgClick() {
        // do nothing
    }
    public void onSubtitleClick() {
        // do nothing
    }
    @Override
    public void onConfirm(String businessNum, String phoneFlag, IdentifyingDialog dialog, String dynamicCode, CountDownTimer countDownTimer, String cellphone) {
        // The parameter order differs between the two methods: cellphone comes last here and
        // second in sendPhoneCode.
        sendPhoneCode(businessNum, cellphone, phoneFlag, dialog, dynamicCode, countDownTimer);
    }

    @Override
    public void finishWithAnim() {
        try {
            finish();
            // Set after finish so the zoom2 animations replace the default exit transition.
            this.activity.overridePendingTransition(R.anim.zoom2_in, R.anim.zoom2_out);
        }catch (Exception e){
            // do nothing
        }

    }

    /**
     * These one-argument resource getters resolve without a theme.
     */
    public int getColorCompat(int paramInt) {
        return getResources().getColor(paramInt);
    }

    public Drawable getDrawableCompat(int paramInt) {
        return getResources().getDrawable(paramInt);
    }

    public String getStringCompat(int paramInt) {
        return getResources().getString(paramInt);
    }
    public void initToolbar(boolean groupVisiable, boolean backVisiable, String title, String subTitle, int subIconId, int backgroundId) {
        try {
            // Applies the default bar background first; a nonzero backgroundId then replaces it on
            // both the toolbar and its image.
            mToolbar.setBackgroundResource(R.drawable.a_bar);
            mToolbarImg.setBackgroundResource(R.drawable.a_bar);
            if (backgroundId != 0){
                mToolbar.setBackgroundResource(backgroundId);
                mToolbarImg.setBackgroundResource(backgroundId);
            }
            View decorView = this.getWindow().getDecorView();
            StatusBarUtil.applyToToolbar(this.activity, 60, mToolbar);
            // Lets content extend under the status bar while keeping the layout stable when the
            // system bars change.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mTitle.setText(title);
            setSupportActionBar(mToolbar);
            // Hides the action bar's own title so only mTitle shows the text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // The group is only ever hidden here; passing true leaves its layout visibility
            // unchanged.
            if (!groupVisiable) {
                mToolbarGroup.setVisibility(View.GONE);
            }
            if (backVisiable) {
                relatBack.setVisibility(View.VISIBLE);
                relatBack.setOnClickListener(v -> onBackClicked(v));
            } else{
                relatBack.setVisibility(View.GONE);
            }
            // An empty or absent subtitle leaves mSubtitle untouched. For example,
            // initToolbar(true, true, "Orders", null, 0, 0) gives the default background, a
            // visible back area, and no subtitle or icon.
            if (!StringUtils.isEmpty(subTitle)) {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(subTitle);
                mSubtitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSubtitleClick();
                    }
                });
            }
            // Zero means no icon. A nonzero id shows the image and replaces its click listener
            // with one that calls onSubImgClick directly.
            if (subIconId != 0){
                mSubImg.setVisibility(View.VISIBLE);
                mSubImg.setImageResource(subIconId);
                mSubImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSubImgClick();
                    }
                });
            }

        }catch (Exception e){
            // do nothing
        }
    }
    public void startActivityForResult2(int paramInt, Class<? extends Activity> paramClass) {
        try {
            // Starts the target with an empty intent and the zoom_in and zoom_out animations.
            startActivityForResultWithAnim(new Intent(), paramInt, paramClass);
        } catch (Exception localException) {
        }
    }
    public void startActivityForResultWithAnim(Intent paramIntent, int paramInt, Class<? extends Activity> paramClass) {
        try {
            paramIntent.setClass(this.activity, paramClass);
            startActivityForResult(paramIntent, paramInt);
            this.activity.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
            // do nothing
        }
    }

    public void startActivityWithZoom(Class<? extends Activity> paramClass) {
        try {
            // Uses an empty bundle and the zoom_in and zoom_out pair; startActivity(Class) below
            // uses zoom2_in and zoom2_out instead.
            startActivityWithBundle(new Bundle(), paramClass);
        } catch (Exception e) {
            // do nothing
        }
    }
    public void startActivity(Class<? extends Activity> paramClass) {
        try {
            Bundle bundle = new Bundle();
            ActivityUtils.startActivity(bundle, this.activity, paramClass, R.anim.zoom2_in, R.anim.zoom2_out);
        } catch (Exception e) {
            // do nothing
        }
    }
    public void startActivityWithBundle(Bundle paramBundle, Class<? extends Activity> paramClass) {
        try {
            ActivityUtils.startActivity(paramBundle, this.activity, paramClass, R.anim.zoom_in, R.anim.zoom_out);
        } catch (Exception e) {
            // do nothing
        }
    }
    public void dismissWaitDialog() {
        // Cancels only a dialog that is showing, so calling this when nothing is open does
        // nothing.
        if ((this.waitDialog != null) && (this.waitDialog.isShowing())) {
            try {
                if (this.waitDialog != null)
                    this.waitDialog.cancel();
            } catch (Exception e) {
                // do nothing
            }
        }
    }
    public void dismissProgressDialog() {
        try {
            // The dialog is cancelled only while it is showing and the activity field is set.
            if ((this.progressDialog != null) && (this.progressDialog.isShowing()) && (this.activity != null) && (this.progressDialog != null)) {
                this.progressDialog.cancel();
            }
        } catch (Exception e) {
            // do nothing
        }
    }
    public boolean containsEmoji(String string) {
        boolean hasEmoji = false;
        Pattern patternEmoji = null;
        try {
            patternEmoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMatcher = patternEmoji.matcher(string);
            if (emojiMatcher.find()) {
                hasEmoji = true;
            }
        } catch (PatternSyntaxException e) {
            //do nothing
        }
        return hasEmoji;
    }
    /**
     * Each fragment is tagged with its simple class name. Every fragment except the one at
     * showPosition is hidden, so with 3 fragments and showPosition 1, fragments 0 and 2 start
     * hidden. An index that is out of range hides them all.
     */
    public void addFragments(int containerViewId, int showPosition, BaseCompatFragment... fragments) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                BaseCompatFragment f = fragments[i];
                transaction.add(containerViewId, f, f.getClass().getSimpleName());
                if (i != showPosition) {
                    transaction.hide(f);
                }
            }
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            // do nothing
        }

    }
    public void dismissLoadingDialog() {
        try {
            // The guard is the same as in dismissProgressDialog, but it acts on the separate
            // loadingDialog.
            if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()) && (this.activity != null) && (this.loadingDialog != null)) {
                this.loadingDialog.cancel();
            }
        }catch (Exception e){
            // do nothing
        }

    }
    public void showLoadingDialog() {
        try {
            // Reuses an existing loadingDialog, including one made by showLoadingDialogWithText.
            if ((this.loadingDialog == null) && (this.activity != null)) {
                this.loadingDialog = new LoadingDialog(this.activity);
            }
            this.loadingDialog.show();
        }catch (Exception e) {
            // do nothing
        }
    }
    public void showLoadingDialogWithText(String str) {
        try {
            // The text is used only when the dialog is first created; if loadingDialog already
            // exists, the earlier dialog and its text are shown.
            if ((this.loadingDialog == null) && (this.activity != null)) {
                this.loadingDialog = new LoadingDialog(this.activity,str);
            }
            this.loadingDialog.show();
        }catch (Exception e) {
            // do nothing
        }

    }
}
