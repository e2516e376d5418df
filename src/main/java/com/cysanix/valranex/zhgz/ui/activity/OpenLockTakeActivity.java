/*
 * Shows the details of one locker grid. It reads the grid code from the launching intent and
 * fetches that grid's record from the locker service, using the stored campus id. It then fills
 * the bound views and a QR image from the JSON reply. The view fields are assigned by
 * OpenLockTakeActivity_ViewBinding. Leaving by the back key or by the toolbar arrow posts the same
 * UPDATEZHGZLIST event on the shared bus before finishing.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import com.yzq.zxinglibrary.encode.CodeCreator;

import org.json.JSONObject;

import bus.EventBus;

public class OpenLockTakeActivity extends BaseActivity {


    /**
     * These view fields are public so OpenLockTakeActivity_ViewBinding can assign them by id and
     * set them back to null in unbind.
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
    @BindView(R.id.payType)
    public TextView payType;
    @BindView(R.id.datetime)
    public TextView datetime;
    /**
     * Set in initView from the latticeQrcode extra and sent as the qrCode query parameter. If the
     * extra is absent it is null, and string concatenation puts the text null into the URL.
     */
    public String qrCode;


    /**
     * Sends one GET and renders the reply asynchronously. showLoading here is matched by
     * hideLoading in onFinish. The surrounding catch covers only building and sending the request,
     * not the callbacks.
     */
    public final void loadOpenLockInfo() {
        try {
            OpenLockTakeActivity.this.showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String account = SPUtils.getInstance().getString("user_account");
            String name = SPUtils.getInstance().getString("user_name");
            String managerId = "";
            int scanMode = 0;
            // USER_ROLE always sends backType 0 and an empty managerId. Any other role sends the
            // scan mode and manager id held in ZhgzHomeActivity's static fields.
            if (ZhgzHomeActivity.currentRole.equals(ZhgzHomeActivity.USER_ROLE)) {
                scanMode = 0;
                managerId = "";
            } else {
                scanMode = ZhgzHomeActivity.scanMode;
                managerId = ZhgzHomeActivity.managerInfo.getData().getId() + "";

            }
            // Example: for the user role with campus id 12 and qrCode AB, the path contains
            // /12/grid/ and the query ends qrCode=AB&openType=0&backType=0&managerId= with nothing
            // after the last equals sign.
            GetRequest<String> request = OkGo.get("https://api-locker.example/campus/api/locker/app/" + campusId
                    + "/grid/openLatticeQRCode?qrCode=" + qrCode + "&openType=0&backType=" + scanMode
                    + "&managerId=" + managerId).tag(this);
            request.headers(ApiHelper.getHeaders());
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    // On a failed request the views keep their layout values and only an error
                    // message is shown.
                    super.onError(response);
                    ApiHelper.showError(OpenLockTakeActivity.this.mActivity, getString(R.string.app_http_error_txt));

                }

                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson = new Gson();
                    try {
                        // checkResponse sees the raw body first. The same body is then parsed here
                        // for code, msg and data.
                        ApiHelper.checkResponse(response.body(), OpenLockTakeActivity.this.mActivity);
                        JSONObject jsonObject = new JSONObject(response.body());                //请求码，1000成功
                        int code = jsonObject.optInt("code");//返回消息，提示信息
                        // msg is read with getString, so a reply without msg throws before any
                        // branch and the catch below shows an error message.
                        String msg = jsonObject.getString("msg");//返回数据，结果集
                        if (code == 1000) {
                            String data = jsonObject.getString("data");//解析数据

                            JSONObject jsonobject = new JSONObject(data);
                            // Every getString and getLong here throws JSONException on a missing
                            // key. All reads come before any view is set, so a missing key leaves
                            // every view unchanged. Only delayRate uses optDouble, and the two
                            // phone fields are guarded by isNull.
                            String openQrCode = jsonobject.getString("openQRCode");
                            long storeDatetime = jsonobject.getLong("storeDatetime");
                            long timeoutDatetime = jsonobject.getLong("timeoutDatetime");
                            String timeoutReceiveAddress = jsonobject.getString("timeoutReceiveAddress");
                            long expireDatetime = jsonobject.getLong("expireDatetime");
                            String hotTel = jsonobject.getString("hotTel");
                            String location = jsonobject.getString("location");
                            double delayRate = jsonobject.optDouble("delayRate");
                            String payModelName = jsonobject.getString("payModelName");
                            String spec = jsonobject.getString("spec");
                            String serviceHotTel = "";
                            // isNull is true for both a missing key and a JSON null, so either
                            // case leaves an empty string.
                            if (jsonobject.isNull("serviceHotTel") == false) {
                                serviceHotTel = jsonobject.getString("serviceHotTel");
                            }
                            String takeCustomerTel = "";

                            if (jsonobject.isNull("takeCustomerTel") == false) {
                                takeCustomerTel = jsonobject.getString("takeCustomerTel");
                            }
                            // The opening code is drawn as an 800 by 800 bitmap. If createQrCode
                            // returns null, the image view keeps what it showed before.
                            Bitmap qrCodeBitmap = CodeCreator.createQRCode(openQrCode, 800, 800, null);
                            if (qrCodeBitmap != null) {
                                erweima.setImageBitmap(qrCodeBitmap);
                            }
                            daxiao.setText(spec);
                            payType.setText(payModelName);
                            weizhi.setText(location);
                            quhuoren.setText(takeCustomerTel);
                            dianhua.setText(serviceHotTel);
                            // Example: delayRate 2.5 shows as ￥2.5元. A missing delayRate makes
                            // optDouble return NaN, shown as ￥NaN元.
                            feiyong.setText("￥" + delayRate + "元");
                            String createTime = ClickUtils.formatDate(storeDatetime);
                            String endTime = ClickUtils.formatDate(expireDatetime);
                            createDate.setText(createTime);
                            endDate.setText(endTime);
                        } else if (code == -2) {
                            ApiHelper.handleLoginExpired(OpenLockTakeActivity.this.mActivity);

                        } else {
                            ToastUtils.show(OpenLockTakeActivity.this.mActivity, msg);
                        }

                    } catch (Exception e) {
                        ApiHelper.showError(OpenLockTakeActivity.this.mActivity, getString(R.string.app_http_error_txt));
                    }
                }

                //请求完成，失败/成功都走
                @Override
                public void onFinish() {
                    super.onFinish();
                    OpenLockTakeActivity.this.hideLoading();
                }
            });
        } catch (Exception e) {

        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here without calling super. The refresh event is posted when the
        // bus exists, and the activity finishes itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                EventBus eventBus = BaseApplication.eventBus;
                if (eventBus != null) {
                    eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                }

            } catch (Exception e) {

            }
            finish();
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.openlocktakeactivity;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initToolbar(true, true, "开锁存放", "", 0, 0);
            // qrCode must be assigned before loadOpenLockInfo, because the request URL reads it
            // when built.
            qrCode = getIntent().getStringExtra("latticeQrcode");
            loadOpenLockInfo();
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When canClick returns false the tap is ignored: no event is posted and the
                    // activity stays open.
                    if (ClickUtils.canClick() == false) {
                        return;
                    }

                    EventBus eventBus = BaseApplication.eventBus;
                    if (eventBus != null) {
                        eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                    }
                    finish();

                }
            });
            // The minutes value is read once from ZhgzHomeActivity.qrcodeInvalidTime. An exception
            // earlier in this try block skips setting this text.
            datetime.setText("1.解锁码将在" + ZhgzHomeActivity.qrcodeInvalidTime + "分钟后失效，失效将无法打开格子。");
        } catch (Exception e) {

        }
    }
}
