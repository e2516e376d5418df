/*
 * Pays a washer order, opened with the order as JSON ("order"): the washer, its place, the
 * function, the price and the time left to pay. recharge_confirm pays it from the user's balance.
 * A paid booking is done; a paid order to use now starts the washer: over Bluetooth through the
 * relay (the manager obtained with payOrderKey) when the washer has a Bluetooth mode, by the
 * server otherwise or when the Bluetooth start fails. The relay's progress is written into addLog.
 */
package com.cysanix.valranex.laundrydc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;

import app.config.ApiHelper;

import ble.BleManager;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.callback.StringCallback;

import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import bus.EventSubscribe;

public class LaundryPayOrderActivity extends BaseActivity {

    /** Key of this screen's relay handle; its events come as payOrderKey + name. */
    public static String payOrderKey = "LaundryPayOrder";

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
    @BindView(R.id.payTimeout)
    public TextView payTimeoutTv;
    @BindView(R.id.addLog)
    public LinearLayout addLog;

    /**
     * Parsed from the extra. The fields read later are type, deviceCode, deviceName, position,
     * serviceName, money, payTimeout, orderCode and bluetoothMode.
     */
    public JSONObject order;
    /**
     * Set only on a pay answer with code 1000. It stops the countdown and blocks a second payment.
     */
    public boolean paid = false;
    /** The washer was started, or its start handed to the server; later failures change nothing. */
    public boolean started = false;
    /**
     * Seconds remaining to pay. Each countdown tick lowers it before showing it.
     */
    public int secondsLeft;
    /**
     * A Handler built without a Looper uses the creating thread's looper, here the main thread, so
     * the countdown can touch views.
     */
    public Handler handler = new Handler();
    /**
     * Reposts itself every second until the order is paid or time runs out. Removing it in
     * onDestroy ends the chain.
     */
    public Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // Once paid, the chain stops and the pay-success text stays in place.
            if (paid) {
                return;
            }
            secondsLeft--;
            // At zero the timeout text is shown and the pay button is disabled, with no repost.
            if (secondsLeft <= 0) {
                payTimeoutTv.setText("订单已超时，请重新下单");
                recharge_confirm.setEnabled(false);
                return;
            }
            // For example, 125 seconds shows as 02:05 (125 / 60 = 2 and 125 % 60 = 5).
            payTimeoutTv.setText(String.format("请在%02d:%02d内完成支付", secondsLeft / 60, secondsLeft % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.dclaundrypayorderactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initToolbar(true, true, "订单支付", "", 0, 0);
            // If the extra does not parse as a JSON object, the rest of the setup is skipped by
            // the catch below.
            order = new JSONObject(getIntent().getStringExtra("order"));
            // Only type "2" labels the order as a booking; any other type labels it use now.
            beizhu.setText(LaundryFunctionActivity.APPOINT.equals(order.optString("type")) ? "预约洗衣" : "立即使用");
            name.setText(order.optString("deviceCode") + "(" + order.optString("deviceName") + ")");
            adss.setText(order.optString("position"));
            gongneng.setText(order.optString("serviceName"));
            payfangshi.setText("余额支付");
            payicon.setImageResource(R.mipmap.ble_aimibi_icon);
            fuhao.setText("￥");
            yuan.setText(String.valueOf(order.optDouble("money")));
            // One is added because run() subtracts before it displays. A payTimeout of 300 (also
            // the default when the field is absent) first shows 05:00.
            secondsLeft = order.optInt("payTimeout", 300) + 1;
            // Called directly so the first value appears at once; later ticks come from the
            // handler.
            countdown.run();
            recharge_confirm.setOnClickListener(this::onPayClick);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending tick so that the countdown does not touch views after the screen is
        // destroyed.
        handler.removeCallbacks(countdown);
    }

    private void onPayClick(View v) {
        // Besides the click gate, a paid order cannot be paid again from this button.
        if (!ClickUtils.isClickAllowed() || paid) {
            return;
        }
        payOrder();
    }

    public final void payOrder() {
        try {
            showLoading();
            String userId = SPUtils.getInstance().getString("user_id");
            // The orderCode goes in the path and the user id from preferences in the query.
            OkGo.post("https://device-api.example/api/washer/order/" + order.optString("orderCode") + "/pay?customerId=" + userId)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                // The server's msg is shown for success and refusal alike.
                                showToast(json.optString("msg"));
                                if (json.optInt("code") == 1000) {
                                    // paid is set first so the next countdown tick stops.
                                    // Disabling the button and showing the success text happen
                                    // before the washer is started.
                                    paid = true;
                                    recharge_confirm.setEnabled(false);
                                    payTimeoutTv.setText("支付成功");
                                    onPaid();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }

    public final void onPaid() {
        // A booking has nothing to start and is finished right away. A bluetoothMode of 0,
        // including a missing field since optInt gives 0, goes to the server; any other value
        // tries Bluetooth.
        if (LaundryFunctionActivity.APPOINT.equals(order.optString("type"))) {
            finishOrder();
        } else if (order.optInt("bluetoothMode") == 0) {
            beginByServer();
        } else {
            addLogLine("正在通过蓝牙启动设备");
            // The manager is obtained under payOrderKey, so its reports arrive as bus events with
            // that prefix and are handled in setContent.
            BleManager.getInstance(this, payOrderKey).connect(order.optString("deviceCode"));
        }
    }

    /** Tells the lists that the order changed and closes the screen. */
    public final void finishOrder() {
        // The FINISH event is posted only when the bus exists. LaundryHomeFragment answers it by
        // marking its list to reload.
        if (BaseApplication.eventBus != null) {
            BaseApplication.eventBus.post(new BusEventData("FINISH"));
        }
        finish();
    }

    public final void addLogLine(String text) {
        // Each call appends one line; the log is never cleared while the screen is open.
        TextView line = new TextView(this);
        line.setText(text);
        line.setTextColor(getResources().getColor(R.color.black_99));
        addLog.addView(line);
    }

    /** Starts the washer through the server. */
    public final void beginByServer() {
        // started is set before the request, so a second failure event, such as ERROR followed by
        // BLEConlse, or a failure after DataOk, cannot start the washer twice.
        if (started) {
            return;
        }
        started = true;
        try {
            showLoading();
            // The deviceCode goes in the path and the orderCode in the query.
            OkGo.post("https://device-api.example/api/washer/begin/" + order.optString("deviceCode") + "?orderCode=" + order.optString("orderCode"))
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                showToast(json.optString("msg"));
                                // On a refused start only the msg is shown. started stays true, so
                                // no later event retries the start from this screen.
                                if (json.optInt("code") == 1000) {
                                    finishOrder();
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The relay's events for this screen: status texts go to the log; the end of the exchange
     * means the washer runs; a failed scan or connection hands the start to the server.
     */
    @EventSubscribe
    public void setContent(BusEventData data) {
        try {
            String type = data.getType();
            // Types are matched exactly with this screen's prefix, so events carrying another key
            // are ignored.
            if (type.equals(payOrderKey + "BLEMSGDATA")) {
                addLogLine(data.getContent());
            } else if (type.equals(payOrderKey + "DataOk")) {
                // Setting started first keeps a later failure event from handing the start to the
                // server.
                started = true;
                addLogLine("设备已启动");
                showToast("设备已启动");
                finishOrder();
            } else if (type.equals(payOrderKey + "ERROR") || type.equals(payOrderKey + "BLEConlse")) {
                addLogLine("蓝牙启动失败，改由服务器启动");
                beginByServer();
            }
        } catch (Exception e) {
        }
    }
}
