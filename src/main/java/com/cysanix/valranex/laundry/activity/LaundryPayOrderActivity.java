/*
 * Pays a laundry order, opened with the order as JSON ("order"): the washer, its place, the
 * function and the price. recharge_confirm pays it from the user's balance; the laundry service
 * then books or starts the washer, and the screen closes.
 */
package com.cysanix.valranex.laundry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.fragment.LaundryHomeFragment;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.callback.StringCallback;

import com.lzy.okgo.model.Response;

import org.json.JSONObject;

public class LaundryPayOrderActivity extends BaseActivity {

    @BindView(R.id.beizhu)
    public TextView beizhu;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.adss)
    public TextView adss;
    @BindView(R.id.gongneng)
    public TextView gongneng;
    @BindView(R.id.payfangshi)
    public TextView payfangshi;
    @BindView(R.id.yuan)
    public TextView yuan;
    @BindView(R.id.fuhao)
    public TextView fuhao;
    @BindView(R.id.recharge_confirm)
    public AppCompatButton recharge_confirm;
    @BindView(R.id.payicon)
    public ImageView payicon;

    /**
     * Parsed once in initView and read again by payOrder for the orderCode it sends.
     */
    public JSONObject order;
    /**
     * Set only after the service answers with code 1000; from then on onPayClick ignores every
     * tap.
     */
    public boolean paid = false;
    @Override
    public int getLayoutId() {
        return R.layout.laundrypayorderactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Setup stops at the first exception, so if the extra fails to parse, the views below are
        // left as laid out and the button gets no click listener.
        try {
            initToolbar(true, true, "订单支付", "", 0, 0);
            order = new JSONObject(getIntent().getStringExtra("order"));
            // Only a type equal to LaundryFunctionActivity.APPOINT gets the booking label; any
            // other type, or none, gets the immediate-use label.
            beizhu.setText(LaundryFunctionActivity.APPOINT.equals(order.optString("type")) ? "预约洗衣" : "立即使用");
            // For example, deviceCode "A12" and deviceName "W3" show as "A12(W3)"; a missing key
            // gives an empty string through optString.
            name.setText(order.optString("deviceCode") + "(" + order.optString("deviceName") + ")");
            adss.setText(order.optString("position"));
            gongneng.setText(order.optString("serviceName"));
            // The payment method is fixed to the balance; this screen offers no other choice.
            payfangshi.setText("余额支付");
            payicon.setImageResource(R.mipmap.ble_aimibi_icon);
            fuhao.setText("￥");
            // optDouble returns NaN when "money" is missing, and String.valueOf prints a whole
            // amount with a decimal, so 12 shows as "12.0".
            yuan.setText(String.valueOf(order.optDouble("money")));
            recharge_confirm.setOnClickListener(this::onPayClick);
        } catch (Exception e) {
        }
    }

    private void onPayClick(View v) {
        // A tap is dropped when ClickUtils refuses it or the order is already paid, so one order
        // cannot be sent twice from this screen.
        if (!ClickUtils.isClickAllowed() || paid) {
            return;
        }
        payOrder();
    }

    public final void payOrder() {
        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            // The campus id and user id come from SPUtils and go into the path, and the order code
            // goes in the query; tag(this) ties the request to this activity so it can be
            // cancelled by that tag.
            OkGo.post(LaundryHomeFragment.baseUrl + "/third/laundry/pay/" + campusId + "/" + userId + "?orderCode=" + order.optString("orderCode"))
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                // The service's msg is shown for every answer, so a refused
                                // payment displays its own text.
                                showToast(json.optString("msg"));
                                // Only code 1000 counts as paid: the flag and the disabled button
                                // both block a second payment before the screen closes.
                                if (json.optInt("code") == 1000) {
                                    paid = true;
                                    recharge_confirm.setEnabled(false);
                                    finishOrder();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // On a network error paid stays false, so the user can tap again.
                            ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // OkGo calls onFinish after either onSuccess or onError, so the
                            // loading view is hidden in both cases.
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /** Tells the lists that the order changed and closes the screen. */
    public final void finishOrder() {
        // LaundryHomeFragment.setContent listens for "FINISH" and reloads its washer list without
        // a loading dialog.
        if (BaseApplication.eventBus != null) {
            BaseApplication.eventBus.post(new BusEventData("FINISH"));
        }
        // The screen closes even when no bus exists.
        finish();
    }
}
