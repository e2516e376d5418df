/*
 * Receives callbacks from the WeChat open SDK and turns them into app events. onCreate builds and
 * registers the IWXAPI, then passes the launching intent to it. onActivityResult and onNewIntent
 * pass later intents to the same api, and the SDK calls back into onReq or onResp. A mini program
 * response is posted on the app bus and opens AmyWalletActivity, a successful login response is
 * posted on the bus, and every response path finishes the activity.
 */
package com.cysanix.valranex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.activity.AmyWalletActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    /**
     * Set only in onCreate. onActivityResult and onNewIntent call it without a null check, so they
     * rely on onCreate having created it.
     */
    public IWXAPI api;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while creating or registering the api is discarded without logging, which
        // can leave the activity open with api still null.
        try {
            api = WXAPIFactory.createWXAPI(this, APP_ID, true);
            api.registerApp(APP_ID);
            try {
                boolean result = api.handleIntent(getIntent(), this);

                // If the SDK does not handle the launching intent, no callback will arrive, so the
                // activity closes at once.
                if (!result) {
                    LogUtils.print("参数不合法，未被SDK处理，退出");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. The activity finishes
        // straight after dispatching it, whatever the result.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged as JSON. Nothing else is done with them, and the
        // activity stays open.
        LogUtils.print("baseReq:" + JSON.toJSONString(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        try {
            LogUtils.print("baseResp:" + baseResp.getType());
            LogUtils.print("baseResp:" + baseResp.errStr + "," + baseResp.openId + "," + baseResp.transaction + "," + baseResp.errCode);

            // The cast assumes that a type 19 response is a WXLaunchMiniProgram.Resp. If the cast
            // fails, the ClassCastException lands in the catch below, which only finishes.
            if (baseResp.getType() == 19) {                //小程序支付后的回调

                String extMsg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;

                BusEventData mBusEventData =new BusEventData();

                // The same extMsg goes two ways: onto the bus as a WXXCXPAY event, and to
                // AmyWalletActivity as the PAYTYPE extra.
                mBusEventData.setType("WXXCXPAY");
                mBusEventData.setContent(extMsg);

                BaseApplication.bus.post(mBusEventData);
                Intent intent = new Intent(WXEntryActivity.this,AmyWalletActivity.class);
                intent.putExtra("PAYTYPE",extMsg);
                startActivity(intent);
                finish();
            }else{
                // Only errCode 0 does more than close: it posts the whole response as JSON under
                // WXLOGINMSG. Codes -4 and -2, and every other code, simply finish.
                switch (baseResp.errCode) {
                    case 0:
                        Log.i("login", "微信授权成功 ");
                        BaseApplication.bus.post(new BusEventData("WXLOGINMSG",JSON.toJSONString(baseResp)));
                        finish();
                        break;
                    case -4:
                        finish();
                        break;
                    case -2:
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
            }

        } catch (Exception e) {
            // Any failure while handling a response still closes the activity, so onResp never
            // leaves it on screen.
            finish();
        }
    }
}
