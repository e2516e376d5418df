/*
 * Confirms and launches a recharge payment. initData reads the order from the starting Intent,
 * shows the amount and payment method, and wires the confirm button to submitRechargeOrder. That
 * method posts the order to the server and, depending on the returned type and the chosen payType,
 * hands off to a WeChat mini program, an alipays scheme URL, the cmbapi flow, WeChat Pay, JD Pay,
 * Alipay, or a WeChat login followed by a mini program launch. Results come back through SDK
 * callbacks, E, onActivityResult, onNewIntent and setContent bus events, and most successes go
 * through onPaySuccess. onPaySuccess reports the order, waits three seconds on a worker thread,
 * then posts bus events and finishes; orderNum, cmbPayApi and finishOnResume carry the order's
 * state into those later callbacks.
 */
package com.cysanix.valranex.home.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.config.ApiHelper;
import app.config.UserPrefs;

import butterknife.BindView;

import cmbapi.a_2;
import cmbapi.f_2;
import cmbapi.i_2;
import cmbapi.j_2;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdView;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.CryptoUtils;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.order.PaySuccessRequester;
import com.cysanix.valranex.home.model.ListRechargeConfDetailBean;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import bus.EventSubscribe;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.URLEncoder;

import jdpay.JdPayConfig;
import jdpay.JdPay;




import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements f_2 so that E can serve as the callback; the activity passes itself as that argument
 * to cmbPayApi.d in submitRechargeOrder, onActivityResult and onNewIntent.
 */
public class PayAdTrueActivity extends BaseActivity implements f_2 {

    /**
     * 是否安装微信
     *
     * @param context
     */
    public static int isWxInstalled( Context context) {
        // Returns 1 or 0 instead of a boolean because submitRechargeOrder appends the value as the
        // haveWxApp query parameter.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        boolean success = wxApi.isWXAppInstalled();
        return success ? 1 : 0;
    }

    //支付ID
    public String rechargeId;
    //支付类型
    public String payType;
    /**
     * Parsed in initData from the RechargeId extra, which holds JSON. Its getId is sent as the
     * order id and as the mini program's id parameter, so both throw if the extra was absent and
     * Gson returned null.
     */
    public ListRechargeConfDetailBean rechargeDetail;
    @BindView(R.id.recharge_confirm)
    public AppCompatButton mRechargeBtn;//确认充值
    @BindView(R.id.qian)//多少钱
    public TextView qian;
    @BindView(R.id.payname)//支付方式
    public TextView payname;
    @BindView(R.id.pauicon)//支付图标
    public ImageView pauicon;
    @BindView(R.id.AdLinearListData)
    public LinearLayout AdLinearListData;//广告栏
    /**
     * Amount text from the data extra, shown as given.
     */
    public String dataValue;

    /**
     * The type extra. After a success it is posted as an event-bus type alongside SHOUCHONGPAY.
     */
    public String rechargeEntryType;
    /**
     * Forwarded unchanged as ductionCouponId in the order body; org.json drops the key when the
     * value is null.
     */
    public String couponId;
    /**
     * Forwarded unchanged as isDuctionIntegration in the order body.
     */
    public String isUseCredit;

    @Override
    public int getLayoutId() {
        return R.layout.payadtrueactivity;
    }

    /**
     * Registered in initData and used only for the auth request in the payType 10 branch.
     */
    public IWXAPI wxApi;
    /**
     * Created only in the payType 5 branch. While it is non-null, onActivityResult and onNewIntent
     * forward to it and onDestroy releases it.
     */
    public a_2 cmbPayApi;
    /**
     * Taken from the order response and reported by onPaySuccess. The type 27 and 28 branches only
     * set AmyWalletActivity.pendingOrderNum, so here it keeps its earlier value, initially "".
     */
    public String orderNum = "";
    public String pendingScheme = "";


    /**
     * Set just before control goes to an external app (types 27 and 28), so onResume closes this
     * screen when the user comes back.
     */
    public Boolean finishOnResume = false;


    @Override
    public void initData(Bundle savedInstanceState) {
        // All setup shares one try. If payType is missing, payType.equals throws and the catch
        // closes the screen only when StringUtils2.isEmpty reports payType empty. Any other
        // failure is swallowed and skips the rest of the setup, including the click listener.
        try {
            initTitleBar(true, true, "确认支付", null, 0, 0);
            rechargeEntryType = getIntent().getStringExtra("type");
            payType = getIntent().getStringExtra("payType");
            rechargeId = getIntent().getStringExtra("RechargeId");
            couponId = getIntent().getStringExtra("couponId");
            isUseCredit = getIntent().getStringExtra("isUseCredit");
            Gson gson = new Gson();
            // The RechargeId extra is JSON for ListRechargeConfDetailBean. The raw string is still
            // kept in rechargeId and passed by onRechargeClick.
            rechargeDetail = gson.fromJson(rechargeId, ListRechargeConfDetailBean.class);
            dataValue = getIntent().getStringExtra("data");
            qian.setText(dataValue);
            // "2" and "10" show the WeChat label, "3" Alipay, "4" JD and "5" the merchant-bank
            // label. Any other value leaves the layout's default label and icon.
            if (payType.equals("2") || payType.equals("10")) {
                payname.setText("微信支付");
                pauicon.setImageResource(R.mipmap.wx_pay);
            } else if (payType.equals("3")) {
                payname.setText("支付宝支付");
                pauicon.setImageResource(R.mipmap.ali_pay);
            } else if (payType.equals("4")) {
                pauicon.setImageResource(R.mipmap.jd_pay);
                payname.setText("京东支付");
            } else if (payType.equals("5")) {
                pauicon.setImageResource(R.mipmap.pay_zhaohang_icon);
                payname.setText("招行一网通支付");
            }
            //初始化支付
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            // Registration must happen before wxApi.sendReq in the payType 10 branch.
            wxApi.registerApp("YOUR_WECHAT_APP_ID");

            mRechargeBtn.setOnClickListener(this::onRechargeClick);
            new AdView().loadAd("3", this, AdLinearListData);
            // When the activity is opened by a URI, handleSchemeIntent toasts its text.
            handleSchemeIntent(getIntent());


        } catch (Exception e) {
            if (StringUtils2.isEmpty(payType)) {
                showToast("非法参数");
                finish();
            }
        }

    }


    private void onRechargeClick(View v) {
        submitRechargeOrder(rechargeId, payType);
    }


    /**
     * Final UI step after a success: posts the SHOUCHONGPAY event and the rechargeEntryType event,
     * re-enables the button and finishes. It touches views, so callers reach it through
     * runOnUiThread.
     */
    private void completePaySuccess() {
        dismissLoading();
        BaseApplication.eventBus.post(new BusEventData("SHOUCHONGPAY", "", false));
        BaseApplication.eventBus.post(new BusEventData(rechargeEntryType, "", false));
        try {
            mRechargeBtn.setEnabled(true);
        } catch (Exception e) {
            // ignore
        }
        finish();
    }

    /**
     * Runs on the worker thread that onPaySuccess starts. The 3-second sleep delays closing the
     * screen after the success report; an interrupt only ends the wait early.
     */
    private void waitThenCompletePay() {
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException ignored) {
            // ignore
        }
        // Goes back to the main thread because completePaySuccess touches views and finishes the
        // activity.
        runOnUiThread(this::completePaySuccess);
    }

    /**
     * Same steps as completePaySuccess. It is reached from the CMB_SUCCESS event through
     * completePayOnUi, with no delay and no success report.
     */
    private void completePaySuccessOnUi() {
        dismissLoading();
        BaseApplication.eventBus.post(new BusEventData("SHOUCHONGPAY", "", false));
        BaseApplication.eventBus.post(new BusEventData(rechargeEntryType, "", false));
        try {
            mRechargeBtn.setEnabled(true);
        } catch (Exception e) {
            // ignore
        }
        finish();
    }

    private void completePayOnUi() {
        // Called on a new thread from setContent; it only posts the UI work back to the main
        // thread.
        runOnUiThread(this::completePaySuccessOnUi);
    }

    public final void submitRechargeOrder(String rechargeId, String payType) {
        // Disabling the button and showing loading first stops a second tap from submitting
        // another order. The error, exception and SDK-failure callbacks below re-enable it.
        mRechargeBtn.setEnabled(false);
        showLoading();
        StringUtils2.isEmpty(rechargeId);
        isAlipayInstalled(this);
        JSONObject jsonObject = new JSONObject();
        // A failing put is ignored, so the keys after it are missing. For example, if
        // rechargeDetail is null, getId throws, and the body carries only customerId and
        // rechargeType.
        try {
            jsonObject.put("customerId", SPUtils.getInstance().getString("user_id"));
            jsonObject.put("rechargeType", payType);
            jsonObject.put("id", rechargeDetail.getId());
            jsonObject.put("ductionCouponId", couponId);
            jsonObject.put("isDuctionIntegration", isUseCredit);
            // isFirstRecharge comes from static state on AmyWalletActivity, set elsewhere.
            jsonObject.put("isFirstRecharge", AmyWalletActivity.rechargeMode);
        } catch (Exception ex) {
            // ignore
        }
        // The user id is also the key that decrypts payStr in the 2, 3 and 4 branches.
        String user = SPUtils.getInstance().getString("user_id");
        // haveWxApp and haveAlipayApp go in as 1 or 0 from the two install checks; the order
        // fields travel in the JSON body.
        OkGo.post("https://customer-app.example/campus/app/rechargeOrder/rechargeOrder/sure/v5?haveWxApp=" + isWxInstalled(this) + "&haveAlipayApp=" + isAlipayInstalled(this))
                .tag(this)
                .upRequestBody(RequestBody.create(MediaType.parse("rechargeOrder4AddParam"), jsonObject.toString()))
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so loading is hidden before any SDK
                        // is launched; onPaySuccess shows it again.
                        dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mRechargeBtn.setEnabled(true);
                        showToast("获取购买订单失败");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The envelope has code, msg and data. Only code 1000 reads data; any
                        // other code toasts msg and stops.
                        JSONObject jsonObject1;
                        try {
                            ApiHelper.logResponse(response.body(), PayAdTrueActivity.this.mActivity);
                            String retstr = response.body();
                            JSONObject jsonObject = new JSONObject(retstr);
                            int code = jsonObject.getInt("code");
                            String know = jsonObject.getString("msg");
                            if (code == 1000) {
                                jsonObject1 = jsonObject.getJSONObject("data");
                            } else {
                                showToast(know);
                                return;
                            }
                            // A missing type becomes "", so only an explicit "27" or "28" takes a
                            // hand-off branch; everything else goes on to the payStr handling.
                            String type = jsonObject1.has("type") ? jsonObject1.getString("type") : "";
                            if (type.equals("27")) {
                                // Type 27 opens a WeChat mini program described entirely by the
                                // response. The order number is parked on AmyWalletActivity for
                                // code outside this activity.
                                finishOnResume = true;
                                String wxMiniAppId = jsonObject1.getString("wxMiniAppId");
                                String wxMiniPage = jsonObject1.getString("wxMiniPage");
                                String wxMiniEnv = jsonObject1.getString("wxMiniEnv");
                                String wxMiniQueryParams = jsonObject1.getString("wxMiniQueryParams");
                                AmyWalletActivity.pendingOrderNum = jsonObject1.getString("orderNum");
                                IWXAPI api = WXAPIFactory.createWXAPI(PayAdTrueActivity.this.mActivity, "YOUR_WECHAT_APP_ID");
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = wxMiniAppId; // 填小程序原始id
                                // Page and query are joined with no separator, so any "?" must
                                // already be in wxMiniQueryParams. For example, "pages/pay" plus
                                // "?a=1" gives "pages/pay?a=1".
                                req.path = wxMiniPage + wxMiniQueryParams;
                                // master maps to 0, dev to 1 and anything else to 2, which are the
                                // SDK's release, test and preview mini program types.
                                if (wxMiniEnv.equals("master")) {
                                    req.miniprogramType = 0;
                                } else if (wxMiniEnv.equals("dev")) {
                                    req.miniprogramType = 1;
                                } else {
                                    req.miniprogramType = 2;
                                }
                                api.sendReq(req);
                                return;
                            }
                            if (type.equals("28")) {
                                // Type 28 opens an alipays startapp URL and reuses wxMiniAppId and
                                // wxMiniPage as the Alipay appId and page.
                                finishOnResume = true;
                                String wxMiniAppId = jsonObject1.getString("wxMiniAppId");
                                String wxMiniPage = jsonObject1.getString("wxMiniPage");
                                String wxMiniQueryParams = jsonObject1.getString("wxMiniQueryParams");
                                AmyWalletActivity.pendingOrderNum = jsonObject1.getString("orderNum");
                                // The page gets "?" plus the params encoded as one unit; the query
                                // gets the params without "?". For "a=1&b=2" that gives
                                // "%3Fa%3D1%26b%3D2" and "a%3D1%26b%3D2".
                                String encodeParams1 = URLEncoder.encode("?" + wxMiniQueryParams, "UTF-8");
                                String encodeParams2 = URLEncoder.encode(wxMiniQueryParams, "UTF-8");
                                StringBuilder schemeUrl = new StringBuilder();
                                schemeUrl.append("alipays://platformapi/startapp?");
                                schemeUrl.append("appId=").append(wxMiniAppId);
                                schemeUrl.append("&page=").append(wxMiniPage).append(encodeParams1);
                                schemeUrl.append("&query=").append(encodeParams2);
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri uri= Uri.parse(schemeUrl.toString());
                                intent.setData(uri);
                                // If no app handles the scheme, startActivity throws into the
                                // outer catch, which re-enables the button; finishOnResume is
                                // already true.
                                startActivity(intent);
                                return;
                            }
                            // Defaults let a partial response continue. The keys are read in
                            // order, so a missing payStr also skips orderNum, canCall and
                            // cmbchinaAppId. A missing canCall leaves canPay "", which goes on to
                            // the payType switch.
                            String payStr = "";
                            String canPay = "";
                            String cmbAppId = "";
                            try {
                                payStr = jsonObject1.getString("payStr");
                                orderNum = jsonObject1.optString("orderNum", "");
                                AmyWalletActivity.pendingOrderNum = orderNum;
                                canPay = jsonObject1.getString("canCall");
                                cmbAppId = jsonObject1.getString("cmbchinaAppId");
                            } catch (Exception exception1) {
                                // ignore
                            }
                            // canCall of "0" skips every payment SDK and goes straight to
                            // onPaySuccess.
                            if ("0".equals(canPay)) {
                                //支付成功处理
                                onPaySuccess();
                                return;
                            }
                            // Switches on the payType that onRechargeClick passed, which is the
                            // field read from the Intent. Any value not listed ends the callback
                            // here.
                            switch (payType) {
                                case "5":
                                    //初始化招行支付
                                    cmbPayApi = cmbapi.b.a(PayAdTrueActivity.this.mActivity, cmbAppId);
                                    // Static state on ApiHelper, read outside this file; onDestroy
                                    // clears orderNum again.
                                    ApiHelper.orderNum = orderNum;
                                    ApiHelper.isRecharge = true;
                                    // Called with the activity's current Intent and itself, the
                                    // same way onNewIntent and onActivityResult call it.
                                    cmbPayApi.d(getIntent(), PayAdTrueActivity.this);
                                    try {
                                        // 根据服务器返回的支付数据构造支付请求
                                        i_2 cmbRequest = new i_2();
                                        cmbRequest.b = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
                                        cmbRequest.c = "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";
                                        cmbRequest.d = "pay";
                                        // payStr goes in as received, unlike the 2, 3 and 4
                                        // branches, which decrypt it first.
                                        cmbRequest.a = payStr;
                                        cmbPayApi.a(cmbRequest);
                                    } catch (Exception e1) {
                                        // Failures are only logged and the button stays disabled
                                        // here; onResume re-enables it for payType 5.
                                        Log.d("LXH", "Exception", e1);
                                    }
                                    return;
                                case "2":
                                    // 普通微信支付
                                    String r = CryptoUtils.decrypt(payStr, user);
                                    JSONObject jo = new JSONObject(r);
                                    String vv = jo.getString("msg");
                                    JSONObject ov = new JSONObject(vv);
                                    String appId = ov.getString("appid");
                                    WXPay.init(PayAdTrueActivity.this.getApplicationContext(),appId);
                                    WXPay.getInstance().doPay(vv, new WXPay.WXPayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            onPaySuccess();
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            mRechargeBtn.setEnabled(true);
                                            // Codes 1 to 3 get specific toasts; any other code
                                            // only re-enables the button.
                                            switch (error_code) {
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
                                            mRechargeBtn.setEnabled(true);
                                            showToast("您已取消支付");
                                        }
                                    });
                                    return;
                                case "4":
                                    // Set before the decryption below, so it stays true even if
                                    // the decryption throws.
                                    JdPayConfig.enabled = true;
                                    // 京东支付
                                    String result = CryptoUtils.decrypt(payStr, user);
                                    JSONObject tt = new JSONObject(result);
                                    String jdpayid = tt.getString("merchant");
                                    String order = tt.getString("orderId");
                                    LogUtils.info("LXH", "调用了京东支付");
                                    JdPay jdPay = new JdPay();
                                    String appId1 = tt.getString("appId");
                                    // The sign is the MD5 of the concatenated fields. For example,
                                    // merchant M1, orderId O9 and md5Key K give
                                    // md5("merchant=M1&orderId=O9&key=K").
                                    String md = "merchant=" + jdpayid + "&orderId=" + order + "&key=" + tt.getString("md5Key");
                                    String sign = MD5Tool.md5(md);
                                    // The result arrives later in onActivityResult under result
                                    // code 1024.
                                    jdPay.pay(PayAdTrueActivity.this, order, jdpayid, appId1, sign, "");
                                    return;
                                case "3":
                                    // 支付宝支付
                                    String a0 = CryptoUtils.decrypt(payStr, user);
                                    // The decrypted payStr is the Alipay order string. onDealing
                                    // re-enables the button without finishing, because the outcome
                                    // is still pending.
                                    Alipay alipay = new Alipay(PayAdTrueActivity.this.mActivity, a0, new Alipay.AlipayResultCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            onPaySuccess();
                                        }

                                        @Override
                                        public void onDealing() {
                                            mRechargeBtn.setEnabled(true);
                                            showToast("支付处理中...");
                                        }

                                        @Override
                                        public void onError(int error_code) {
                                            mRechargeBtn.setEnabled(true);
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
                                            mRechargeBtn.setEnabled(true);
                                            showToast("您已取消支付");
                                        }
                                    });
                                    alipay.doPay();
                                    return;
                                case "10":
                                    // 小程序支付
                                    if (UserPrefs.getInstance().isWXAuthLogin()) {
                                        launchWxMiniProgram();
                                    } else {
                                        SendAuth.Req req = new SendAuth.Req();
                                        req.scope = "snsapi_userinfo";
                                        req.state = "wechat_sdk_login";
                                        wxApi.sendReq(req);
                                    }
                                    return;
                            }

                        } catch (Exception e) {
                            // Covers JSON, decryption and SDK errors from every branch above.
                            LogUtils.error("LXH", e.toString());
                            mRechargeBtn.setEnabled(true);
                        }

                    }
                });
    }

    /**
     * 支付成功处理
     */
    public final void onPaySuccess() {
        try {
            // Reports orderNum with status "1" before the delayed close. If this throws, the catch
            // swallows it, the worker thread never starts and the screen stays open.
            PaySuccessRequester.requestPaySuccess(PayAdTrueActivity.this, orderNum, "1");

            this.showLoading();
            showToast("支付成功,请稍后");
            new Thread(this::waitThenCompletePay).start();
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * Only code 0 leads to onPaySuccess; the other listed codes only toast. For payType 5,
     * onResume is what re-enables the button.
     */
    @Override
    public void E(j_2 cmbResponse) {
        switch (cmbResponse.a) {
            case 0: // 支付成功
                onPaySuccess();
                break;
            case 8: // 取消支付
                showToast("用户取消支付");
                break;
            case 1: // 签约成功
                showToast("签约成功");
                break;
            case 2: // 签约失败
                showToast("签约失败");
                break;
            case -3: // 支付状态未知
                showToast("支付状态未知");
                break;
            case -2: // 参数错误
                showToast("参数不正确");
                break;
            case -1: // 支付失败
                showToast("支付失败");
                break;
            case 9: // 网络异常
                showToast("网络异常,请稍后重试");
                break;
            case 3: // 签约状态未知
                showToast("签约状态未知");
                break;
            default:
                break;
        }
        Log.d("回调来了", "onResp: cmbResponse" + cmbResponse.b);
    }

    /**
     * Event-bus subscriber that dispatches on the event type.
     */
    @EventSubscribe
    public void setContent(BusEventData event) {
        if (event != null) {
            switch (event.getType()) {
                case "WXLOGINMSG":
                    //微信回调信息
                    String content = event.getContent();
                    // The content is the JSON auth reply that handleWxLoginCode parses.
                    if (!StringUtils2.isEmpty(content)) {
                        handleWxLoginCode(content);
                    }
                    break;
                case "WXPhoneSMCODE":
                    String mContent = event.getContent();
                    if (!StringUtils2.isEmpty(mContent)) {
                        event.getContent();
                        event.getTitle();
                        event.getMsg();
                    }
                    break;
                case "LOGINFINISH":
                    // Closes this screen when a login flow elsewhere reports it is done.
                    finish();
                    break;
                case "CMB_SUCCESS":
                    ToastUtils.showLong("支付成功");
                    // Toasts and closes through completePayOnUi without calling onPaySuccess, so
                    // PaySuccessRequester is not called and there is no 3-second wait.
                    new Thread(this::completePayOnUi).start();
                    break;
                case "WXXCXPAY":
                    String msg = event.getContent();
                    LogUtils.info("XCX", msg);
                    try {
                        JSONObject jsp = new JSONObject(msg);
                        int code = jsp.getInt("code");
                        // Content is JSON: code 1 runs onPaySuccess, any other code toasts msg,
                        // and unparsable content is ignored.
                        if (code == 1) {
                            onPaySuccess();
                        } else {
                            String msg1 = jsp.getString("msg");
                            showToast(msg1);
                        }
                    } catch (JSONException jsonException) {
                        // ignore
                    }
                    break;

            }
        }
    }

    public final void handleWxLoginCode(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // errCode 0 goes on to the token exchange; -4 (denied) and -2 (cancelled) toast and
            // hide loading. Any other code does nothing.
            int errCode = jsonObject.getInt("errCode");
            if (errCode == 0) {
                String code = jsonObject.getString("code");
                // These reads throw when a key is missing, which sends a reply without lang or
                // country to the catch as an auth failure.
                jsonObject.getString("state");
                jsonObject.getString("lang");
                jsonObject.getString("country");
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                        + "YOUR_WECHAT_APP_ID" + "&secret=" + "YOUR_WECHAT_APP_SECRET" + "&code=" + code + "&grant_type=authorization_code";
                showLoading();
                // Loading stays visible after success; handleOpenIdResponse or bindWxAuthLogin's
                // onFinish dismisses it.
                OkGo.get(url).tag(this)
                        .headers(ApiHelper.getHeaders()).execute(new StringCallback() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                showToast("获取授权失败");
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                handleOpenIdResponse(response.body());
                            }
                        });
            } else if (errCode == -4) {
                showToast("授权被拒绝");
                dismissLoading();
            } else if (errCode == -2) {
                showToast("授权被取消");
                dismissLoading();
            }
        } catch (Exception e1) {
            showToast("获取授权失败");
            dismissLoading();
        }
    }

    /**
     * Binds the openid to the account on the server.
     */
    public final void bindWxAuthLogin(String thridUUId) {
        OkGo.get("https://customer-app.example/campus/wechat/authlogin/bind?thridUUId=" + thridUUId).headers(ApiHelper.getHeaders()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject json = new JSONObject(response.body());
                    // On code 1000 the saved user is marked WeChat-authorized, so the next payType
                    // 10 order launches the mini program without the auth round trip.
                    if (json.getInt("code") == 1000) {
                        UserInfoModel user = UserPrefs.loadUserInfo();
                        user.setWXAuthLogin(true);
                        UserPrefs.saveUserInfo(user);
                        launchWxMiniProgram();
                    } else {
                        showToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    // ignore
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("请求失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both outcomes and ends the loading shown in handleWxLoginCode.
                dismissLoading();
            }
        });
    }

    public final void handleOpenIdResponse(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // A reply without openid, such as an error object, throws and ends the flow with a
            // toast.
            String openId = jsonObject.getString("openid");
            bindWxAuthLogin(openId);
        } catch (JSONException e) {
            showToast("获取授权失败");
            dismissLoading();
        }
    }

    /**
     * Only shows the incoming URI as a toast and takes no payment action.
     */
    public final void handleSchemeIntent(Intent intent) {
        try {
            Uri data = intent.getData();
            if (data != null) {
                String schemeUrl = data.toString();
                if (!StringUtils2.isEmpty(schemeUrl)) {
                    showToast(schemeUrl);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public final void launchWxMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(PayAdTrueActivity.this.mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        // Values are appended without URL encoding. For example, user id 7, token t and payType 10
        // end in "...&customerId=7&token=t&rechargeType=10".
        req.path = "pages/AppPay/AppPay?clientIp=" + BaseApplication.localIp + "&id=" + rechargeDetail.getId() + "&isFirstRecharge=" + AmyWalletActivity.rechargeMode + "&customerId=" + SPUtils.getInstance().getString("user_id") + "&token=" + SPUtils.getInstance().getString("user_token") + "&rechargeType=" + payType;
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * 是否安装支付宝
     *
     * @param context
     */
    public int isAlipayInstalled(Context context) {
        // Counts Alipay as present when any activity resolves the alipays scheme, and returns 1 or
        // 0 for the haveAlipayApp parameter.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null ? 1 : 0;
    }

    /**
     * 是否安装招商银行客户端
     */
    public final boolean isCmbAppInstalled() {
        // NameNotFoundException leaves packageInfo null, so a missing package gives false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("cmb.pb", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return packageInfo != null;
    }

    /**
     * 生成以 POST 方式提交 jsonRequestData 的表单页面
     */
    public final String buildPostFormHtml(String action, String jsonRequestData) {
        // Places action in a double-quoted attribute and jsonRequestData in a single-quoted
        // attribute, with no escaping of either.
        return "<!DOCTYPE html>\n<html>\n<head>\n    <title>test</title>\n</head>\n<body>\n<form action=\"" + action
                + "\" method=\"post\" />\n    <input type=\"hidden\" name=\"jsonRequestData\" value='" + jsonRequestData
                + "' />\n    <input type=\"hidden\" name=\"charset\" value='UTF-8' />\n</form>\n</body>\n<html>\n";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent is ignored whatever the result code.
        if (data != null) {
            try {
                // Result code 1024 carries the JD result JSON under jdpay_Result. Only
                // JDP_PAY_SUCCESS leads to onPaySuccess, and unknown statuses do nothing.
                if (1024 == resultCode) {
                    String result = data.getStringExtra("jdpay_Result");
                    try {
                        JSONObject jp = new JSONObject(result);
                        String payStatus = jp.getString("payStatus");
                        if (payStatus.equals("JDP_PAY_SUCCESS")) {
                            onPaySuccess();
                        } else if (payStatus.equals("JDP_PAY_CANCEL")) {
                            showToast("支付取消");
                        } else if (payStatus.equals("JDP_PAY_FAIL")) {
                            showToast("支付失败");
                        } else if (payStatus.equals("JDP_PAY_NOTHING")) {
                            showToast("无操作");
                        }
                    } catch (JSONException jsonException) {
                        // ignore
                    }
                } else {
                    // Every other result code is forwarded to the cmbapi object, and only once the
                    // payType 5 branch has created it.
                    if (cmbPayApi != null) {
                        cmbPayApi.d(data, this);
                    }
                }

            } catch (Exception e) {
                // ignore
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放招行SDK
        if (cmbPayApi != null) {
            // Clears the static order number set in the payType 5 branch, and only when that
            // branch ran.
            ApiHelper.orderNum = "";
            cmbapi.b.c();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For payType 5 the new Intent is not toasted. It becomes the current Intent through
        // setIntent, so getIntent passes the new one to cmbPayApi.d.
        if (!payType.equals("5")) handleSchemeIntent(intent);
        if (cmbPayApi != null) {
            setIntent(intent);
            cmbPayApi.d(getIntent(), this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first start, when the flag is still false. After a type 27 or 28 hand-off
        // it closes the screen on return.
        if(finishOnResume){
            finish();
        }
        // The payType 5 launch leaves the button disabled, so each resume re-enables it for
        // another attempt.
        if (payType.equals("5")) mRechargeBtn.setEnabled(true);
    }


}
