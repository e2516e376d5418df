/*
 * One washer, opened with its number ("no"): its number and place, and its functions (wash
 * programs) to pick one from. Two tabs choose between using it now (lijishiyong) and booking it
 * (woyaoyuyue); the button row under them (addPay to use now, addPay2 to book) places the order,
 * which the pay screen then shows.
 */
package com.cysanix.valranex.laundrydc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.callback.StringCallback;

import java.net.URLEncoder;

import com.lzy.okgo.model.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class LaundryFunctionActivity extends BaseActivity {

    /** Order kinds sent to the washer service. */
    public static final String USE_NOW = "1";
    /**
     * The pay screen compares the order's type with APPOINT, so a booking is done once paid. Any
     * other value is treated there as use now.
     */
    public static final String APPOINT = "2";

    @BindView(R.id.lijishiyong)
    public TextView lijishiyong;
    @BindView(R.id.woyaoyuyue)
    public TextView woyaoyuyue;
    @BindView(R.id.woyaoyuyueView)
    public View woyaoyuyueView;
    @BindView(R.id.no)
    public TextView tvno;
    @BindView(R.id.dizhi)
    public TextView dizhi;
    @BindView(R.id.addSheBei)
    public LinearLayout addSheBei;
    @BindView(R.id.addItem2)
    public LinearLayout addItem2;
    @BindView(R.id.gongnengxuanzhe)
    public TextView gongnengxuanzhe;
    @BindView(R.id.addPay)
    public LinearLayout addPay;
    @BindView(R.id.addPay2)
    public LinearLayout addPay2;

    /**
     * The washer number from the "no" extra. It is URL-encoded into the device lookup path, and
     * its order request uses the deviceCode the lookup returns.
     */
    public String number;
    /**
     * Null until the lookup answers with code 1000, and onOrderClick refuses to order while it is
     * null.
     */
    public JSONObject washer;
    /** The function picked; the first one until the user picks another. */
    public JSONObject selectedService;
    /**
     * Sent as the order's type parameter. Only selectOrderType changes it, and both order buttons
     * read it.
     */
    public String orderType = USE_NOW;

    @Override
    public int getLayoutId() {
        return R.layout.dclaundryfunctionactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initToolbar(true, true, "选择功能", "", 0, 0);
            number = getIntent().getStringExtra("no");
            // Shows the typed or scanned number at once; showWasher replaces it with the server's
            // deviceCode and name when the lookup answers.
            tvno.setText("设备编号：" + number);
            lijishiyong.setOnClickListener(v -> selectOrderType(USE_NOW));
            woyaoyuyue.setOnClickListener(v -> selectOrderType(APPOINT));
            addPay.setOnClickListener(this::onOrderClick);
            addPay2.setOnClickListener(this::onOrderClick);
            // Puts the tabs and buttons into a consistent starting state: the use-now tab
            // selected, addPay shown and addPay2 gone.
            selectOrderType(USE_NOW);
            // Listeners are set before the lookup starts, so an answer that arrives quickly finds
            // the screen wired.
            loadWasher();
        } catch (Exception e) {
        }
    }

    public final void selectOrderType(String type) {
        orderType = type;
        lijishiyong.setSelected(USE_NOW.equals(type));
        woyaoyuyue.setSelected(APPOINT.equals(type));
        // The marker under the booking tab uses INVISIBLE rather than GONE, so the tab row keeps
        // its layout when the marker is hidden.
        woyaoyuyueView.setVisibility(APPOINT.equals(type) ? View.VISIBLE : View.INVISIBLE);
        // Both buttons run the same onOrderClick, and the only difference between them is
        // orderType, so exactly one of the two is shown.
        addPay.setVisibility(USE_NOW.equals(type) ? View.VISIBLE : View.GONE);
        addPay2.setVisibility(APPOINT.equals(type) ? View.VISIBLE : View.GONE);
    }

    public final void loadWasher() {
        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            // The campus id comes from the stored preferences. The number is encoded so that
            // characters from a scan stay inside its one path segment.
            OkGo.get("https://washer-api.example/api/washer/" + campusId + "/device/" + URLEncoder.encode(number, "UTF-8"))
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                // 1000 is the success code. Any other code shows the server's msg
                                // and closes the screen, because without a washer there is nothing
                                // to pick.
                                if (json.optInt("code") != 1000) {
                                    showToast(json.optString("msg"));
                                    finish();
                                    return;
                                }
                                washer = json.getJSONObject("data");
                                showWasher();
                            } catch (Exception e) {
                                // An answer that cannot be parsed, or that has no data object,
                                // also closes the screen.
                                ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                                finish();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // A network error shows the error text but leaves the screen open.
                            ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // onFinish follows both success and error, so the loading indicator is
                            // hidden either way.
                            hideLoading();
                        }
                    });
        } catch (Exception e) {
        }
    }

    /** One row per function; the row picked is marked and its price shown under the list. */
    public final void showWasher() throws Exception {
        String name = washer.optString("deviceName");
        // For example, deviceCode A12 with deviceName 3F shows A12(3F). An empty name drops the
        // parentheses.
        tvno.setText("设备编号：" + washer.optString("deviceCode") + (StringUtils2.isEmpty(name) ? "" : "(" + name + ")"));
        dizhi.setText(washer.optString("position"));
        gongnengxuanzhe.setText("功能选择");
        // Clears earlier rows so that a second showWasher does not duplicate them.
        addSheBei.removeAllViews();
        JSONArray services = washer.optJSONArray("services");
        // A missing services array gives no rows and leaves selectedService null, so ordering then
        // asks the user to pick a function.
        for (int i = 0; services != null && i < services.length(); i++) {
            JSONObject service = services.getJSONObject(i);
            TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.laundryfunctionitem, addSheBei, false);
            // A price of 3.5 shows as 3.5 followed by the currency text. Zero, a negative price or
            // a missing price (optDouble gives NaN, and NaN > 0 is false) shows the free label
            // instead.
            row.setText(service.optString("name") + "   " + (service.optDouble("price") > 0 ? service.optDouble("price") + "元" : "免费"));
            // Each lambda captures its own row and service from this iteration.
            row.setOnClickListener(v -> selectService(row, service));
            addSheBei.addView(row);
            // The first row is picked automatically, so a non-empty list always has a selection.
            if (i == 0) {
                selectService(row, service);
            }
        }
    }

    private void selectService(TextView row, JSONObject service) {
        selectedService = service;
        // Marks only the tapped row and clears the mark on every other child of addSheBei.
        for (int i = 0; i < addSheBei.getChildCount(); i++) {
            addSheBei.getChildAt(i).setSelected(addSheBei.getChildAt(i) == row);
        }
        // The area under the list holds a single line, the duration; a missing duration shows as 0
        // minutes.
        addItem2.removeAllViews();
        TextView detail = (TextView) LayoutInflater.from(this).inflate(R.layout.laundryfunctionitem, addItem2, false);
        detail.setText("时长：" + service.optInt("duration") + "分钟");
        addItem2.addView(detail);
    }

    private void onOrderClick(View v) {
        // When the click gate refuses, the tap does nothing.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        // A null washer means the lookup has not succeeded; a null selectedService means the
        // washer has no functions.
        if (washer == null || selectedService == null) {
            showToast("请选择功能");
            return;
        }
        placeOrder();
    }

    /** Places the order for the picked function; the pay screen gets the order as JSON. */
    public final void placeOrder() {
        try {
            showLoading();
            String userId = SPUtils.getInstance().getString("user_id");
            // The query carries the user id from preferences, the encoded deviceCode, the picked
            // service's id and orderType.
            OkGo.post("https://device-api.example/api/washer/order?customerId=" + userId
                            + "&deviceCode=" + URLEncoder.encode(washer.optString("deviceCode"), "UTF-8")
                            + "&serviceId=" + selectedService.optString("id") + "&type=" + orderType)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                ApiHelper.checkResponse(response.body(), mActivity);
                                JSONObject json = new JSONObject(response.body());
                                // On a refused order the server's msg is shown and the screen
                                // stays, so the user can try again.
                                if (json.optInt("code") != 1000) {
                                    showToast(json.optString("msg"));
                                    return;
                                }
                                Intent intent = new Intent(mActivity, LaundryPayOrderActivity.class);
                                // The data is passed on as text, and the pay screen parses it back
                                // with new JSONObject, so it must be an object.
                                intent.putExtra("order", json.getString("data"));
                                startActivity(intent);
                                // Closing this screen means going back from the pay screen does
                                // not return to an order that was already placed.
                                finish();
                            } catch (Exception e) {
                                ApiHelper.showError(mActivity, getString(R.string.app_http_error_txt));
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
}
