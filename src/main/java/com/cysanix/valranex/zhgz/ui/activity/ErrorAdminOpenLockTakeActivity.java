/*
 * Requests an unlock code for a locker lattice and shows it as a QR image along with the lattice
 * details. initData reads the lattice code from the intent, fires loadOpenLockData and sets up the
 * exits. loadOpenLockData picks role-dependent query parameters from ZhgzHomeActivity's static
 * state, sends the request and fills the views in the callback. The toolbar arrow and the back key
 * both post an UPDATEZHGZLIST event on BaseApplication.eventBus before finishing, so subscribers
 * can refresh. The loading indicator shown before the request is dismissed in onFinish.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ApiHelper;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import com.yzq.zxinglibrary.encode.CodeCreator;

import org.json.JSONObject;

import bus.EventBus;

public class ErrorAdminOpenLockTakeActivity extends BaseActivity {

    /**
     * Bound by ErrorAdminOpenLockTakeActivity_ViewBinding; erweima receives the QR bitmap, and the
     * TextViews other than datetime are filled only after a successful reply.
     */
    @BindView(R.id.erweima)
    public ImageView erweima;
    @BindView(R.id.weizhi)
    public TextView weizhi;
    @BindView(R.id.quhuoren)
    public TextView quhuoren;
    @BindView(R.id.daxiao)
    public TextView daxiao;
    @BindView(R.id.dianhua)
    public TextView dianhua;
    @BindView(R.id.feiyong)
    public TextView feiyong;
    @BindView(R.id.createDate)
    public TextView createDate;
    @BindView(R.id.endDate)
    public TextView endDate;
    @BindView(R.id.chaoshilingqu)
    public TextView chaoshilingqu;
    @BindView(R.id.adminName)
    public TextView adminName;
    @BindView(R.id.payType)
    public TextView payType;
    @BindView(R.id.datetime)
    public TextView datetime;

    /**
     * Lattice code from the intent, sent as the qrCode query parameter.
     */
    public String latticeQrcode;

    @Override
    public void initData(Bundle savedInstanceState) {

        try {
            initToolbar(true, true, "异常解锁", "", 0, 0);

            latticeQrcode = getIntent().getStringExtra("latticeQrcode");

            loadOpenLockData();

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isNotFastClick()) {
                        return;
                    }
                    EventBus eventBus = BaseApplication.eventBus;
                    // When eventBus is null the refresh event is skipped and the screen simply
                    // closes.
                    if (eventBus != null) {
                        eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                    }
                    finish();
                }
            });

            // The minute count is read from ZhgzHomeActivity.qrcodeInvalidTime when the screen
            // opens; a value of 5 puts 5 into the sentence.
            datetime.setText("1.解锁码将在" + ZhgzHomeActivity.qrcodeInvalidTime + "分钟后失效，失效将无法打开格子。");

        } catch (Exception e) {

        }

    }

    public final void loadOpenLockData() {

        try {
            // showLoading is paired with dismissLoading in the callback's onFinish.
            showLoading();
            // campusId becomes a path segment and account is later shown in quhuoren; both are
            // read from SPUtils under fixed keys.
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String account = SPUtils.getInstance().getString("user_account");
            String userName = SPUtils.getInstance().getString("user_name");

            // The user role always sends backType 0 and an empty managerId; any other role sends
            // ZhgzHomeActivity.scanMode and the id from managerInfo, which must then be non-null.
            int backType = 0;
            String manageId = "";
            if (ZhgzHomeActivity.currentRole.equals(ZhgzHomeActivity.USER_ROLE)) {
                backType = 0;
            } else {
                backType = ZhgzHomeActivity.scanMode;
                manageId = ZhgzHomeActivity.managerInfo.getData().getId() + "";
            }

            // For example, campusId 12, qrCode AB1 and the user role give
            // .../app/12/grid/openLatticeQRCode?qrCode=AB1&openType=1&backType=0&managerId= with
            // an empty last value; openType is always 1.
            String urlString = "https://api-locker.example/campus/api/locker/app/" + campusId + "/grid/openLatticeQRCode" + "?qrCode=" + latticeQrcode + "&openType=" + "1&backType=" + backType + "&managerId=" + manageId;

            GetRequest<String> getRequestString = OkGo.get(urlString).tag(this);

            getRequestString.headers(ApiHelper.getHeaders()).execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {

                    Gson gson = new Gson();

                    try {

                        String jsonString = response.getBody();

                        // ApiHelper.handleResponse sees the raw body before it is parsed here.
                        ApiHelper.handleResponse(jsonString, ErrorAdminOpenLockTakeActivity.this.mActivity);

                        JSONObject object = new JSONObject(jsonString);

                        int code = object.optInt("code");
                        String msg = object.getString("msg");

                        // Code 1000 is the only success path; -2 sends the user to login through
                        // ApiHelper.goLogin, and any other code shows the server's msg as a toast.
                        if (code == 1000) {

                            String data = object.getString("data");

                            JSONObject dataJson = new JSONObject(data);

                            // Every getString and getLong here throws on a missing key, including
                            // timeoutDatetime, so such a reply leaves all views unchanged.
                            String openQRCode = dataJson.getString("openQRCode");
                            long storeDatetime = dataJson.getLong("storeDatetime");
                            long timeoutDatetime = dataJson.getLong("timeoutDatetime");
                            String timeoutReceiveAddress = dataJson.getString("timeoutReceiveAddress");
                            long expireDatetime = dataJson.getLong("expireDatetime");
                            String hotTel = dataJson.getString("hotTel");
                            String location = dataJson.getString("location");
                            // delayRate uses optDouble, so its absence alone does not abort the
                            // update.
                            double delayRate = dataJson.optDouble("delayRate");
                            String spec = dataJson.getString("spec");
                            String payModelName = dataJson.getString("payModelName");

                            // The unlock code is drawn as an 800 by 800 pixel QR bitmap; a null
                            // result leaves erweima unchanged while the text fields are still
                            // filled.
                            Bitmap bitmap = CodeCreator.createQRCode(openQRCode, 800, 800, null);
                            if (bitmap != null) {
                                erweima.setImageBitmap(bitmap);
                            }

                            daxiao.setText(spec);
                            payType.setText(payModelName);
                            weizhi.setText(location);
                            quhuoren.setText(account);
                            dianhua.setText(hotTel);
                            // The fee uses Java's default double formatting, so a delayRate of 2.5
                            // appears as 2.5 and a delayRate of 3 as 3.0 between the currency sign
                            // and the unit.
                            feiyong.setText("￥" + delayRate + "元");
                            createDate.setText(ClickUtils.formatDate(storeDatetime));
                            endDate.setText(ClickUtils.formatDate(expireDatetime));
                            chaoshilingqu.setText(timeoutReceiveAddress);
                            // The manager name comes from the shared ZhgzHomeActivity.managerInfo
                            // rather than from this reply.
                            adminName.setText(ZhgzHomeActivity.managerInfo.getData().getName());

                        } else {


                            if (code == -2) {
                                ApiHelper.goLogin(ErrorAdminOpenLockTakeActivity.this.mActivity);
                            } else {
                                ToastUtils.show(ErrorAdminOpenLockTakeActivity.this.mActivity, msg);
                            }
                        }


                    } catch (Exception e) {
                        ApiHelper.showError(ErrorAdminOpenLockTakeActivity.this.mActivity, getString(R.string.app_http_error_txt));
                    }

                }

                @Override
                public void onError(Response<String> response) {

                    super.onError(response);

                    // Shows the app_http_error_txt string through ApiHelper.showError; the loading
                    // indicator is hidden separately in onFinish.
                    ApiHelper.showError(ErrorAdminOpenLockTakeActivity.this.mActivity, getString(R.string.app_http_error_txt));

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

    @Override
    public int getLayoutId() {
        return R.layout.erroradminopenlocktakeactivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus eventBus = BaseApplication.eventBus;
                if (eventBus != null) {
                    eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                }
                finish();
                // The refresh event is posted first, as with the toolbar arrow; false is then
                // returned after finish() has been called.
                return false;
            }
            return super.onKeyDown(keyCode, event);

        } catch (Exception e) {
            // Any exception falls back to the default key handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
