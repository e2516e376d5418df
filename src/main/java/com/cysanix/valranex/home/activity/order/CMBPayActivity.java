/*
 * Runs when an intent carrying a data URI opens this screen. A missing or empty URI closes the
 * screen at once; otherwise the code asks the server whether the pending order has been paid. The
 * order number and the recharge flag come from static state in ApiHelper, not from the URI, so
 * they must be set before this activity starts. A paid result is broadcast on the shared event bus
 * as "CMB_SUCCESS", and onFinish closes the activity.
 */
package com.cysanix.valranex.home.activity.order;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.common.widget.LoadingDialog;
import com.cysanix.valranex.home.refactoringadapter.v4.AdJumpUtils;

import app.config.ApiHelper;
import callback.ModelCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class CMBPayActivity extends Activity {

    public LoadingDialog loadingDialog;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.cmbpayactivity);
            // The URI is only checked for presence and emptiness; its content is never read
            // further.
            Uri uri = getIntent().getData();

            if (uri == null) {
                finish();
            } else if (uri.toString().isEmpty()) {
                finish();
            } else {
                checkPayStatus();
            }

        } catch (Exception e) {
        }
    }


    public final void checkPayStatus() {

        // Progress is shown through AdJumpUtils here and hidden in onFinish, so the two calls pair
        // up.
        AdJumpUtils.showProgress(CMBPayActivity.this);

        // Recharge orders and consume orders are checked at different endpoints
        String url;
        if (ApiHelper.isRecharge) {
            url = "https://campus-pay.example/campus/app/rechargeOrder/payed?orderNum=" + ApiHelper.orderNum;
        } else {
            url = "https://campus-pay.example/consumeOrder/payed?orderNum=" + ApiHelper.orderNum;
        }
        OkGo.get(url)
                .headers(ApiHelper.getHeaders())
                .execute(new ModelCallback<BaseModel<Boolean>>(this) {
                    @Override
                    public void onError(Response<BaseModel<Boolean>> response) {
                        super.onError(response);
                        ApiHelper.showError(CMBPayActivity.this, CMBPayActivity.this.getString(R.string.app_http_error_txt));
                    }

                    @Override
                    public void onModelSuccess(BaseModel<Boolean> analysis) {
                        // The event is posted only when code is "1000" and data is true. A null
                        // data or any other code shows msg as a long toast if msg is present. A
                        // data of false shows nothing.
                        if (analysis.code.equals("1000")) {

                            if (analysis.data != null) {
                                if (analysis.data) {
                                    // Posting is skipped while the application's event bus is
                                    // null.
                                    if (BaseApplication.eventBus != null) {
                                        BaseApplication.eventBus.post(new BusEventData("CMB_SUCCESS"));
                                    }
                                }
                            } else {
                                if (analysis.msg != null) {
                                    ToastUtils.showLong(analysis.msg);
                                }
                            }
                        } else {
                            if (analysis.msg != null) {
                                ToastUtils.showLong(analysis.msg);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        AdJumpUtils.hideProgress();

                        // Finishing in onFinish rather than in onModelSuccess closes the screen
                        // whatever the response held.
                        finish();
                    }
                });
    }

}
