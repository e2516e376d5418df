/*
 * Shows the QR code that opens a locker grid, along with the pickup details for one stored item.
 * initView reads the grid code from the launching intent into qrCode, then calls
 * requestOpenQrCode. That method builds a GET request from the saved campus id, that code and the
 * role state held statically in ZhgzHomeActivity. The callback parses the response's data object,
 * draws the returned open code as a bitmap and fills the bound text views, and it closes the
 * loading dialog in onFinish. Leaving by the toolbar arrow or the back key posts an UPDATEZHGZLIST
 * bus event before finishing.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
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

public class QuLockTakeActivity extends BaseActivity {

    @BindView(R.id.erweima)
    public ImageView erweima;

    @BindView(R.id.weizhi)
    public TextView weizhi;

    @BindView(R.id.daxiao)
    public TextView daxiao;

    @BindView(R.id.quhuoren)
    public TextView quhuoren;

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


    //随机码
    public String qrCode;

    /**
     * 获取开箱二维码并显示取件信息
     */
    public final void requestOpenQrCode() {
        try {
            // The dialog stays visible until the callback's onFinish dismisses it.
            showLoadingDialog();
            // campus_id becomes a path segment of the request URL. It is read from preferences on
            // every call, so the next request uses whatever campus is stored at that moment.
            String campus_id = SPUtils.getInstance().getString("user_campus_id");
            String tel = SPUtils.getInstance().getString("user_account");
            String name = SPUtils.getInstance().getString("user_id");
            int backType=0;
            String managerId="";
            // A user always sends backType 0 and an empty managerId, ending the query with
            // &backType=0&managerId=. Any other role sends the scan mode and the manager id, so
            // scanMode 2 with id 15 gives &backType=2&managerId=15.
            if(ZhgzHomeActivity.currentRole.equals(ZhgzHomeActivity.USER_ROLE)){
                backType=0;
            }else{
               backType= ZhgzHomeActivity.scanMode;
               // For a non-user role, managerInfo and its data must already be loaded, or this
               // chain throws before the URL is built.
               managerId=ZhgzHomeActivity.managerInfo.getData().getId()+"";
            }
            // qrCode is concatenated without encoding, so it must already be safe to place in a
            // query string. openType is always 1 here.
            String url = "https://locker.campus.example/api/locker/app/" + campus_id + "/grid/openLatticeQRCode?qrCode=" + qrCode + "&openType=1"+"&backType="+backType+"&managerId="+managerId;
            OkGo.get(url).tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                            // On a transport failure only the generic HTTP error text is shown,
                            // and the views keep their earlier content.
                            ApiHelper.showErrorToast(mActivity,getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();

                            try {
                                // checkResponse sees the raw body before it is parsed. The code
                                // field is read with optInt, so a missing code becomes 0 and falls
                                // through to the toast branch.
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.getString("msg");
                                // Code 1000 fills the screen, -2 hands off to
                                // handleSessionExpired, and any other code shows the server's msg
                                // text.
                                if (code == 1000) {
                                    String jsonData = jsonObject.getString("data");
                                    JSONObject jsonObjectData = new JSONObject(jsonData);
                                    // Every getString and getLong key here is required. A missing
                                    // key throws JSONException before any setText call below, so
                                    // that response updates no view.
                                    String openQrCode = jsonObjectData.getString("openQRCode");
                                    long storeDatetime = jsonObjectData.getLong("storeDatetime");
                                    long timeoutDatetime = jsonObjectData.getLong("timeoutDatetime");
                                    String timeoutReceiveAddress = jsonObjectData.getString("timeoutReceiveAddress");
                                    long expireDatetime = jsonObjectData.getLong("expireDatetime");
                                    String hotTel = jsonObjectData.getString("hotTel");
                                    String location = jsonObjectData.getString("location");
                                    double delayRate = jsonObjectData.optDouble("delayRate");
                                    String spec = jsonObjectData.getString("spec");
                                    String serviceHotTel="";
                                    // The two phone numbers are optional. If either is absent or
                                    // JSON null it stays an empty string, so its view is blanked
                                    // instead of showing the text null.
                                    if(!jsonObjectData.isNull("serviceHotTel")){
                                        serviceHotTel= jsonObjectData.getString("serviceHotTel");
                                    }
                                    String takeCustomerTel="";
                                    if(!jsonObjectData.isNull("takeCustomerTel")){
                                        takeCustomerTel= jsonObjectData.getString("takeCustomerTel");
                                    }
                                    String payModelName = jsonObjectData.getString("payModelName");

                                    String userName = SPUtils.getInstance().getString("user_name");
                                    // The open code is rendered as an 800 by 800 bitmap. If
                                    // createQrCodeBitmap returns null, the image view keeps what
                                    // it showed before.
                                    Bitmap qrCode = CodeCreator.createQRCode(openQrCode, 800, 800, null);
                                    if (qrCode != null) erweima.setImageBitmap(qrCode);

                                    weizhi.setText(location);
                                    // quhuoren shows the customer phone number and dianhua shows
                                    // the service hotline.
                                    quhuoren.setText(takeCustomerTel);
                                    dianhua.setText(serviceHotTel);

                                    daxiao.setText(spec);
                                    payType.setText(payModelName);

                                    // The fee is the double's default string form, so delayRate
                                    // 1.5 shows ￥1.5元 and 2 shows ￥2.0元.
                                    feiyong.setText("￥"+delayRate+"元");
                                    // Both times arrive as longs and are formatted by
                                    // ClickUtils.formatDateTime. The view named endDate shows
                                    // expireDatetime.
                                    createDate.setText(ClickUtils.formatDateTime(storeDatetime));
                                    endDate.setText(ClickUtils.formatDateTime(expireDatetime));




                                } else if (code == -2) {
                                    ApiHelper.handleSessionExpired(mActivity);
                                } else {
                                    ToastUtils.showToast(mActivity,msg);
                                }


                            } catch (Exception e) {
                                ApiHelper.showErrorToast(mActivity,getString(R.string.app_http_error_txt));
                            }


                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            // Closes the dialog that was opened at the start of requestOpenQrCode.
                            dismissLoadingDialog();
                        }



                    });
        } catch (Exception e) {

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.qulocktakeactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initToolbar( true, true,  "取回物品", "", 0, 0);
            // qrCode must be set before requestOpenQrCode runs, because the URL embeds it. If the
            // extra is missing the field stays null and the URL carries the text null.
            qrCode=  getIntent().getStringExtra("latticeQrcode");
            requestOpenQrCode();
            // When ClickUtils.isClickAllowed rejects a tap, the tap does nothing. An accepted tap
            // posts UPDATEZHGZLIST, if the application bus exists, and then finishes.
            mToolbar.setNavigationOnClickListener(view -> {
                if (!ClickUtils.isClickAllowed()) {
                    return;
                }
                if(BaseApplication.eventBus!=null){
                    BaseApplication.eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                }
                finish();
            });
            // The validity note uses the minute count in ZhgzHomeActivity.qrcodeInvalidTime when
            // the screen opens, so a value of 5 renders 解锁码将在5分钟后失效.
            datetime.setText("1.解锁码将在"+ZhgzHomeActivity.qrcodeInvalidTime+"分钟后失效，失效将无法打开格子。");
        } catch (Exception e) {

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; every other key gets the default handling.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if(BaseApplication.eventBus!=null){
                    BaseApplication.eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                }
                finish();

                // super.onKeyDown is not called for the back key, so its default handling never
                // starts and finish() alone closes the screen.
                return false;


        }

        return super.onKeyDown(keyCode, event);
    }


}
