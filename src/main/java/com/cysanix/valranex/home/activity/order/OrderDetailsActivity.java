/*
 * Shows one consume order's details. initData reads the "orderId" intent extra and calls
 * loadOrderDetails, which fetches the order JSON. A response whose code is 1000 is drawn by
 * fillOrderDetails into a title line and two row lists. The request is tagged with this activity
 * and wrapped in the base class's loading dialog, which is shown before the call and dismissed in
 * onFinish. Rows come from the model's base data and consume data, and each is built from the same
 * item layout.
 */
package com.cysanix.valranex.home.activity.order;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.NewOrderDetailsModel;

import app.config.ApiHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.payableMoney)
    public TextView payableMoney;
    @BindView(R.id.addView1)
    public LinearLayout addView1;
    @BindView(R.id.addView2)
    public LinearLayout addView2;

    /**
     * Set from the intent in initData before loadOrderDetails builds the URL. A missing extra
     * leaves it null, and string concatenation then appends the text "null" to the query.
     */
    public String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neworderdetailsactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        try {

            initTitleBar(true,
                    true,
                    "订单详情",
                    "",
                    0,
                    0);

            orderId = getIntent().getStringExtra("orderId");

            loadOrderDetails();
        } catch (Exception e) {
        }
    }


    /**
     * Every failure inside this method, including a failed request setup, is caught here, so the
     * dialog shown on the next line may be the only visible effect.
     */
    public final void loadOrderDetails() {

        try {
            showLoadingDialog();
            String finalUrl = "https://campus-pay.example/consumeOrder/getDetailNew?id="
                    + orderId;
            OkGo.get(finalUrl)
                    .tag(this)
                    .headers(ApiHelper.getHeaders())
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ApiHelper.showError(getActivityForError(OrderDetailsActivity.this), OrderDetailsActivity.this.getString(R.string.app_http_error_txt));
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // checkResponse sees the raw body before Gson parses it into
                                // NewOrderDetailsModel.
                                ApiHelper.checkResponse(response.body(), getActivityForLog(OrderDetailsActivity.this));
                                Gson gson = new Gson();
                                NewOrderDetailsModel analysis = gson.fromJson(response.body(), NewOrderDetailsModel.class);
                                // Gson returns null for an empty body, so in that case nothing is
                                // drawn and no toast is shown.
                                if (analysis != null) {
                                    if (analysis.getCode() == 1000) {
                                        showOrderDetails(analysis);
                                    } else {
                                        // Any code other than 1000 shows the server's msg as a
                                        // toast through the base activity.
                                        ToastUtils.show(getActivityForToast(OrderDetailsActivity.this), analysis.getMsg());
                                    }
                                }

                            } catch (Exception e) {
                                ApiHelper.showError(getActivityForError(OrderDetailsActivity.this), OrderDetailsActivity.this.getString(R.string.app_http_error_txt));
                            }

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // This pairs with showLoadingDialog at the start of loadOrderDetails.
                            dismissLoadingDialog();
                        }
                    });
        } catch (Exception e) {
        }
    }


    /**
     * Only forwards the parsed model to fillOrderDetails.
     */
    private void showOrderDetails(NewOrderDetailsModel analysis) {
        fillOrderDetails(analysis);
    }

    /**
     * Clears both containers first, so a repeated call replaces the rows instead of appending to
     * them. Rows are then added in list order: base data into addView1, consume data into
     * addView2.
     */
    public final void fillOrderDetails(final NewOrderDetailsModel analysis) {

        if (analysis != null) {
            // The model's title text goes into the payableMoney view.
            payableMoney.setText(analysis.getTitle());
            addView1.removeAllViews();
            addView2.removeAllViews();
            for (int i = 0; i < analysis.getBaseData().size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.neworderdetailsactivityitem,
                        null);
                TextView name = view.findViewById(R.id.name);
                TextView value = view.findViewById(R.id.value);
                name.setText(analysis.getBaseData().get(i).getName());
                value.setText(analysis.getBaseData().get(i).getValue());
                // Colour rule: a non-empty item colour is parsed by Color.parseColor and applied
                // to both the label and the value. For example, "#FF0000" makes both texts of that
                // row red. An empty colour falls back to #333333.
                if (!StringUtils2.isEmpty(analysis.getBaseData().get(i).getColor())) {

                    value.setTextColor(Color.parseColor(analysis.getBaseData().get(i).getColor()));
                    name.setTextColor(Color.parseColor(analysis.getBaseData().get(i).getColor()));
                } else {
                    value.setTextColor(Color.parseColor("#333333"));
                    name.setTextColor(Color.parseColor("#333333"));
                }
                addView1.addView(view);
            }
            // Same row building as above, but for consume data into addView2.
            for (int i = 0; i < analysis.getConsumeData().size(); i++) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.neworderdetailsactivityitem,
                        null);
                TextView name = view.findViewById(R.id.name);
                TextView value = view.findViewById(R.id.value);
                name.setText(analysis.getConsumeData().get(i).getName());
                value.setText(analysis.getConsumeData().get(i).getValue());
                if (!StringUtils2.isEmpty(analysis.getConsumeData().get(i).getColor())) {

                    value.setTextColor(Color.parseColor(analysis.getConsumeData().get(i).getColor()));
                    name.setTextColor(Color.parseColor(analysis.getConsumeData().get(i).getColor()));
                } else {
                    value.setTextColor(Color.parseColor("#333333"));
                    name.setTextColor(Color.parseColor("#333333"));
                }
                addView2.addView(view);

            }

        }
    }
    /**
     * These three helpers all return the base class's mActivity; they only name the purpose at
     * each call site.
     */
    private static Activity getActivityForLog(OrderDetailsActivity activity) {
        return activity.mActivity;
    }

    private static Activity getActivityForToast(OrderDetailsActivity activity) {
        return activity.mActivity;
    }

    private static Activity getActivityForError(OrderDetailsActivity activity) {
        return activity.mActivity;
    }
}
