/*
 * Shows a dialog that fetches an image captcha, lets the user type the answer and hands it to an
 * IdentifyListener. setUiBeforShow() and taps on the image clear the input and call requestCaptcha.
 * requestCaptcha shows a shared loading dialog, GETs the captcha, stores its id in captchaId and
 * puts the decoded bitmap into mIdentifyingIcon; its onFinish hides the loader again. Confirm
 * checks the answer and passes it to the listener with token, mobile, account, captchaId and
 * countDownTimer. bindUserInfo must run first for account to be set.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.JsonUtils;
import com.cysanix.valranex.common.utils.utilcode.util.EncodeUtils;
import com.cysanix.valranex.common.utils.utilcode.util.EncryptUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.widget.StateButton;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.model.UserInfoModel;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import anim.DialogAnimator;

import exitanim.ScaleAnimator;


import org.json.JSONObject;

import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

public class CustomIdentifyingDialog extends BaseAlertDialog<CustomIdentifyingDialog> {

    public LoadingDialog loadingDialog;
    public IdentifyListener listener;
    public String mobile;
    public CountDownTimer countDownTimer;


    public String token;

    public String captchaId = "";


    public String pendingCode = "";

    public String captchaUrl;

    public String account;


    public UserInfoModel userInfo;

    /**
     * Handles the three clicks bound by ButterKnife. Every branch swallows its exceptions, so a
     * failure leaves the dialog as it is and shows no message.
     */
    @OnClick({R.id.cancel, R.id.code_icon, R.id.confirm})
    public void onClick(View view) {
        if (!ClickUtils.isValidClick()) return;
        switch (view.getId()) {
            case R.id.cancel:
                try {
                    dismiss();
                } catch (Exception e) {

                }
                break;
            case R.id.code_icon:
                try {
                    mCodeInput.setText("");
                    requestCaptcha(account);
                } catch (Exception e) {
                }
                break;
            case R.id.confirm:
                try {
                    // The answer is accepted only when it is non-empty, made of ASCII letters and
                    // digits, and mobile is set. For example, "a7K2" goes to the listener, while
                    // "a7-2" or a blank mobile shows the input hint toast instead.
                    if (isAlphanumeric(mCodeInput.getText().toString().trim())
                            && !StringUtils.isEmpty(mobile)
                            && mCodeInput.getText().toString().trim().length() > 0) {
                        // The dialog passes itself, and it passes account in the userId slot;
                        // account is null until bindUserInfo runs. captchaId is the id from the
                        // latest successful fetch, or empty before one.
                        listener.onIdentify(token, mobile, this,
                                mCodeInput.getText().toString().trim(),
                                countDownTimer, account, captchaId);
                    } else {
                        ToastUtils.show(
                                R.string.identifying_input_hint);
                    }
                } catch (Exception e) {
                }

                break;
        }

    }

    /**
     * Cancels the loading dialog only when it exists and is showing, so it can be called after any
     * request without checking state first.
     */
    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                if (mContext != null) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loader first. The callback's onFinish hides it again after either onSuccess or
     * onError.
     */
    public final void requestCaptcha(String account) {
        showLoading();
        try {
            OkGo
                    .<String>get("https://api.example/app/customer/captcha/get")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.log("DEV", "提交成功");
                            try {
                                // ApiHelper.checkResponse sees the raw body before it is parsed.
                                // Any exception from it or from JSON parsing is caught by the
                                // outer catch, which shows an error toast.
                                ApiHelper.checkResponse(response.body(), mContext);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int state = jsonObject.getInt("code");
                                // A code of 1000 counts as success. Any other code dismisses the
                                // whole dialog and toasts the server's msg field.
                                if (state == 1000) {
                                    try {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // captchaId is kept for the confirm step, which sends it
                                        // along with the typed answer.
                                        captchaId = data.getString("id");
                                        // 去掉 data URI 前缀后解码图片
                                        byte[] decodedString = Base64.decode(data.getString("imgBase64").substring(22), Base64.DEFAULT);
                                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        mIdentifyingIcon.setImageBitmap(decodedByte);
                                    } catch (Exception e) {
                                        Toast.makeText(mContext, "数据获取出错，请重试", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }

                                } else {
                                    dismiss();
                                    Toast.makeText(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(mContext, "数据获取出错，请重试", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Returns false for null or empty text. Otherwise matches() requires the whole string to
     * consist of 0-9, A-Z and a-z, so "12ab" passes and "12 ab" fails.
     */
    public final boolean isAlphanumeric(String code) {
        if (StringUtils.isEmpty(code)) {
            return false;
        }
        String regex = "[0-9A-Za-z]*";
        return code.matches(regex);
    }

    /**
     * Stores what confirm forwards. account stays null until bindUserInfo runs, and captchaId
     * stays empty until a fetch succeeds.
     */
    public CustomIdentifyingDialog(String token, Context context, IdentifyListener listener, CountDownTimer countDownTimer, String mobile) {
        super(context);
        this.listener = listener;
        this.countDownTimer = countDownTimer;
        this.mobile = mobile;
        this.token = token;
    }

    /**
     * Keeps the user and account and precomputes captchaUrl. The user is serialized to JSON and
     * URL-encoded as the data value. The sign value is the MD5 string of appSecret, appKey and
     * that encoded data, joined in that order.
     */
    public void bindUserInfo(UserInfoModel userInfoModel) {
        this.userInfo = userInfoModel;
        this.account = userInfoModel.getAccount();
        String dataStr = JsonUtils.toJson(userInfo);
        String encodedTextStr = EncodeUtils.urlEncode(dataStr);
        String signTextRaw = ApiHelper.appSecret + ApiHelper.appKey + encodedTextStr;
        String newSignTextRaw = EncryptUtils.encryptMD5ToString(signTextRaw);
        captchaUrl = ApiHelper.getBaseUrl() + "?"
                + ApiHelper.appKeyParam + "="
                + ApiHelper.appKey + "&"
                + ApiHelper.clientInfoParam + "="
                + ApiHelper.clientInfo.replace(" ", "") + "&"
                + ApiHelper.dataParam + "="
                + encodedTextStr + "&"
                + ApiHelper.signParam + "="
                + newSignTextRaw;
    }

    @BindView(R.id.code_et)
    public EditText mCodeInput;
    @BindView(R.id.code_icon)
    public ImageView mIdentifyingIcon;
    @BindView(R.id.confirm)
    public StateButton mConfirm;

    /**
     * Builds the content view: it inflates the layout, binds the ButterKnife fields and attaches
     * the input length watcher. If any step throws, null is returned.
     */
    @Override
    public View onCreateView() {
        View inflate = null;
        try {
            widthScale(0.7f);

            showAnim(new DialogAnimator());
            dismissAnim(new ScaleAnimator());
            inflate = View.inflate(mContext, R.layout.indentify_code_dialog, null);
            // Binding must come before the watcher, because mCodeInput is only set by
            // ButterKnife.bind.
            ButterKnife.bind(this, inflate);
            // 输入长度限制为8
            InputTextWatcher inputLengthWatcher = new InputTextWatcher(mContext, mCodeInput, 8, null);
            mCodeInput.addTextChangedListener(inputLengthWatcher);
        } catch (Exception e) {
        }

        return inflate;
    }

    public interface IdentifyListener {
        void onIdentify(String token, String mobile, CustomIdentifyingDialog dialog, String code, CountDownTimer countDownTimer, String userId, String captchaId);
    }

    /**
     * Each call clears the previous answer before fetching a new captcha, so text typed for an old
     * image is not submitted with the new captchaId.
     */
    @Override
    public void setUiBeforShow() {
        try {
            mCodeInput.setText("");
            requestCaptcha(account);
        } catch (Exception e) {
        }
    }

    /**
     * Hides any showing loader first so calls do not stack, then reuses one LoadingDialog that is
     * created once mContext is non-null. If neither exists, the show call throws and the exception
     * is swallowed.
     */
    public void showLoading() {
        try {
            dismissLoading();
            if (loadingDialog == null) {
                if (mContext != null) {
                    loadingDialog = new LoadingDialog(mContext);
                }
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }
}
