/*
 * Lets the user confirm payment for a consume order passed in through intent extras, sends the
 * payment to one of several payment SDKs, and on success opens OrderFinishShowActivity. initView
 * parses the extras and calls getDeductionInfo. That response fills the order details and
 * deduction rows, and supplies the amounts later handed to the finish screen. Tapping nextSubmit
 * requests confirmPay, and the response type plus payType pick a branch: a WeChat or Alipay mini
 * program launch, the cmbapi plugin, WXPay, Alipay, JdPay, or an immediate finish. Results come
 * back through SDK callbacks, onActivityResult, onNewIntent, the E callback of f_2 or a bus event,
 * and most success routes end in finishPay; the mini program routes instead set paidFlag so that
 * onResume closes the screen.
 */
package com.cysanix.valranex.home.activity.order;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmbapi.a_2;
import cmbapi.f_2;
import cmbapi.i_2;
import cmbapi.j_2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.common.utils.CryptoUtils;
import com.cysanix.valranex.common.utils.utilcode.util.AppUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.cysanix.valranex.home.model.OrderOayEndModel;
import com.cysanix.valranex.home.model.PayOrderModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;

import app.config.ApiHelper;
import bus.EventBus;
import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import jdpay.JdPay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements f_2 so that this activity can be passed as the second argument of each cmbPay.d call;
 * cmbapi results are then handled in E.
 */
public class OrderOayEndActivity extends BaseActivity implements f_2 {

    @BindView(R.id.nextSubmit)
    public AppCompatButton nextSubmit;

    @BindView(R.id.createAt)
    public TextView createAt;

    @BindView(R.id.orderNumber)
    public TextView orderNumber;

    @BindView(R.id.serviceName)
    public TextView serviceName;

    @BindView(R.id.equipmentNum)
    public TextView equipmentNum;

    @BindView(R.id.equipmentPosition)
    public TextView equipmentPosition;

    /**
     * Filled in showDeductionInfo with the order's payable amount, formatted to two decimals with
     * a leading minus sign.
     */
    @BindView(R.id.payableMoney)
    public TextView payableMoney;

    @BindView(R.id.areaName)
    public TextView areaName;

    /**
     * Container for the deduction rows; showDeductionInfo clears it before adding rows, so a
     * repeated response does not duplicate them.
     */
    @BindView(R.id.addPay)
    public LinearLayout addPay;

    /**
     * Collapsible panel, hidden by a negative top padding equal to its measured height rather than
     * by changing its visibility.
     */
    @BindView(R.id.showHideen)
    public LinearLayout showHideen;

    /**
     * Header whose clicks toggle showHideen; it is made unclickable while the toggle animation
     * runs.
     */
    @BindView(R.id.showhidenRelat)
    public RelativeLayout showhidenRelat;

    /**
     * Arrow icon rotated by 180 degrees on each toggle, so its direction alternates with expanded.
     */
    @BindView(R.id.showhidenImg)
    public ImageView showhidenImg;

    public boolean loaded = false;
    /**
     * Measured height of showHideen from the first global layout pass; it stays 0 until that pass
     * runs, and a toggle before then animates between 0 and 0.
     */
    public int hiddenHeight = 0;
    /**
     * Flipped immediately after the animator starts, not when it ends, so the next click animates
     * in the opposite direction.
     */
    public boolean expanded = false;  // 代表是否展开

    /**
     * Channel taken from the payType extra, default 0. onClick branches on 2 (WXPay), 3 (Alipay),
     * 4 (JdPay), 5 (cmbapi) and 6 to 8 (finish without an SDK); any other value does nothing after
     * a code 1000 response.
     */
    public int payType = 0;

    //招商银行支付插件
    public a_2 cmbPay;

    /**
     * Static, so the value outlives this activity and is shared by every instance; each confirmPay
     * response that carries outTradeNo overwrites it.
     */
    public static String outTradeNo;


    /**
     * Parsed with Gson from the data extra; onClick, getDeductionInfo and showDeductionInfo read
     * the order id, paymentConfId and display fields from it.
     */
    public PayOrderModel payOrder;

    /**
     * Added to the confirmPay URL only when non-empty.
     */
    public String activeId;
    /**
     * Sent as ductionCouponId in getDeductionInfo; a missing extra is concatenated as the text
     * null.
     */
    public String couponId;
    /**
     * Sent as isDuctionIntegration in getDeductionInfo, with the same null concatenation when the
     * extra is absent.
     */
    public String isUseCredit;
    public PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean payTypeData;


    /**
     * Overwritten from the deduction response's data and forwarded by finishPay as couponMoney; it
     * keeps "0" if that response has no data or never arrives.
     */
    public String couponDeductionMoney = "0";
    /**
     * Forwarded by finishPay as creditMoney, with the same "0" default as couponDeductionMoney.
     */
    public String integrationDeductionMoney = "0";
    /**
     * Forwarded as the serializable advertConf extra; null until a deduction response with data
     * sets it.
     */
    public OrderOayEndModel.PaySuccessAdvertPageConfVo advertConf = null;
    /**
     * Forwarded by finishPay as orderMoney.
     */
    public String payMoney = "0";

    /**
     * Handles cmbapi results by the value of cmbResponse.a. A value of 0 ends with
     * finishPay(true), which also reports the success with orderNum. Each other listed value only
     * shows a toast and leaves the screen open. An unlisted value only reaches the log line below,
     * which runs for every response.
     */
    @Override
    public void E(j_2 cmbResponse) {
        switch (cmbResponse.a) {
            case 0:
                finishPay(true);
                break;
            case 1:
                showToast("签约成功");
                break;
            case 2:
                showToast("签约失败");
                break;
            case 3:
                showToast("签约状态未知");
                break;
            case 8:
                showToast("用户取消支付");
                break;
            case 9:
                showToast("网络异常,请稍后重试");
                break;
            case -1:
                showToast("支付失败");
                break;
            case -2:
                showToast("参数不正确");
                break;
            case -3:
                showToast("支付状态未知");
                break;
        }
        Log.d("回调来了", "onResp: cmbResponse" + cmbResponse.b);
    }


    /**
     * Two result sources share this callback. A resultCode of 1024 is read as a JdPay outcome from
     * the jdpay_Result extra; any other result with data goes to cmbPay.d when the plugin exists.
     * A null data intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                if (1024 == resultCode) {
                    String result = data.getStringExtra("jdpay_Result");
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws when payStatus is missing, and the empty JSONException
                        // catch then swallows it, so no toast appears; an unlisted status also
                        // shows nothing.
                        String jdpay_payStatus = jsonObject.getString("payStatus");

                        // JdPay success calls finishPay(false), so unlike the WXPay and Alipay
                        // success callbacks it sends no pay-success report.
                        if (jdpay_payStatus.equals("JDP_PAY_SUCCESS")) {
                            finishPay(false);
                        } else if (jdpay_payStatus.equals("JDP_PAY_CANCEL")) {
                            showToast("支付取消");
                        } else if (jdpay_payStatus.equals("JDP_PAY_FAIL")) {
                            showToast("支付失败");
                        } else if (jdpay_payStatus.equals("JDP_PAY_NOTHING")) {
                            showToast("无操作");
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    if (cmbPay != null) {
                        cmbPay.d(data, this);
                    }
                }
            } catch (Exception e) {
            }

        }
    }


    /**
     * Builds the confirmPay URL, sends it with the shared ApiHelper headers and dispatches on the
     * response; onFinish of the request dismisses the loading indicator shown here. isFastClick
     * drops taps that come too quickly.
     */
    @OnClick({R.id.nextSubmit})
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) return;
        int mid = v.getId();
        if (mid == R.id.nextSubmit) {
            try {
                showLoading();

                // The default return URL and callType 1 are for the installed-app route; both
                // switch to the H5 values when isCmbInstalled returns false.
                String returnUrl = "payscheme://pay.example:8080/pay?OrderOayEndActivity";
                // 未安装招商银行App时使用H5回跳地址
                int callType = 1;
                if (!this.isCmbInstalled()) {
                    returnUrl = "http://cmbnprm/";
                    callType = 2;
                }
                if (payType == 2 || payType == 3 || payType == 4) {//调起微信、支付宝或者京东的界面，都要指定为callType=1
                    callType = 1;
                }

                String url = "https://api.backend.example/consumeOrder/confirmPay/v6?orderId=" + payOrder.getOrderInfo().getOrderId() + "&payType=" + payType + "&callType=" + callType + "&returnUrl=" + returnUrl;
                // A paymentConfId of 0 means the parameter is left out; activeId is added only
                // when non-empty, so these branches cover all four combinations.
                if (payOrder.getPayInfos().getPaymentConfId() != 0) {
                    if (!StringUtils2.isEmpty(activeId)) {
                        url = url + "&activeId=" + activeId + "&paymentConfId=" + payOrder.getPayInfos().getPaymentConfId();
                    } else {
                        url = url + "&paymentConfId=" + payOrder.getPayInfos().getPaymentConfId();
                    }
                } else {
                    if (!StringUtils2.isEmpty(activeId)) {
                        url = url + "&activeId=" + activeId;
                    }
                }
                OkGo.get(url)
                        .tag(this)
                        .headers(ApiHelper.getHeaders())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // ApiHelper.handleResponse sees the raw body before any parsing;
                                // getString on msg throws if the key is missing, and the outer
                                // catch then ends the handler.
                                try {
                                    ApiHelper.handleResponse(response.body(), mActivity);
                                    JSONObject json = new JSONObject(response.body());
                                    int code = json.optInt("code");
                                    String msg = json.getString("msg");
                                    // 没有data时继续使用整个返回对象
                                    JSONObject jsonData = json;
                                    // If data is missing or is not an object, getJSONObject throws
                                    // and the lookups below read from the top-level response
                                    // instead.
                                    try {
                                        jsonData = json.getJSONObject("data");
                                    } catch (Exception ignored) {
                                    }
                                    // Only code 1000 goes on to a payment route; any other code
                                    // shows msg through ToastUtils.
                                    if (code == 1000) {
                                        String type = "";
                                        if (jsonData.has("type")) {
                                            type = jsonData.getString("type");
                                        }
                                        // Stored on the activity so that finishPay and the mini
                                        // program branches use the same value; it is an empty
                                        // string when the key is absent.
                                        orderNum = jsonData.optString("orderNum", "");
                                        // paidFlag is set before the launch, so when the user
                                        // comes back, onResume posts CloseAndRefresh and finishes
                                        // this screen instead of opening the finish page. orderNum
                                        // is also copied into the static
                                        // AmyWalletActivity.pendingOrderNum.
                                        if (type.equals("27")) {//小程序支付数据,微信的支付
                                            paidFlag = true;
                                            String wxMiniAppId = jsonData.getString("wxMiniAppId");
                                            String wxMiniPage = jsonData.getString("wxMiniPage");
                                            String wxMiniEnv = jsonData.getString("wxMiniEnv");
                                            String wxMiniQueryParams = jsonData.getString("wxMiniQueryParams");
                                            AmyWalletActivity.pendingOrderNum = orderNum;

                                            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
                                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

                                            req.userName = wxMiniAppId;
                                            // Page and query parameters are joined with no
                                            // separator, so any question mark must already be part
                                            // of one of them.
                                            req.path = wxMiniPage + wxMiniQueryParams;
                                            // master selects the release build, dev the test
                                            // build, and any other value the preview build.
                                            if (wxMiniEnv.equals("master")) {
                                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                                            } else if (wxMiniEnv.equals("dev")) {
                                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                                            } else {
                                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                                            }


                                            api.sendReq(req);
                                            // Returning here skips the SDK branches below, and no
                                            // finishPay call follows.
                                            return;
                                        }
                                        // Reads the same wx-prefixed keys but builds an alipays
                                        // URI opened with ACTION_VIEW. Example: appId A, page P,
                                        // query q=1 give appId=A&page=P%3Fq%3D1&query=q%3D1,
                                        // because URLEncoder encodes ? and =.
                                        if (type.equals("28")) {//小程序支付数据，支付宝的支付
                                            paidFlag = true;
                                            String zhiFuBaoUserName = jsonData.getString("wxMiniAppId");
                                            String zhiFuBaoFristPath = jsonData.getString("wxMiniPage");
                                            String zhiFuBaoEndPath = jsonData.getString("wxMiniQueryParams");
                                            AmyWalletActivity.pendingOrderNum = orderNum;
                                            String url = "alipays://platformapi/startapp?appId=" + zhiFuBaoUserName + "&page=" + zhiFuBaoFristPath + URLEncoder.encode("?" + zhiFuBaoEndPath, "UTF-8") + "&query=" + URLEncoder.encode(zhiFuBaoEndPath, "UTF-8");
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.VIEW");
                                            intent.setData(Uri.parse(url));
                                            startActivity(intent);
                                            return;
                                        }

                                        String payStr = "";
                                        String decryptedPayStr = "";
                                        // canCall defaults to 1 when absent or null. Any other
                                        // value makes the payType 2 to 5 branches skip their SDK
                                        // and call finishPay(false).
                                        int canCall = 1;
                                        if (!jsonData.isNull("payStr")) {
                                            payStr = jsonData.getString("payStr");
                                        }
                                        if (!jsonData.isNull("canCall")) {
                                            canCall = jsonData.optInt("canCall");
                                        }
                                        if (!jsonData.isNull("outTradeNo")) {//付款时候需要，所以赋值
                                            outTradeNo = jsonData.getString("outTradeNo");
                                        }

                                        // payStr is decrypted with the stored user_id. A
                                        // decryption failure, an empty payStr or the literal text
                                        // null leaves decryptedPayStr empty; the branches that
                                        // then parse it throw into the outer catch, and nothing is
                                        // launched.
                                        String user_id = SPUtils.getInstance().getString("user_id");
                                        if (!StringUtils2.isEmpty(payStr) && !payStr.equals("null")) {
                                            try {
                                                decryptedPayStr = CryptoUtils.decrypt(payStr, user_id);
                                            } catch (Exception ignored) {
                                            }
                                        }


                                        // This branch passes the undecrypted payStr to the plugin,
                                        // while WXPay, Alipay and JdPay use decryptedPayStr.
                                        if (payType == 5) {
                                            if (canCall == 1) {
                                                String cmbchinaAppId = jsonData.getString("cmbchinaAppId");
                                                // ApiHelper.orderNum and ApiHelper.isRecharge are
                                                // static and shared; onDestroy clears orderNum again
                                                // when cmbPay exists.
                                                cmbPay = cmbapi.b.a(mActivity, cmbchinaAppId);
                                                ApiHelper.orderNum = orderNum;
                                                ApiHelper.isRecharge = false;
                                                // The current intent is passed to cmbPay.d right
                                                // after creation, as onNewIntent and
                                                // onActivityResult do, before the i_2 request is
                                                // sent through cmbPay.a.
                                                cmbPay.d(getIntent(), OrderOayEndActivity.this);
                                                try {
                                                    i_2 request = new i_2();
                                                    // 招商银行App跳转地址
                                                    request.b = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
                                                    // H5支付地址
                                                    request.c = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";

                                                    request.d = "pay";
                                                    request.a = payStr;
                                                    cmbPay.a(request);
                                                } catch (Exception mE) {
                                                    Log.d("PayLog", "Exception", mE);
                                                }
                                            } else {
                                                finishPay(false);
                                            }

                                        } else if (payType == 2) {
                                            //使用微信支付
                                            if (canCall == 1) {
                                                // Read again with getString, so a response without
                                                // outTradeNo throws here and WXPay is not started.
                                                outTradeNo = jsonData.getString("outTradeNo");
                                                // The decrypted text is JSON whose msg field is
                                                // itself a JSON string; its appid initialises WXPay,
                                                // and the whole msg string is handed to doPay.
                                                JSONObject jsonObject = new JSONObject(decryptedPayStr);
                                                String jsonMsg = jsonObject.getString("msg");
                                                JSONObject jsonObject2 = new JSONObject(jsonMsg);
                                                final String appid = jsonObject2.getString("appid");


                                                WXPay.getInstance().init(getApplicationContext(), appid);// appID为申请微信支付的唯一标识
                                                WXPay.getInstance().doPay(jsonMsg, new WXPay.WXPayResultCallBack() {
                                                    @Override
                                                    public void onSuccess() {
                                                        // 支付成功
                                                        finishPay(true);
                                                    }

                                                    @Override
                                                    public void onError(int errorCode) {

                                                        // Only codes 1 to 3 have messages; any other error
                                                        // code shows nothing.
                                                        switch (errorCode) {
                                                            case 1:
                                                                showToast("未安装微信或微信版本过低");
                                                                break;
                                                            case 2:
                                                                showToast("支付信息获取失败");
                                                                break;
                                                            case 3:
                                                                showToast("支付失败");
                                                                break;
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        // 支付取消
                                                        showToast("您已取消支付");
                                                    }
                                                });
                                            } else {
                                                finishPay(false);
                                            }

                                        } else if (payType == 3) {
                                            //使用支付宝支付
                                            if (canCall == 1) {
                                                outTradeNo = jsonData.getString("outTradeNo");
                                                // The decrypted string goes to Alipay unchanged;
                                                // doPay starts the payment, and the callbacks report
                                                // success, in-progress, error or cancel.
                                                Alipay alipay = new Alipay(mActivity, decryptedPayStr, new Alipay.AlipayResultCallBack() {
                                                    @Override
                                                    public void onSuccess() {
                                                        // 支付成功
                                                        finishPay(true);
                                                    }

                                                    @Override
                                                    public void onDealing() {
                                                        // 支付处理中
                                                        showToast("支付处理中...");
                                                    }

                                                    @Override
                                                    public void onError(int error_code) {
                                                        // Codes 1 to 3 get specific messages; every other
                                                        // code falls through to the generic error toast.
                                                        switch (error_code) {
                                                            case 1:
                                                                showToast("支付失败:支付结果解析错误");
                                                                break;
                                                            case 2:
                                                                showToast("支付错误:支付码支付失败");
                                                                break;
                                                            case 3:
                                                                showToast("支付失败:网络连接错误");
                                                                break;
                                                            default:
                                                                showToast("支付错误");
                                                                break;
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        //支付取消
                                                        showToast("您已取消支付");
                                                    }
                                                });
                                                alipay.doPay();
                                            } else {
                                                finishPay(false);
                                            }

                                        } else if (payType == 4) {
                                            if (canCall == 1) {
                                                // The decrypted JSON supplies merchant, orderId,
                                                // appId and md5Key.
                                                JSONObject jsonObject = new JSONObject(decryptedPayStr);

                                                final String merchant = jsonObject.getString("merchant");
                                                final String orderId = jsonObject.getString("orderId");

                                                LogUtils.log("PayLog", "调用了京东支付");
                                                JdPay pay = new JdPay();
                                                String appId = jsonObject.getString("appId");
                                                String md5key = jsonObject.getString("md5Key");

                                                // Signature input, e.g. merchant M, order O and key
                                                // K give merchant=M&orderId=O&key=K, which
                                                // MD5Tool.md5 hashes.
                                                String paramsCon = "merchant=" + merchant + "&orderId=" + orderId + "&key=" + md5key;

                                                String md5String = MD5Tool.md5(paramsCon);

                                                // This activity is passed to JdPay.pay;
                                                // onActivityResult reads the jdpay_Result extra when
                                                // resultCode is 1024.
                                                pay.pay(OrderOayEndActivity.this, orderId, merchant, appId, md5String, "");
                                            } else {
                                                finishPay(false);
                                            }

                                        } else if (payType == 6 || payType == 7 || payType == 8) {
                                            finishPay(false);
                                        }


                                    } else {
                                        ToastUtils.show(mActivity, msg);
                                    }


                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                dismissLoading();
                            }
                        });


            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.orderoayendactivity;
    }

    /**
     * Reads the intent extras, measures and hides showHideen, triggers getDeductionInfo and wires
     * the toggle. Malformed data or payTypeData JSON throws JsonSyntaxException at parsing. That
     * stops the method before the layout listener, the deduction request and the toggle listener
     * are set up.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            //给标题赋值
            initTitleBar(true, true, "订单支付", "", 0, 0);
            payType = getIntent().getIntExtra("payType", 0);
            activeId = getIntent().getStringExtra("activeId");
            couponId = getIntent().getStringExtra("couponId");
            isUseCredit = getIntent().getStringExtra("isUseCredit");
            payOrder = new Gson().fromJson(getIntent().getStringExtra("data"), PayOrderModel.class);
            payTypeData = new Gson().fromJson(getIntent().getStringExtra("payTypeData"), PayOrderModel.PayInfosBean.PaymentAndActiveInfosBean.class);

            //动画
            showHideen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // Removed on its first call, so hiddenHeight is measured once; later layout
                    // passes, including the one caused by the padding change, cannot overwrite it.
                    showHideen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // 隐藏高度
                    hiddenHeight = showHideen.getHeight();
                    System.out.println("得到的高度：" + hiddenHeight);
                    // 将内容隐藏起来：paddingTop = -hiddenHeight
                    showHideen.setPadding(0, -hiddenHeight, 0, 0);
                }
            });

            getDeductionInfo();

            showhidenRelat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    // Animates the top padding over 500 ms, e.g. with hiddenHeight 240 an expand
                    // runs from -240 to 0 and a collapse from 0 to -240.
                    ValueAnimator animator = new ValueAnimator();
                    if (expanded) {// 折叠  0, -height
                        animator.setIntValues(0, -hiddenHeight);
                    } else {// 张开 -height, 0
                        animator.setIntValues(-hiddenHeight, 0);
                    }
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator v) {
                            int value = (int) v.getAnimatedValue();
                            // 设置文本内容的paddingTop属性
                            showHideen.setPadding(0, value, 0, 0);
                        }
                    });
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // 动画开始时不可点击
                            showhidenRelat.setClickable(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 动画结束后恢复可点击
                            showhidenRelat.setClickable(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

                    animator.setDuration(500);
                    animator.start();
                    // 更新标志位
                    expanded = !expanded;
                    // 小图标动画
                    ViewCompat.animate(showhidenImg).rotationBy(180).setDuration(500).start();

                }
            });
        } catch (JsonSyntaxException e) {
        }
    }

    /**
     * Requests deduction info for the order with payType, paymentConfId, coupon id and credit
     * flag, parses the whole body with Gson into OrderOayEndModel and passes it to
     * showDeductionInfo. Order details are written only from that response, so a failed request
     * leaves those views as the layout defines them.
     */
    public final void getDeductionInfo() {
        try {

            showLoading();
            OkGo.get("https://api.backend.example/consumeOrder/getDeductionInfo/v4?orderId=" + payOrder.getOrderInfo().getOrderId() + "&payType=" + payType + "&paymentConfId=" + payOrder.getPayInfos().getPaymentConfId() + "&ductionCouponId=" + couponId + "&isDuctionIntegration=" + isUseCredit)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // As in onClick, ApiHelper.handleResponse sees the raw body before
                                // Gson parses it; parse errors are swallowed.
                                ApiHelper.handleResponse(response.body(), mActivity);
                                OrderOayEndModel mDeductionInfoModel = new Gson().fromJson(response.body(), OrderOayEndModel.class);
                                if (mDeductionInfoModel != null) {
                                    showDeductionInfo(mDeductionInfoModel);
                                }
                            } catch (Exception ignored) {

                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Dismisses the indicator from showLoading on both success and error.
                            dismissLoading();
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the four amounts only when the response has data, but fills the order fields from
     * payOrder either way; the deduction rows need both payOrder order info and response data.
     */
    public final void showDeductionInfo(OrderOayEndModel mDeductionInfoModel) {
        try {
            if (mDeductionInfoModel.getData() != null) {
                couponDeductionMoney = mDeductionInfoModel.getData().couponDeductionMoney;
                integrationDeductionMoney = mDeductionInfoModel.getData().integrationDeductionMoney;
                advertConf = mDeductionInfoModel.getData().paySucessAdvertPageConf;
                payMoney = mDeductionInfoModel.getData().payMoney;
            }
            //赋值
            if (payOrder.getOrderInfo() != null) {
                createAt.setText(AppUtils.DateFormat(payOrder.getOrderInfo().getCreateAt()));
                orderNumber.setText(payOrder.getOrderInfo().getOrderNumber() + "");
                serviceName.setText(payOrder.getOrderInfo().getServiceName());
                equipmentNum.setText(payOrder.getOrderInfo().getEquipmentNum() + "");
                equipmentPosition.setText(payOrder.getOrderInfo().getEquipmentPosition());
                DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
                // Example: a payable amount of 12.5 is shown as -12.50.
                payableMoney.setText("-" + mDecimalFormat.format(payOrder.getOrderInfo().getPayableMoney()));
                areaName.setText(payOrder.getOrderInfo().getAreaName());

                addPay.removeAllViews();
                if (mDeductionInfoModel.getData() != null) {
                    List<OrderOayEndModel.Item> items = mDeductionInfoModel.getData().items;
                    if (items != null) {
                        for (OrderOayEndModel.Item item : items) {
                            // With a null root, the row layout's own layout_ attributes are not
                            // applied, and addView uses the container's defaults.
                            View view = LayoutInflater.from(this).inflate(R.layout.item_order_end_info, null);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_value = view.findViewById(R.id.tv_value);
                            TextView tv_description = view.findViewById(R.id.tv_description);

                            tv_name.setText(item.name);
                            tv_value.setText(item.value);

                            // Only the exact value red recolours the amount; any other valueColor
                            // keeps the layout's colour.
                            if ("red".equals(item.valueColor)) {
                                tv_value.setTextColor(Color.parseColor("#ff1010"));
                            }

                            // An empty or null description hides its view; otherwise the text is
                            // shown.
                            if (TextUtils.isEmpty(item.description)) {
                                tv_description.setVisibility(View.GONE);
                            } else {
                                tv_description.setText(item.description);
                            }

                            addPay.addView(view);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared ApiHelper.orderNum and calls cmbapi.b.c only when the plugin was
        // created in this instance.
        if (cmbPay != null) {
            ApiHelper.orderNum = "";
            cmbapi.b.c();
        }
    }

    // 成功返回调，
    @EventSubscribe
    public void setContent(BusEventData edata) {
        // Bus subscriber: a CMB_SUCCESS event finishes through finishPay(false) with no success
        // report, and other types are ignored; a null type throws and is swallowed.
        try {
            if (edata != null) {
                if (edata.getType().equals("CMB_SUCCESS")) {
                    finishPay(false);
                }

            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent replaces the activity's own only when cmbPay exists, so getIntent returns it
        // for cmbPay.d; intents that arrive before the plugin exists are not stored.
        if (cmbPay != null) {
            setIntent(intent);
            cmbPay.d(getIntent(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // paidFlag is set only by the mini program branches, so this runs when the user comes back
        // from the launched app; it posts CloseAndRefresh and closes without the finish page.
        if (paidFlag) {
            EventBus mEd = BaseApplication.messageBus;
            if (mEd != null) {
                mEd.post(new BusEventData("CloseAndRefresh"));
            }
            this.finish();
        }
    }

    /**
     * Boxed Boolean, unboxed in onResume; it starts false and is set only after a code 1000
     * response of type 27 or 28.
     */
    public Boolean paidFlag = Boolean.FALSE;
    /**
     * Filled from the confirmPay response and reported by finishPay(true); it stays empty if no
     * confirmPay response has been parsed.
     */
    public String orderNum = "";

    /**
     * 是否安装招商银行盒子
     */
    public final boolean isCmbInstalled() {

        // Looks up the package cmb.pb with flags 0; NameNotFoundException leaves packageInfo null,
        // so the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        if (packageInfo == null) {
            return false;
        }

        return true;
    }

    /**
     * Common end of the success routes. When flag is true it first reports success through
     * PaySuccessRequester with orderNum and "2"; this happens for E value 0 and the WXPay and
     * Alipay success callbacks. It then posts Successfulpayment on the bus, broadcasts
     * action.updateUI, clears BaseApplication.bleScanning, opens OrderFinishShowActivity with the
     * four values from getDeductionInfo and finishes this screen.
     */
    public final void finishPay(Boolean flag) {
        if (flag) {
            PaySuccessRequester.requestPaySuccess(OrderOayEndActivity.this, orderNum, "2");
        }
        EventBus mEd = BaseApplication.messageBus;
        if (mEd != null) {
            mEd.post(new BusEventData("Successfulpayment"));
        }
        Intent intent = new Intent();
        intent.setAction("action.updateUI");
        sendBroadcast(intent);
        BaseApplication.bleScanning = false;

        // 跳转支付完成页
        Bundle bundle = new Bundle();
        bundle.putString("couponMoney", couponDeductionMoney);
        bundle.putString("creditMoney", integrationDeductionMoney);
        bundle.putSerializable("advertConf", advertConf);
        bundle.putString("orderMoney", payMoney);
        launchActivity(bundle, OrderFinishShowActivity.class);
        finish();
    }

    public final void noOp() {
    }
}
