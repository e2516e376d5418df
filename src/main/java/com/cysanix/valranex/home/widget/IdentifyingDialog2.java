/*
 * Asks for a dynamic code in the same layout, but fetches it with a GET that carries the account
 * as a query parameter. The returned data is only drawn as an image and never stored. Confirm
 * checks that the trimmed input is non-empty alphanumeric and that loginName is set, then passes
 * the trimmed code to DynamicCodeCallback. buildSignedUrl sets account, so it has to run before
 * the dialog is shown. Parse failures and transport errors both show a toast, and onFinish hides
 * the LoadingDialog.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.InputTextWatcher;
import com.cysanix.valranex.common.utils.QrCodeGenerator;
import com.cysanix.valranex.common.utils.JsonUtils;
import com.cysanix.valranex.common.utils.utilcode.util.EncodeUtils;
import com.cysanix.valranex.common.utils.utilcode.util.EncryptUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.widget.StateButton;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.model.UserInfoModel;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import anim.DialogAnimator;

import exitanim.ScaleAnimator;

import org.json.JSONObject;

import app.config.ApiHelper;



import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;

public class IdentifyingDialog2 extends BaseAlertDialog<IdentifyingDialog> {
    @BindView(R.id.code_icon)
    public ImageView mIdentifyingIcon;
    @BindView(R.id.code_et)
    public EditText mCodeInput;
    @BindView(R.id.confirm)
    public StateButton mConfirm;
    public String loginName;
    /**
     * Only passed through to onConfirm; this class never starts or cancels it.
     */
    public CountDownTimer countDownTimer;
    public String signedUrl;
    public String account;
    public LoadingDialog loadingDialog;
    public UserInfoModel userInfo;
    public DynamicCodeCallback listener;

    public IdentifyingDialog2(Context context, DynamicCodeCallback callback, CountDownTimer countDownTimer, String loginName) {
        super(context);
        this.listener = callback;
        this.countDownTimer = countDownTimer;
        this.loginName = loginName;
    }

    public void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing() && mContext != null) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The loader is shown before the GET and hidden in onFinish, which OkGo runs after success and
     * error alike.
     */
    public final void requestCode(String account) {
        showLoading();
        GetRequest<String> as = OkGo.get("https://portal.example/dcxy/app/homepage/campus/getDynamicCode?account=" + account);
        as.tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.logWithTag("DEV", "提交成功");
                        try {
                            ApiHelper.handleResponse(response.body(), mContext);
                            JSONObject resBodyJson = new JSONObject(response.body());
                            int code = resBodyJson.getInt("code");
                            if (code == 1000) {
                                String data = resBodyJson.getString("data");
                                // Only the image keeps the code, so any check of the typed value
                                // happens in the callback.
                                mIdentifyingIcon.setImageBitmap(QrCodeGenerator.getInstance().createQrCode(data));
                            } else {
                                String msg = resBodyJson.getString("msg");
                                // Any code other than 1000 shows the server's msg in a toast.
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(mContext, "获取动态码失败", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport errors get the same toast as parse failures.
                        Toast.makeText(mContext, "获取动态码失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }


    /**
     * Same rule as in IdentifyingDialog: non-empty, and only ASCII letters and digits, so "7Kx2"
     * passes and "7K-x2" fails.
     */
    public final boolean isValidCode(String code) {
        if (StringUtils.isEmpty(code)) {
            return false;
        }
        String itemPattern = "[0-9A-Za-z]*";
        return code.matches(itemPattern);
    }

    /**
     * Builds the same MD5-signed URL as IdentifyingDialog (secretKey + appId + encoded JSON). More
     * importantly, it sets account, which requestCode appends to the request.
     */
    public void buildSignedUrl(UserInfoModel userInfo) {
        this.userInfo = userInfo;
        this.account = userInfo.getAccount();
        String jsonObj = JsonUtils.toJson(this.userInfo);
        String encodedData = EncodeUtils.urlEncode(jsonObj);
        String combine = ApiHelper.secretKey + ApiHelper.appId + encodedData;
        String digest = EncryptUtils.encryptMD5ToString(combine);
        //拼接带签名的访问地址
        StringBuilder finalUrl = new StringBuilder();
        finalUrl.append(ApiHelper.getApiSchoolUrl())
                .append("?")
                .append(ApiHelper.keyAppId)
                .append("=")
                .append(ApiHelper.appId)
                .append("&")
                .append(ApiHelper.keyTimestamp)
                .append("=")
                .append(ApiHelper.deviceId.replace(" ", ""))
                .append("&")
                .append(ApiHelper.keyData)
                .append("=")
                .append(encodedData)
                .append("&")
                .append(ApiHelper.keySign)
                .append("=")
                .append(digest);
        signedUrl = finalUrl.toString();
    }

    public void showLoading() {
        try {
            // Unlike IdentifyingDialog.showLoading, this does not cancel first; it creates the
            // loader once and calls show on it for every request.
            if (loadingDialog == null) {
                if (mContext != null) {
                    loadingDialog = new LoadingDialog(mContext);

                }
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        showAnim(new DialogAnimator());
        dismissAnim(new ScaleAnimator());
        View view = View.inflate(mContext, R.layout.indentify_code_dialog, null);
        // Binding must come before addTextChangedListener, because mCodeInput is only set by
        // ButterKnife.bind.
        ButterKnife.bind(this, view);
        mCodeInput.addTextChangedListener(new InputTextWatcher(mContext, mCodeInput, 8, null));
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        // Clearing the input before each fetch stops text typed for an older code from being
        // submitted with the new one.
        mCodeInput.setText("");
        requestCode(account);
    }

    @OnClick({R.id.cancel, R.id.code_icon, R.id.confirm})
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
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
                        requestCode(account);
                    } catch (Exception e) {
                    }
                    break;
                case R.id.confirm:
                    try {
                        if (isValidCode(mCodeInput.getText().toString().trim()) && !StringUtils.isEmpty(loginName)) {
                            // The callback receives the trimmed code, and the dialog stays open
                            // until the callback or the cancel button dismisses it.
                            listener.onConfirm(loginName, this, mCodeInput.getText().toString().trim(), countDownTimer, account);
                        } else {
                            ToastUtils.showInfo(R.string.identifying_input_hint);
                        }
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    /**
     * The dialog itself checks only the code's format; onConfirm receives the dialog together with
     * the code, timer and account.
     */
    public interface DynamicCodeCallback {
        public void onConfirm(String loginName, IdentifyingDialog2 dialog, String code, CountDownTimer countDownTimer, String account);
    }
}
