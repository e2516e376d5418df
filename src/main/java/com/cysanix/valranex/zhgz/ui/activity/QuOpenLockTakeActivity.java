/*
 * Displays the QR code that opens a locker grid for retrieving a stored item, together with its
 * location, size, fees and dates. initView takes the grid code from the intent extra latticeQrcode
 * and then calls requestOpenQrCode. That method combines the code with the saved campus id and
 * ZhgzHomeActivity's static role, scan mode and manager data into one GET request. The callback
 * parses the data object and writes it into the bound views, and onFinish dismisses the loading
 * dialog. Both exit paths post an UPDATEZHGZLIST event before finishing.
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

public class QuOpenLockTakeActivity extends BaseActivity {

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


    //随机码
    public String qrCode;

    /**
     * 获取开箱二维码并显示取件信息
     */
    public final void requestOpenQrCode() {
        try {
            // The dialog shown here is dismissed only in the callback's onFinish.
            showLoadingDialog();
            // The campus id forms part of the URL path and is read again from preferences on every
            // request.
            String campus_id = SPUtils.getInstance().getString("user_campus_id");
            String tel = SPUtils.getInstance().getString("user_account");
            String name = SPUtils.getInstance().getString("user_name");
            int backType=0;
            String managerId="";
            // The user role always sends backType 0 with an empty managerId. Other roles send
            // ZhgzHomeActivity.scanMode and the manager id, so scanMode 1 with id 7 yields
            // &backType=1&managerId=7.
            if(ZhgzHomeActivity.currentRole.equals(ZhgzHomeActivity.USER_ROLE)){
                backType=0;
            }else{
               backType= ZhgzHomeActivity.scanMode;
               // managerInfo.getData() must be non-null for non-user roles, or the request is
               // never built.
               managerId=ZhgzHomeActivity.managerInfo.getData().getId()+"";
            }
            // qrCode goes into the query string unencoded, so it must not contain characters that
            // need escaping. openType is fixed at 1.
            String url = "https://locker.campus.example/api/locker/app/" + campus_id + "/grid/openLatticeQRCode?qrCode=" + qrCode + "&openType=1"+"&backType="+backType+"&managerId="+managerId;
            OkGo.get(url).tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                            // A network failure shows only the generic error string and leaves the
                            // views unchanged.
                            ApiHelper.showErrorToast(mActivity,getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Gson gson = new Gson();

                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optInt turns a missing code into 0, which takes the final toast
                                // branch. getString on msg requires that key in every response.
                                int code = jsonObject.optInt("code");
                                String msg = jsonObject.getString("msg");
                                // 1000 populates the views, -2 goes to handleSessionExpired, and
                                // anything else toasts the server's msg.
                                if (code == 1000) {
                                    String jsonData = jsonObject.getString("data");
                                    JSONObject jsonObjectData = new JSONObject(jsonData);
                                    // These keys are mandatory. Any missing one throws
                                    // JSONException before the first setText, so that response
                                    // leaves the screen as it was.
                                    String openQrCode = jsonObjectData.getString("openQRCode");
                                    long storeDatetime = jsonObjectData.getLong("storeDatetime");
                                    long timeoutDatetime = jsonObjectData.getLong("timeoutDatetime");
                                    String timeoutReceiveAddress = jsonObjectData.getString("timeoutReceiveAddress");
                                    long expireDatetime = jsonObjectData.getLong("expireDatetime");
                                    String location = jsonObjectData.getString("location");
                                    double delayRate = jsonObjectData.optDouble("delayRate");
                                    String spec = jsonObjectData.getString("spec");
                                    String serviceHotTel="";
                                    // serviceHotTel and takeCustomerTel may be absent or JSON
                                    // null. Either case keeps an empty string, so the view is
                                    // cleared instead of reading null.
                                    if(!jsonObjectData.isNull("serviceHotTel")){
                                        serviceHotTel= jsonObjectData.getString("serviceHotTel");
                                    }
                                    String takeCustomerTel="";
                                    if(!jsonObjectData.isNull("takeCustomerTel")){
                                        takeCustomerTel= jsonObjectData.getString("takeCustomerTel");
                                    }
                                    String payModelName = jsonObjectData.getString("payModelName");

                                    // The open code is drawn at 800 by 800 pixels. A null bitmap
                                    // leaves the image view untouched.
                                    Bitmap qrCode = CodeCreator.createQRCode(openQrCode, 800, 800, null);
                                    if (qrCode != null) erweima.setImageBitmap(qrCode);

                                    weizhi.setText(location);
                                    quhuoren.setText(takeCustomerTel);
                                    dianhua.setText(serviceHotTel);
                                    daxiao.setText(spec);
                                    payType.setText(payModelName);

                                    // delayRate is shown in the double's default form: 3 becomes
                                    // ￥3.0元 and 0.5 becomes ￥0.5元.
                                    feiyong.setText("￥"+delayRate+"元");
                                    // storeDatetime and expireDatetime are longs formatted by
                                    // ClickUtils.formatDateTime. timeoutDatetime is not shown.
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

                            // Ends the loading state started at the top of requestOpenQrCode.
                            dismissLoadingDialog();
                        }



                    });
        } catch (Exception e) {

        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.quopenlocktakeactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initToolbar( true, true,  "取回物品", "", 0, 0);
            // The code is stored before requestOpenQrCode reads it. Without the extra it is null
            // and the URL contains the text null.
            qrCode=  getIntent().getStringExtra("latticeQrcode");
            requestOpenQrCode();
            // A tap that ClickUtils.isClickAllowed rejects is ignored. Otherwise the list-update
            // event is posted, when the bus is set, and the screen finishes.
            mToolbar.setNavigationOnClickListener(view -> {
                if (!ClickUtils.isClickAllowed()) {
                    return;
                }

                if(BaseApplication.eventBus!=null){
                    BaseApplication.eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                }
                finish();
            });
            // The minute count comes from ZhgzHomeActivity.qrcodeInvalidTime as it is when the
            // screen is built; 10 gives 解锁码将在10分钟后失效.
            datetime.setText("1.解锁码将在"+ZhgzHomeActivity.qrcodeInvalidTime+"分钟后失效，失效将无法打开格子。");
        } catch (Exception e) {

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK gets custom handling; other keys fall through to the default handler.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                if(BaseApplication.eventBus!=null){
                    BaseApplication.eventBus.post(new BusEventData("UPDATEZHGZLIST", ",", false));
                }
                finish();

                // For the back key the default handler is never called, so finish() alone ends the
                // screen after the event is posted.
                return false;


        }

        return super.onKeyDown(keyCode, event);
    }
}
