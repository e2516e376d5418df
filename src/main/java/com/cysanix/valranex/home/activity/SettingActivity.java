/*
 * Drives the account settings screen: each switch mirrors a server-side flag that is read when the
 * screen opens and written back when the user toggles it. The balance-payment switch is the most
 * involved path: turning it on checks the balance, then unpaid orders, then asks for confirmation
 * before switchBalance writes the change; turning it off skips the balance check. The
 * balanceLoaded and pushLoaded flags keep the screen's own setChecked calls from being treated as
 * user toggles. The shared alertDialog field keeps these confirmation dialogs to one at a time.
 * Cache clearing, WeChat unbinding, account deletion and logout are handled from the same screen.
 */
package com.cysanix.valranex.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SnackbarUtils;
import com.cysanix.valranex.h5web.utils.CacheUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.OrderPayActivity;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.home.widget.TwoBtnWithTxtDialog;
import com.pribefen.android.YFAdsConfig;
import com.pribefen.android.YFAdsManager;

import app.config.ApiConfig;
import app.config.ApiHelper;
import app.config.UserPrefs;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import anim.DialogAnimator;


import storage.FileSizeUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dialog.MessageDialog2;

public class SettingActivity extends BaseActivity {

    /**
     * View references are injected by ButterKnife from setting_activity, so they are only usable
     * after the base class has bound the layout, before initViews runs.
     */
    @BindView(R.id.cache_size)
    public TextView mCacheSize;
    public LinearLayout mClearCache;
    @BindView(R.id.device_password)
    public LinearLayout mDevicePassword;
    @BindView(R.id.device_password_btn)
    public SwitchButton mDevicePasswordBtn;
    @BindView(R.id.login_exit)
    public LinearLayout mExit;
    @BindView(R.id.individuation_switch)
    public SwitchButton individuation_switch;
    @BindView(R.id.ispushView)
    public ImageView ispushView;
    @BindView(R.id.device_pwd)
    public LinearLayout mChangeDevicePwd;
    @BindView(R.id.v)
    public View v;
    @BindView(R.id.password_safe)
    public LinearLayout mPasswordSafe;
    @BindView(R.id.device_password_btnyue)
    public SwitchButton device_password_btnyue;
    @BindView(R.id.device_passwordyue)
    public LinearLayout device_passwordyue;
    @BindView(R.id.device_password_push)
    public SwitchButton device_password_push;
    @BindView(R.id.device_push)
    public LinearLayout device_push;
    /**
     * Holds whichever balance-flow confirmation is on screen; every builder checks it before
     * showing, and every button handler dismisses through it, so only one such dialog exists at a
     * time.
     */
    public AlertDialog alertDialog;
    @BindView(R.id.AdLinearListData)
    public LinearLayout AdLinearListData;
    @BindView(R.id.wxUnbind)
    public LinearLayout wxUnbind;
    /**
     * Set by showLogOffDialog right before each show, and cleared only on cancel, so it must be
     * rebuilt before every show.
     */
    public TwoBtnWithTxtDialog logOffDialog;
    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }
    /**
     * Reads local flags and fires the initial server reads that fill in the switches; the requests
     * run asynchronously, so the switches show their layout defaults until each response arrives.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        try {
            // A stored device_version of "1.0" or "1" hides the device-password row, its divider
            // and the change-device-password entry, and no login-state request is sent.
            if (SPUtils.getInstance().getString("device_version").equals("1.0") || SPUtils.getInstance().getString("device_version").equals("1")) {
                mChangeDevicePwd.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                mDevicePassword.setVisibility(View.GONE);
            }else {
                // The customer id is appended straight into the query, so an empty stored id still
                // sends the request, with an empty customerId.
                OkGo.get("https://backend.example/svc/hardware/info/forcustomer/loginState?customerId=" + SPUtils.getInstance().getString("user_id"))
                        .tag(mActivity)
                        .headers(ApiHelper.getHeaders())
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    ApiHelper.checkResponse(response.body(),mActivity);
                                    JSONObject object = new JSONObject(response.body());
                                    int status = object.getInt("code");
                                    // The switch is set before its listener is attached, so
                                    // restoring the server value (data 1 means on) does not send a
                                    // change request back to the server.
                                    if (status == 1000) {
                                        int loginState = object.getInt("data");

                                        mDevicePasswordBtn.setChecked(loginState == 1 ? true : false);
                                        // Each later toggle sends "1" or "0" through
                                        // changeDeviceLoginState, which sets the switch again from
                                        // the server's answer.
                                        mDevicePasswordBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                            @Override
                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                mDevicePasswordBtn.setChecked(isChecked);
                                                changeDeviceLoginState(isChecked?"1":"0");
                                            }

                                        });
                                    } else if(status!=-2) {
                                        showToast(object.getString("msg"));
                                        mDevicePassword.setVisibility(View.GONE);
                                    }


                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }
                        });
            }

        } catch (Exception e) {
        }
        // Push state is read for every user, before the setingqian check below decides which rows
        // are visible.
        initPushSwitch();
        initIndividuationSwitch(SPUtils.getInstance().getBoolean("individuation_switch", true));
        // A stored setingqian of exactly "1" enables the balance-payment row and loads its state;
        // an empty or any other value hides that row. The push row is made visible in every
        // branch.
        String settingState=SPUtils.getInstance().getString("setingqian","");
        if (!StringUtils2.isEmpty(settingState)){
          if (settingState.equals("1")){
              device_passwordyue.setVisibility(View.VISIBLE);
              device_push.setVisibility(View.VISIBLE);
              loadBalanceSwitchState();
              // A second call replaces the push listener installed above and reads the push state
              // once more.
              initPushSwitch();
          }else {
              device_passwordyue.setVisibility(View.GONE);
              device_push.setVisibility(View.VISIBLE);
          }
        }else {
            device_passwordyue.setVisibility(View.GONE);
            device_push.setVisibility(View.VISIBLE);
        }
        loadPushInfo();
        initTitleBar(true, true, getResString(R.string.user_setting), null, 0, 0);
        try {
            // Any failure while sizing the cache is swallowed and leaves the cache label at its
            // layout text.
            mCacheSize.setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
        }
        UserInfoModel userinfo=UserPrefs.loadUserInfo();
        // The WeChat unbind entry is shown only for users whose saved profile says they logged in
        // through WeChat.
        if(userinfo.isWXAuthLogin()){
            wxUnbind.setVisibility(View.VISIBLE);
        }else{
            wxUnbind.setVisibility(View.GONE);
        }

    }

    // 首次回调只用于同步开关初始状态
    public boolean balanceLoaded = false;
    /**
     * Installs the balance-switch listener first and then reads the server state, so the listener
     * exists before the response calls setChecked. A toggle turned off goes to
     * checkUnpaidOrderForClose; turned on it goes to checkBalanceForSwitch. Both show the loading
     * view, which is dismissed when a dialog appears or when switchBalance finishes.
     */
    public final void loadBalanceSwitchState(){
        device_password_btnyue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                // When the flag is false, the event is absorbed and the flag is set to true.
                // Dialog cancel handlers rely on this: they clear the flag, then call setChecked
                // to put the switch back, and that one event is swallowed here, so no request is
                // sent for the revert.
                if (balanceLoaded){
                    showLoading();
                    if (!isChecked){
                        checkUnpaidOrderForClose(isChecked);
                        return;
                    }else {
                       checkBalanceForSwitch(isChecked);
                    }
                }else {
                    balanceLoaded = true;
                }
                } catch (Exception e) {
                }
            }
        });
        try{
            // The loading view is dismissed in onFinish, so it closes whether the read succeeds or
            // fails.
            showLoading();
            HttpParams pa = new HttpParams();
            try {
                pa.put("customerId", SPUtils.getInstance().getString("user_id"));
            } catch (Exception e) {
            }
            OkGo.get("https://backend.example/app/customer/balance/state")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .params(pa)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                if (status == 1000) {
                                    int isc = jobj.getInt("data");
                                    // A data of 0 means balance payment is off, and any other
                                    // value means on. For example, data 1 makes the push row
                                    // visible and sets the switch on.
                                    if (isc == 0) {
                                        String settingState=SPUtils.getInstance().getString("setingqian","");
                                        // When the flag is off, the push row is only forced
                                        // visible for setingqian "1"; otherwise its visibility is
                                        // left as initViews set it.
                                        if (!StringUtils2.isEmpty(settingState)){
                                            if (settingState.equals("1")){
                                                device_push.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        device_password_btnyue.setChecked(false);
                                    } else {
                                        device_push.setVisibility(View.VISIBLE);
                                        device_password_btnyue.setChecked(true);
                                    }
                                }
                            } catch (Exception e) {
                            }
                            LogUtils.trace("DBG");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                            // Setting the flag here, after the result has been applied, means
                            // every later change counts as a user toggle, even if the first
                            // setChecked produced no event because the value did not change.
                            balanceLoaded = true;
                        }
                    });
        } catch (Exception e){}

    }
    /**
     * Last step before enabling balance payment, reached from checkBalanceForSwitch with isChecked
     * true. It asks the server for an unpaid order: with none it asks for confirmation and hands
     * over to switchBalance, otherwise it offers to pay that order and leaves the switch off.
     */
    public final void checkUnpaidOrderForOpen(boolean isChecked){
        try {
            String customerId = "";
            customerId = SPUtils.getInstance().getString("user_id");
            OkGo.get("https://backend.example/consumeOrder/getUnpaidOrder?customerId="+customerId+"&source=0")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            showToast("开启失败");
                            balanceLoaded = false;
                            device_password_btnyue.setChecked(!isChecked);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                String message = jobj.getString("msg");
                                String unpaidId = "";
                                // orderId is read only when present and not JSON null; the check
                                // below also treats the literal text "null" as no order.
                                if (!jobj.isNull("orderId")) {
                                    unpaidId = jobj.getString("orderId");
                                }
                                if (!jobj.isNull("title")) {
                                    jobj.getString("title");
                                }
                                if (status == 1000) {
                                    if (StringUtils2.isEmpty(unpaidId)||unpaidId.equals("null")){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                        builder.setTitle("提示");
                                        builder.setMessage("您将切换成快捷使用模式，消费时请保证账号有余额。");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Clears the flag before reverting, so the listener
                                                // absorbs the revert event instead of starting the
                                                // flow again.
                                                balanceLoaded = false;
                                                device_password_btnyue.setChecked(!isChecked);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Only this button writes the new state to the
                                                // server; the switch itself is not moved here but by
                                                // switchBalance once the write succeeds.
                                                switchBalance(isChecked);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        // If another balance dialog is already showing, this
                                        // builder is thrown away and the loading view stays up.
                                        if (alertDialog == null || !alertDialog.isShowing()){
                                            alertDialog = builder.create();
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.setCancelable(false);
                                            dismissLoading();
                                            alertDialog.show();
                                        }
                                    }else{
                                        final String orderId = unpaidId;
                                        // Records in the application-wide flag that an unpaid
                                        // order exists, so other screens can see it.
                                        BaseApplication.hasUnpaidOrder=true;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                        builder.setTitle("提示");
                                        builder.setMessage("你当前存在未支付订单，请先支付后再开启。");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                balanceLoaded = false;
                                                device_password_btnyue.setChecked(false);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The pay button opens the order payment screen with
                                                // the unpaid order's id and also turns the switch
                                                // off; enabling must be tried again after payment.
                                                Intent orderPay = new Intent(mActivity, OrderPayActivity.class);
                                                orderPay.putExtra("orderId", orderId);
                                                startActivity(orderPay);
                                                balanceLoaded = false;
                                                device_password_btnyue.setChecked(false);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        if (alertDialog == null || !alertDialog.isShowing()){
                                            alertDialog = builder.create();
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.setCancelable(false);
                                            dismissLoading();
                                            alertDialog.show();
                                        }
                                    }
                                } else {
                                    showToast(message);
                                    // On a non-1000 code the switch is moved back to the opposite
                                    // of the requested state, so a failed attempt to turn it on
                                    // leaves it off.
                                    balanceLoaded = false;
                                    device_password_btnyue.setChecked(!isChecked?true:false);
                                    dismissLoading();
                                }
                            } catch (Exception e) {
                                balanceLoaded = false;
                                device_password_btnyue.setChecked(!isChecked);
                                dismissLoading();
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
     * Same unpaid-order check as checkUnpaidOrderForOpen, reached when the user turns balance
     * payment off with isChecked false. With no unpaid order the user confirms the switch to
     * order-payment mode and switchBalance(false) writes it. With an unpaid order, both buttons
     * put the switch back on, matching the server state.
     */
    public final void checkUnpaidOrderForClose(boolean isChecked){
        try {
            String customerId = "";
            customerId = SPUtils.getInstance().getString("user_id");
            OkGo.get("https://backend.example/consumeOrder/getUnpaidOrder?customerId="+customerId+"&source=0")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            showToast("开启失败");
                            balanceLoaded = false;
                            device_password_btnyue.setChecked(!isChecked);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                String message = jobj.getString("msg");
                                // Unlike the open path, orderId is read only when the code is
                                // 1000.
                                if (status == 1000) {
                                    String unpaidId = "";
                                    if (!jobj.isNull("orderId")) {
                                        unpaidId = jobj.getString("orderId");
                                    }
                                    if (!jobj.isNull("title")) {
                                        jobj.getString("title");
                                    }
                                    if (StringUtils2.isEmpty(unpaidId)||unpaidId.equals("null")){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                        builder.setTitle("提示");
                                        builder.setMessage("关闭后，将切换至订单支付模式。");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                balanceLoaded = false;
                                                // Cancelling sets the switch back on, the value
                                                // before the user turned it off, and the cleared
                                                // flag makes the listener absorb that event.
                                                device_password_btnyue.setChecked(!isChecked);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switchBalance(isChecked);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        if (alertDialog == null || !alertDialog.isShowing()){
                                            alertDialog = builder.create();
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.setCancelable(false);
                                            dismissLoading();
                                            alertDialog.show();
                                        }
                                    }else{
                                        final String orderId = unpaidId;
                                        BaseApplication.hasUnpaidOrder=true;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                        builder.setTitle("提示");
                                        builder.setMessage("你当前存在未支付订单，请先支付后再开启。");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                balanceLoaded = false;
                                                device_password_btnyue.setChecked(!isChecked);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("支付", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent orderPay = new Intent(mActivity, OrderPayActivity.class);
                                                orderPay.putExtra("orderId", orderId);
                                                startActivity(orderPay);
                                                balanceLoaded = false;
                                                device_password_btnyue.setChecked(!isChecked);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        if (alertDialog == null || !alertDialog.isShowing()){
                                            alertDialog = builder.create();
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.setCancelable(false);
                                            dismissLoading();
                                            alertDialog.show();
                                        }
                                    }
                                } else {
                                    showToast(message);
                                    // A failed response or a parse error puts the switch back on,
                                    // matching the server state.
                                    balanceLoaded = false;
                                    device_password_btnyue.setChecked(!isChecked);
                                    dismissLoading();
                                }
                            } catch (Exception e) {
                                balanceLoaded = false;
                                device_password_btnyue.setChecked(!isChecked);
                                dismissLoading();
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
     * 保存个性化推荐开关设置
     */
    public static void saveIndividuationSwitch(CompoundButton view, boolean isChecked){
        // The ads config is fetched before the preference is written, so a failure there skips
        // both; if the config is null, the preference is saved and the following call throws,
        // which is caught here.
        try {
            YFAdsConfig siteApiConfig = YFAdsManager.getInstance().getYFAdsConfig();
            SPUtils.getInstance().put("individuation_switch", isChecked);
            siteApiConfig.setLimitPersonal(!isChecked);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * The saved value is applied without firing the listener, so opening the screen does not write
     * the same value back.
     */
    public final void initIndividuationSwitch(boolean checked) {
        individuation_switch.setCheckedImmediatelyNoEvent(checked);
        individuation_switch.setOnCheckedChangeListener((view, isChecked) -> {
            saveIndividuationSwitch(view, isChecked);
        });
    }
    /**
     * Stays false until the first push-state read finishes, so the setChecked made from that read
     * does not send a toggle request.
     */
    public boolean pushLoaded = false;
    /**
     * Installs the push listener, then reads the current push state. Each user toggle after
     * loading sends a PUT whose query and form both carry only the customer id, not the wanted
     * state. On success the switch is set to the user's choice.
     */
    public final void initPushSwitch() {
        device_password_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try{
                    if (pushLoaded){
                        showLoading();
                        HttpParams pa = new HttpParams();
                        try {
                            pa.put("customerId", SPUtils.getInstance().getString("user_id"));
                        } catch (Exception e) {
                        }
                        OkGo.put("https://backend.example/svc/customerInfo/jpush/isOpen/?customerId=" + SPUtils.getInstance().getString("user_id"))
                                .tag(this)
                                .headers(ApiHelper.getHeaders())
                                .params(pa)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        try {
                                            ApiHelper.checkResponse(response.body(),mActivity);
                                            JSONObject jobj = new JSONObject(response.body());
                                            int status = jobj.getInt("code");
                                            // After a successful change the OS-level notification
                                            // permission is checked, using
                                            // NotificationManagerCompat from API 24 and the
                                            // ClickUtils check from API 19 to 23; below API 19
                                            // nothing is checked. If notifications are blocked,
                                            // the user is sent toward the system settings.
                                            if (status == 1000) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    if (!NotificationManagerCompat.from(SettingActivity.this).areNotificationsEnabled()) {
                                                        showNotificationDisabledDialog();
                                                    }
                                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                                    if (!ClickUtils.isNotificationEnabled(mActivity)) {
                                                        showNotificationDisabledDialog();
                                                    }
                                                }
                                                device_password_push.setChecked(isChecked);
                                            } else {
                                                showToast(jobj.getString("msg"));
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        dismissLoading();
                                    }
                                });
                    }
                }catch (Exception e){
                }

            }
        });
        try{
            showLoading();
            HttpParams pa = new HttpParams();
            try {
                pa.put("customerId", SPUtils.getInstance().getString("user_id"));
            } catch (Exception e) {
            }
            OkGo.get("https://backend.example/svc/customerInfo/jpush/isOpen")
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .params(pa)
                    .execute(new StringCallback() {
                        // If the read fails, the switch is shown as on.
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            device_password_push.setChecked(true);
                        }
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                if (status == 1000) {
                                    int isc = jobj.getInt("data");
                                    // Any non-zero data counts as on; for example, data 2 also
                                    // turns the switch on.
                                    device_password_push.setChecked(isc!=0);
                                }
                            } catch (Exception e) {
                            }
                            LogUtils.trace("DBG");
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                            // Set after the read's result has been applied, whether the read
                            // succeeded or failed.
                            pushLoaded = true;
                        }
                    });
        } catch (Exception e){}

    }

    /**
     * First step when the user turns balance payment on: it reads the customer's accounts and
     * decides whether the balance allows the switch.
     */
    public final void checkBalanceForSwitch(boolean isChecked){
        try {
            String customer = "";
            String accountId = "";
            String areaId="";
            customer=SPUtils.getInstance().getString("user_id");
            areaId=SPUtils.getInstance().getString("user_campus_id");
            accountId=SPUtils.getInstance().getString("user_account");
            JSONObject jsonObject = new JSONObject();
            try{
                // Both the campus id and the user id must parse as integers. If either does not,
                // parseInt in the URL below throws, the outer catch swallows it, and no request is
                // sent.
                jsonObject.put("areaId", Integer.parseInt(areaId));
                jsonObject.put("customerPhone", accountId);
                jsonObject.put("id", Integer.parseInt(customer));
            }catch(Exception e){
            }
            OkGo.get("https://backend.example/account/current?areaId=" + Integer.parseInt(areaId) + "&customerPhone=" + accountId + "&id=" + Integer.parseInt(customer))
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            balanceLoaded = false;
                            device_password_btnyue.setChecked(false);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                jobj.getString("msg");
                                if (status == 1000) {
                                    JSONArray operations = new JSONArray(jobj.getString("data"));
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    double money = 0.0;
                                    // The loop leaves money equal to the balance of the first
                                    // account whose serviceId is "0", and every other account
                                    // resets it to 0. For example, [{serviceId "1", money 5},
                                    // {serviceId "0", money -2}] gives -2, which is refused.
                                    for (int i = 0; i < operations.length(); i++) {
                                        JSONObject jsonObject = operations.getJSONObject(i);
                                        // optDouble yields NaN when the account has no money
                                        // field, and NaN fails the >= 0 test below, so such an
                                        // account is treated as insufficient.
                                        money = jsonObject.optDouble("money");
                                        if (jsonObject.getString("serviceId").equals("0")) {
                                            break;
                                        }
                                        // 没有 serviceId 为 0 的账户时余额按 0 计算
                                        money = 0.0;
                                    }
                                    // A balance of exactly 0 is allowed, as is having no serviceId
                                    // "0" account at all; only a negative or NaN value shows the
                                    // top-up dialog.
                                    if (money >= 0) {
                                        checkUnpaidOrderForOpen(isChecked);
                                    }else{
                                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                                        builder.setTitle("提示");
                                        builder.setMessage("当前余额不足，请先购买艾米余额后进行切换");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                balanceLoaded = false;
                                                device_password_btnyue.setChecked(false);
                                                alertDialog.dismiss();
                                            }
                                        });
                                        builder.setPositiveButton("购买", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                               // Clears the flag before turning the switch off, so
                                               // the listener swallows the revert, then opens the
                                               // wallet screen so the user can buy balance.
                                               balanceLoaded = false;
                                               openActivity(AmyWalletActivity.class);
                                                device_password_btnyue.setChecked(false);
                                               alertDialog.dismiss();
                                            }
                                        });
                                        if (alertDialog == null || !alertDialog.isShowing()){
                                            alertDialog = builder.create();
                                            alertDialog.setCanceledOnTouchOutside(false);
                                            alertDialog.setCancelable(false);
                                            dismissLoading();
                                            alertDialog.show();
                                        }
                                    }
                                } else {
                                    balanceLoaded = false;
                                    device_password_btnyue.setChecked(false);
                                    dismissLoading();
                                }
                            } catch (Exception e) {
                                balanceLoaded = false;
                                device_password_btnyue.setChecked(false);
                                dismissLoading();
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

    //微信解绑
    public final void unbindWechat(){
        // After a successful unbind, the saved profile's WeChat flag is cleared and the screen
        // closes; on the next open, initViews then hides the unbind entry.
        showLoading();
        OkGo.get("https://backend.example/svc/wechat/authlogin/unbind?customerId="+SPUtils.getInstance().getString("user_id"))
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                    }
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(),mActivity);
                            JSONObject jobj = new JSONObject(response.body());
                            int status = jobj.getInt("code");
                            if (status == 1000) {
                              showToast("解绑成功");
                              UserInfoModel userinfo=UserPrefs.loadUserInfo();
                              userinfo.setWXAuthLogin(false);
                              UserPrefs.saveUserInfo(userinfo);
                              finish();
                            } else {
                                showToast(jobj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error dismisses the loading view right away; onFinish below
                            // dismisses it again.
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }
    /**
     * Called after a successful push change when the OS blocks notifications. The local builder
     * shadows the shared alertDialog field, so this dialog does not take part in the balance
     * dialogs' one-at-a-time check. The loading view from the push toggle is dismissed before it
     * shows.
     */
    public final void showNotificationDisabledDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("提示");
        alertDialog.setMessage("当前APP未开启消息推送，请在设置中打开");
        // A null listener on the cancel button just closes the dialog.
        alertDialog.setNegativeButton("取消", null);
        alertDialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClickUtils.openNotificationSettings(mActivity);
            }
        });
        AlertDialog dia = alertDialog.create();
        dismissLoading();
        dia.show();
    }

    /**
     * The info icon starts hidden and appears only when the server returns a non-empty des text
     * that is not the literal "null". A missing des key throws JSONException, which keeps the icon
     * hidden.
     */
    public final void loadPushInfo() {
        ispushView.setVisibility(View.GONE);
        OkGo.get("https://backend.example/svc/customerInfo/jpush/info/?customerId=" + SPUtils.getInstance().getString("user_id"))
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
                            ApiHelper.checkResponse(response.body(),mActivity);
                            JSONObject jobj = new JSONObject(response.body());
                            int status = jobj.getInt("code");
                            if (status == 1000) {
                                String des= jobj.getString("des");
                                if (StringUtils2.isEmpty(des)||des.equals("null")){
                                    ispushView.setVisibility(View.GONE);
                                }else{
                                    ispushView.setVisibility(View.VISIBLE);
                                    // The click listener captures this response's des text, so
                                    // each tap shows a new message dialog with that text.
                                    ispushView.setOnClickListener((e)->{

                                        MessageDialog2 messageDialog2=new MessageDialog2(mActivity,des);
                                        messageDialog2.show();
                                    });
                                }
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoading();
                    }
                });
    }

    /**
     * One handler for the entry rows, bound by ButterKnife. The change-password screen is opened
     * with type 2 for the account password and type 3 for the device password.
     */
    @OnClick({R.id.password_safe,R.id.change_phone, R.id.clear_cache, R.id.device_pwd, R.id.login_exit,R.id.login_off,R.id.wxUnbind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.password_safe:
                try {
                    Bundle bundleSafe = new Bundle();
                    bundleSafe.putInt("change_password_type", 2);
                    openActivityWithBundle(bundleSafe, ChangePasswordActivity.class);
                }catch (Exception e){}
                break;
            case R.id.change_phone:
                try {
                    openActivity(ChangePhoneActivity.class);
                }catch (Exception e){}
                break;
            case R.id.clear_cache:
                try {
                    CacheUtils.clearAllCache(getApplicationContext());
                    // After clearing, the label shows only the external cache directory's size,
                    // not the total that initViews computed.
                    mCacheSize.setText(FileSizeUtils.getFormatSize(getApplicationContext().getExternalCacheDir()));
                    SnackbarUtils.with(mCacheSize).setMessage(getString(R.string.clear_cache_success)).show();
                }catch (Exception e){}
                break;
            case R.id.login_exit:
                try {
                    logout();
                }catch (Exception e){}
                break;
            case R.id.device_pwd:
                try {
                    Bundle bundleDevice = new Bundle();
                    bundleDevice.putInt("change_password_type", 3);
                    openActivityWithBundle(bundleDevice, ChangePasswordActivity.class);
                }catch (Exception e){}
                break;
            case R.id.wxUnbind:
                unbindWechat();
                break;
            case R.id.login_off:
                // A new log-off dialog is built on every tap and stored in logOffDialog before it
                // is shown, so the field is never null here even after a cancel.
                showLogOffDialog("注销账号将清除您的所有数据，此操作不可逆，请谨慎操作。");
                logOffDialog.show();
                break;
        }
    }
    /**
     * Builds the account-deletion confirmation. Confirming posts the log-off request and closes
     * the dialog at once, without waiting for the reply; a 1000 reply shows any server message and
     * then logs out.
     */
    public final void showLogOffDialog(String message){
        TwoBtnWithTxtDialog sureDialog = new TwoBtnWithTxtDialog(mActivity, message, new TwoBtnWithTxtDialog.ButtonClickListener() {
            @Override
            public void onConfirm() {
                OkGo.post(ApiConfig.customerBaseUrl + "app/customer/log/off")
                        .tag(this)
                        .headers(ApiHelper.getHeaders())
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                LogUtils.log("DBG","退出出错"+response.toString());
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // If the body cannot be parsed, status stays 0 and message stays
                                // empty, so the else branch shows an empty toast and the user
                                // remains logged in.
                                int status = 0;
                                String message = "";
                                try {
                                    JSONObject object = new JSONObject(response.body());
                                    status = object.getInt("code");
                                    message = object.getString("msg");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (status == 1000) {
                                    if (!message.equals("")) {
                                        ToastUtils.show(mActivity,message);
                                    }
                                    logout();
                                }else{
                                    ToastUtils.show(mActivity,message);
                                }
                            }
                        });
                logOffDialog.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancel clears the field only when the dialog is showing; showLogOffDialog will
                // rebuild it on the next tap.
                if (logOffDialog.isShowing()) {
                    logOffDialog.dismiss();
                    logOffDialog = null;
                }
            }
        });
        sureDialog.setCancelable(true);
        sureDialog.showAnim(new DialogAnimator());
        logOffDialog = sureDialog;
    }
    /**
     * Writes the balance-payment flag to the server, sending 1 for on and 0 for off both in the
     * path and as isEnabled. For example, turning it on sends .../{id}/1. The switch is set from
     * the result only after the write is accepted.
     */
    public final void switchBalance(boolean isChecked){
        try{
            showLoading();
            int isc = isChecked ? 1 : 0;
            HttpParams pa = new HttpParams();
            try {
                pa.put("customerId", SPUtils.getInstance().getString("user_id"));
                pa.put("isEnabled", isc);
            } catch (Exception e) {
            }
            OkGo.put("https://backend.example/app/customer/swich/balance/"+SPUtils.getInstance().getString("user_id")+"/"+isc)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .params(pa)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network failure puts the switch back to the state before the
                            // user's choice.
                            balanceLoaded = false;
                            device_password_btnyue.setChecked(!isChecked);
                        }
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                if (status == 1000) {
                                // Enabling shows the push row. Disabling shows it only for
                                // setingqian "1" and then reads the push state again, so the push
                                // switch reflects the server after the mode change.
                                if (isChecked){
                                    device_push.setVisibility(View.VISIBLE);
                                }else{
                                    String settingState=SPUtils.getInstance().getString("setingqian","");
                                    if (!StringUtils2.isEmpty(settingState)){
                                        if (settingState.equals("1")){
                                            device_push.setVisibility(View.VISIBLE);
                                        }
                                    }
                                  HttpParams pa = new HttpParams();
                                    try {
                                        pa.put("customerId", SPUtils.getInstance().getString("user_id"));
                                    } catch (Exception e) {
                                    }
                                    OkGo.get("https://backend.example/svc/customerInfo/jpush/isOpen")
                                            .tag(this)
                                            .headers(ApiHelper.getHeaders())
                                            .params(pa)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    device_password_push.setCheckedImmediatelyNoEvent(true);
                                                }
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    try {
                                                        ApiHelper.checkResponse(response.body(),mActivity);
                                                        JSONObject jobj = new JSONObject(response.body());
                                                        int status = jobj.getInt("code");
                                                        if (status == 1000) {
                                                            int isc = jobj.getInt("data");
                                                            // Here only a data of exactly 1 counts as on, and
                                                            // the push read's failure handler shows the switch
                                                            // as on.
                                                            device_password_push.setCheckedImmediatelyNoEvent(isc==1);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    LogUtils.trace("DBG");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    super.onFinish();
                                                }
                                            });
                                }
                                // Runs for both directions once the server returns 1000; a
                                // non-1000 code shows the message and puts the switch back.
                                device_password_btnyue.setChecked(isChecked);
                                } else {
                                    showToast(jobj.getString("msg"));
                                    balanceLoaded = false;
                                    device_password_btnyue.setChecked(!isChecked);
                                }
                            } catch (JSONException e) {
                                balanceLoaded = false;
                                device_password_btnyue.setChecked(!isChecked);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();
                        }
                    });
        } catch (Exception e){}

    }
    /**
     * Sends the device-login state ("1" or "0") both in the query and as a JSON body. On success
     * the switch is set from the loginState inside the returned data object, not from the value
     * sent.
     */
    public final void  changeDeviceLoginState(String loginState) {
        try {
            String customerId = SPUtils.getInstance().getString("user_id");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("customerId", customerId);
            jsonObject.put("loginState", loginState);

            OkGo.post("https://backend.example/svc/hardware/change/state?customerId=" + customerId + "&loginState=" + loginState)
                    .tag(mActivity)
                    .upRequestBody(RequestBody.create(MediaType.parse("Parameters"), jsonObject.toString()))
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(),mActivity);
                                JSONObject jobj = new JSONObject(response.body());
                                int status = jobj.getInt("code");
                                if (status == 1000) {
                                    String data = jobj.getString("data");
                                    JSONObject object = new JSONObject(data);
                                    int loginState = object.getInt("loginState");
                                    // Failures and non-1000 codes leave the switch where the user
                                    // put it; only the server message is shown.
                                    mDevicePasswordBtn.setChecked(loginState == 1 ? true : false);
                                    showToast(getString(R.string.update_success));
                                } else {
                                    showToast(jobj.getString("msg"));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Clears everything tied to the signed-in user and restarts at the splash screen: the WebView
     * databases, login caches, cache files, pending HTTP requests, stored login info, the saved
     * profile and the gz_seller_id preference. Failures while deleting the WebView databases are
     * ignored, so the rest of the logout always runs.
     */
    public final void logout(){
        try {
            mActivity.deleteDatabase("webview.db");
            mActivity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
        }
        BaseActivity.clearLoginCache(mActivity);
        CacheUtils.clearAllCache(getApplicationContext());
        // All outstanding requests are cancelled before the login data is cleared and the screen
        // finishes.
        OkGo.getInstance().cancelAll();
        BaseActivity.clearLoginInfo();
        UserPrefs.saveUserInfo(null);
        SPUtils.getInstance().put("gz_seller_id", "");
        openActivity(SplashActivity.class);
        // The stored value under mianzhexieyikey is also removed, so it is not carried over to the
        // next login.
        PrefsUtils.removeValue(mActivity, "mianzhexieyi", "mianzhexieyikey");
        finish();
    }
}
