/*
 * Hosts a full-screen JS-bridge web page and carries out numbered "flag" commands that the page
 * sends: Alipay or WeChat payment, QR scanning, closing, going to login, reloading, and screen
 * brightness. The bridge's default handler saves the latest CallBackFunction in function, and
 * later results (scan replies, Alipay results in mHandler, WeChat outcomes in onNewIntent) go back
 * through that saved callback, so each reply reaches whichever JS message came last. The Alipay
 * path runs paseDataFromJs, then getPayInfoToPay to fetch order details, then payByalipay to get a
 * server signature, then AlipayHelper.pay, whose result arrives in mHandler as message 1. Page
 * loads show and hide one loading dialog, and the brightness read at creation is restored by flag
 * 1007 and in onDestroy.
 */
package com.cysanix.selfservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.base.loadview.LoadingDialogdefine;
import com.cysanix.valranex.R;
import com.google.gson.Gson;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.aczallgetinfobynet.SelfCentervisitNet;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.bean.SelfcenterPayInfoBean;
import com.cysanix.valranex.config.Constant;
import com.cysanix.selfservice.alipayzfb.AlipayHelper;
import com.cysanix.selfservice.alipayzfb.PayResult;
import com.cysanix.selfservice.jsbradgeweb.BridgeWebView;
import com.cysanix.selfservice.jsbradgeweb.BridgeWebViewClient;
import com.cysanix.selfservice.jsbradgeweb.CallBackFunction;
import com.cysanix.selfservice.jsbradgeweb.DefaultHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tengsen.zxing.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

//h5跳转
@SuppressLint("SetJavaScriptEnabled")
public class SelfWebActivity extends BaseActivity {
    private BridgeWebView webView;
    /**
     * Background colour passed to the loading dialog on each page start. Color.WHITE is -1 as an
     * int, which loadingDialogshow treats as "no colour", so only the transparent value set in
     * onNewIntent is ever applied.
     */
    int ishashColor = Color.WHITE;
    private LoadingDialogdefine loaddialog;
    SelfcenterPayInfoBean mSelfBean;
    /**
     * Callback of the most recent JS message, shared by the scan, Alipay and WeChat result
     * replies; it stays null until the page sends its first message.
     */
    CallBackFunction function;
    /**
     * System brightness on the 0..255 scale, restored by flag 1007 and in onDestroy.
     */
    private int currentBrightness = 160;
    /**
     * Order id from the last 1001 message, echoed back as o_id in every payment result.
     */
    String orderid;
    ValueCallback<Uri> mUploadMessage;
    /**
     * Set by flag 1003: a value of 1 hands the back key to default handling, and a value of 2
     * closes the activity at once.
     */
    private int status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flags are set before setContentView, so the layout is drawn full-screen
        // from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.self_branch_webview);
        try{
            // getScreenBrightness already returns 0 when the setting cannot be read, so the
            // default 160 survives only if some other exception is thrown here.
            currentBrightness = getScreenBrightness(SelfWebActivity.this);
        }catch (Exception e){

        }
        // initView must run first because initData uses webView.
        initView();
        initData();
    }

    // 隐藏和显示loading
    public void loadingDialogDismiss() {
        if (loaddialog != null) {
            loaddialog.dismissDialog();
            loaddialog = null;
        }

    }

    /**
     * Dismisses any existing dialog first, so only one is ever tracked. A non-zero "colorint"
     * intent extra is used as the background resource, and a loadcolor other than -1 then
     * overrides it with a colour. For example, transparent argb(0,255,255,255) is 0x00FFFFFF, not
     * -1, so it is applied.
     */
    public void loadingDialogshow(Activity a,int loadcolor) {
        if (loaddialog != null) {
            loaddialog.dismissDialog();
            loaddialog = null;
        }
        loaddialog = new LoadingDialogdefine(a);
        loaddialog.show();
        loaddialog.setCanCancel(true);
        int colorint = getIntent().getIntExtra("colorint",0);
        if(colorint!=0){
            loaddialog.setBackGroudResource(colorint);
        }
        if(loadcolor!=-1){
            loaddialog.setBackGroudColor(loadcolor);
        }
    }

    private void initView() {
        webView = (BridgeWebView) findViewById(R.id.webView);
    }

    /**
     * Maps the 0..255 scale to the window's 0..1 float, so 255 gives 1.0 and 160 gives about
     * 0.627. Only this window changes, not the system setting.
     */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Returns 0 if the system setting cannot be read.
     */
    public int getScreenBrightness(Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            nowBrightnessValue = Settings.System.getInt(resolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    private void initData() {
        String url = getIntent().getStringExtra("url");
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true); // 显示放大缩小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        //设置默认处理
        webView.setDefaultHandler(new DefaultHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                SelfWebActivity.this.function = function;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        paseDataFromJs(data);
                    }
                });
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // All three overloads funnel into this one, which only stores the upload callback.
            public void openFileChooser( ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;

            }

            public void openFileChooser( ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                        String capture) {
                openFileChooser(uploadMsg);
            }
        });
        // A dialog is shown when each page starts and dismissed when it finishes or fails.
        webView.setPageLoadMethod(new BridgeWebViewClient.IloadUrlCallback() {
            @Override
            public void onPageStart(WebView view, String url, Bitmap favicon) {
                loadingDialogshow(SelfWebActivity.this,ishashColor);
            }

            @Override
            public void onPageEnd(WebView view, String url) {
                loadingDialogDismiss();

            }

            @Override
            public void onError(WebView view, int errorCode,
                                String description, String failingUrl) {
                loadingDialogDismiss();
            }
        });
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        // The page address comes from the "url" intent extra.
        webView.loadUrl(url);
    }

    /**
     * Expects JSON whose "flag" is a numeric string. A missing key or non-numeric flag throws and
     * is only logged by the outer catch, and unknown flags are ignored.
     */
    protected void paseDataFromJs(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String flag = jsonObject.getString("flag");
            if (TextUtils.isEmpty(flag)) {
                return;
            }
            switch (Integer.valueOf(flag)) {
                case 1001:
                    // A transparent dialog covers payment. The WeChat branch dismisses it right
                    // after sending, while the Alipay branch leaves it up until the sign request
                    // ends or an error occurs.
                    loadingDialogshow(SelfWebActivity.this,Color.argb(0,255,255,255));
                    String pay = jsonObject.getString("channel");
                    orderid = jsonObject.getString("id");
                    if (pay.equals("zfb")) {
                        getPayInfoToPay(orderid);
                    } else if (pay.equals("wx")) {
                        // Stored in the shared Constant so other code reading WX_APP_ID sees this
                        // payment's app id.
                        Constant.WX_APP_ID  = jsonObject.getString("appid");
                        registerWx(this, jsonObject.getString("appid"), false);
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, jsonObject.getString("appid"));
                        PayReq request = new PayReq();
                        request.appId = jsonObject.getString("appid");
                        request.partnerId = jsonObject.getString("partnerid");
                        // The prepay id, nonce and timestamp are trimmed of surrounding whitespace
                        // before being sent.
                        request.prepayId = jsonObject.getString("prepayid").toString().trim();
                        request.nonceStr = jsonObject.getString("noncestr").toString().trim();
                        request.timeStamp = jsonObject.getString("timestamp").toString().trim();
                        request.packageValue = jsonObject.getString("package");
                        request.sign = jsonObject.getString("sign");
                        msgApi.sendReq(request);
                        loadingDialogDismiss();
                    }
                    break;
                case 1002:
                    // Request code 101 is matched in onActivityResult, which replies to the page
                    // through function.
                    Intent i = new Intent(SelfWebActivity.this, CaptureActivity.class);
                    i.putExtra("backnow", "backcanresult");
                    startActivityForResult(i, 101);
                    break;
                case 1003:
                    // getInt throws if "status" is missing, which skips the switch through the
                    // outer catch.
                    status =  jsonObject.getInt("status");
                    if(status==2){
                        finish();
                    }
                    break;
                case 1004:
                    startActivity(new Intent(SelfWebActivity.this, LoginActivity.class));
                    killAll();
                    break;
                case 1005:
                    try{
                        // Reloads the current address, and any exception is ignored.
                        webView.loadUrl(webView.getUrl());
                    }catch (Exception e){

                    }
                    break;
                case 1006:
                    // Full brightness: 255 maps to 1.0.
                    setBrightness(SelfWebActivity.this,255);
                    break;
                case 1007:
                    setBrightness(SelfWebActivity.this,currentBrightness);
                    break;
            }
        } catch (Exception e) {

            Log.i("hehe","出现的错误为——————"+e.getMessage());
        }

    }
    //自己的调取支付信息
    private void getPayInfoToPay(final String out_trade_no) {
        // data[0] is the JSON form of SelfcenterPayInfoBean. Payment goes ahead only when result
        // is "1" and the ali_pay, order_info and notify parts are all present; a null body, a
        // failed check or any parse exception ends in onErrorPay.
        SelfCentervisitNet.getPayInfoFromNet(this, out_trade_no, new SelfCentervisitNet.IselcenterCallback() {

            @Override
            public void onSuccess(String... data) {
                try {
                    if (data[0] == null) {
                        onErrorPay();
                    } else {

                        Gson gson = new Gson();
                        mSelfBean = gson.fromJson(data[0], SelfcenterPayInfoBean.class);
                        if (mSelfBean != null && mSelfBean.getResult().equals("1")
                                && mSelfBean.getAli_pay() != null
                                && mSelfBean.getOrder_info() != null
                                && mSelfBean.getNotify() != null) {
                            payByalipay(out_trade_no,
                                    mSelfBean.getOrder_info().getName(),
                                    mSelfBean.getOrder_info().getDescription(),
                                    mSelfBean.getOrder_info().getMoney(),
                                    mSelfBean.getAli_pay().getPartner_id(),
                                    mSelfBean.getAli_pay().getSeller_id(),
                                    mSelfBean.getNotify());
                        } else {
                            onErrorPay();
                        }

                    }
                } catch (Exception e) {
                     onErrorPay();
                }
            }

            @Override
            public void onError(String... data) {
                onErrorPay();
            }
        });
    }

    //失败
    final void onErrorPay(){
        // Used by every payment failure path: it removes the dialog and shows a "system busy,
        // please retry" toast.
        loadingDialogDismiss();
        Toast.makeText(SelfWebActivity.this, "系统忙请稍后重试！", Toast.LENGTH_SHORT).show();
    }
    //支付宝支付结果回调
    private final Handler mHandler = new Handler() {
        // Handles message 1, which carries the Alipay result string. It maps resultStatus 9000 to
        // 2001, 8000 to 2002 and anything else to 2003, and sends {"o_id":orderid,"status":code}
        // to the page.
        public void handleMessage (Message msg) {
            switch (msg.what) {
                case 1: {
                    try{
                        PayResult payResult = new PayResult((String) msg.obj);
                        // The returned value is not used; only getResultStatus drives the choice.
                        payResult.getResult();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("o_id", orderid);
                        String resultStatus = payResult.getResultStatus();
                        // resultStatus 为“9000”代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            jsonObject.put("status", "2001");
                            function.onCallBack(jsonObject.toString());
                        } else {
                            if (TextUtils.equals(resultStatus, "8000")) {
                                jsonObject.put("status", "2002");
                                function.onCallBack(jsonObject.toString());
                            } else {
                                jsonObject.put("status", "2003");
                                function.onCallBack(jsonObject.toString());
                            }
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        onErrorPay();
                    }
                break;
            }
                default:
                    break;
            }
        };
    };
    final void payByalipay(final String out_trade_no, String name, String description, String money, String partnerId, String sellId, String notify) {
        // All six strings must be non-empty, otherwise the payment stops with onErrorPay before
        // any request is made.
        if(TextUtils.isEmpty(name)
                ||TextUtils.isEmpty(description)
                ||TextUtils.isEmpty(money)
                ||TextUtils.isEmpty(partnerId)
                ||TextUtils.isEmpty(sellId)
                ||TextUtils.isEmpty(notify)){
                onErrorPay();
                return;
            }
            final AlipayHelper alipay = new AlipayHelper(SelfWebActivity.this, mHandler);
            // Builds the order string and URL-encodes it as UTF-8, then sends it to the server to
            // be signed. On success the dialog is dismissed and AlipayHelper pays with the
            // signature returned in data[0].
            final String orderInfo = alipay.getOrderInfo(out_trade_no, partnerId, sellId, notify, name, description,money);
            String sign = null;
            try {
                sign = URLEncoder.encode(orderInfo, "utf-8");
            } catch (UnsupportedEncodingException e) {
                 onErrorPay();
                e.printStackTrace();
            }
            SelfCentervisitNet.getSignRequestWithRsa(SelfWebActivity.this, sign, new SelfCentervisitNet.IselcenterCallback() {
                @Override
                public void onSuccess(String... data) {
                    loadingDialogDismiss();
                    alipay.pay(orderInfo, data[0]);
                }
                @Override
                public void onError(String... data) {
                     onErrorPay();
                }
            });
    }
    //注册wx
    private void registerWx(Context mContext, String mAppId, boolean mPay) {
        // Registers the app id with the WeChat API before the payment request is created with the
        // same id.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, mAppId, mPay);
        msgApi.registerApp(mAppId);
    }
    //点击返回时调用网页的topBackFn
    public void callJsCallback() {
        // Asks the page's topBackFn handler to deal with the back action, and its reply is
        // ignored.
        webView.callHandler("topBackFn", null, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }
    //拿到扫描结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For scan code 101, RESULT_OK passes the result extras on, and any other result passes
        // null, so the page still gets a "0" reply.
        switch (requestCode) {
            case 101: // 相机扫码返回码
                if (resultCode == CaptureActivity.RESULT_OK) {
                    dealRsultFromCapture(intent.getExtras());
                } else {
                    dealRsultFromCapture(null);
                }
                break;
        }
    }

    /**
     * Replies {"flag":"1","data":result} on success and {"flag":"0","data":""} when there is no
     * bundle. Nothing is sent if no JS callback has been stored yet.
     */
    private void dealRsultFromCapture(Bundle bundle) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            if (bundle == null || function == null) {
                jsonObject.put("flag", "0");
                jsonObject.put("data", "");
                if (function != null) {
                    function.onCallBack(jsonObject.toString());
                }
                return;

            }
            String result = bundle.getString("result");
            jsonObject.put("flag", "1");
            jsonObject.put("data", result);
            function.onCallBack(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //点击返回值的处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with status 1 uses default handling. Back with page history calls topBackFn and
        // consumes the key, so the WebView never goes back on its own. Any other key, or back with
        // no history, uses default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&&status==1) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {

            callJsCallback();

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    // 重新唤起时判断是否支付成功
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // From now on, page-load dialogs are transparent, because this colour is not -1.
            ishashColor = Color.argb(0, 255, 255, 255);
            // A "wxtype" extra of 1 reports success (2001) for orderid; any other intent reaching
            // here reports failure (2003).
            if(intent.getIntExtra("wxtype",0)==1){
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("o_id", orderid);
                    jsonObject.put("status", "2001");
                    function.onCallBack(jsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else{
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("o_id", orderid);
                    jsonObject.put("status", "2003");
                    function.onCallBack(jsonObject.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    protected void onDestroy() {
        try{
            // Restores the brightness saved at creation and dismisses any dialog before the
            // activity is torn down.
            setBrightness(SelfWebActivity.this,currentBrightness);
        }catch (Exception e){

        }
        loadingDialogDismiss();
        super.onDestroy();
    }
}
