/*
 * Pays the fee of a locker order that is taken late, opened by the take scan with the lattice
 * code ("latticeQrcode"), the lattice's reply (raw JSON in "data"), the scan type ("Type") and
 * the order id ("orderId"). It shows the lattice, the parcel's taker, the times, the way the
 * order is paid and the fee (qian); close_notice pays it with the app of the row picked (addPay
 * WeChat, addPay2 Alipay). The result page follows.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class PayZhgzActivity extends BaseActivity {

    @BindView(R.id.close_notice)
    public AppCompatButton close_notice;
    @BindView(R.id.addPay)
    public LinearLayout addPay;
    @BindView(R.id.addPay2)
    public LinearLayout addPay2;
    @BindView(R.id.weizhi)
    public TextView weizhi;
    @BindView(R.id.daxiao)
    public TextView daxiao;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.dianhua)
    public TextView dianhua;
    @BindView(R.id.qian)
    public TextView qian;
    @BindView(R.id.startDate)
    public TextView startDate;
    @BindView(R.id.endDate)
    public TextView endDate;
    @BindView(R.id.payType)
    public TextView payType;

    public String latticeQrcode;
    public String entryType;
    public String orderId;
    /** The payment row picked: addPay (WeChat) or addPay2 (Alipay). */
    public View payWay;

    @Override
    public int getLayoutId() {
        return R.layout.payzhgzactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            initToolbar(true, true, "支付", "", 0, 0);
            latticeQrcode = getIntent().getStringExtra("latticeQrcode");
            entryType = getIntent().getStringExtra("Type");
            orderId = getIntent().getStringExtra("orderId");
            String jsonResult = getIntent().getStringExtra("data");
            if (StringUtils2.isEmpty(jsonResult)) {
                showToast("获取信息失败，请重新扫一扫");
                finish();
                return;
            }
            JSONObject data = new JSONObject(new JSONObject(jsonResult).getString("data"));
            weizhi.setText(data.optString("location"));
            daxiao.setText(data.optString("spec"));
            name.setText(data.optString("takeCustomerTel"));
            dianhua.setText(data.optString("serviceHotTel"));
            qian.setText("￥" + data.optString("amount"));
            startDate.setText(ClickUtils.formatDate(data.optLong("storeDatetime")));
            endDate.setText(ClickUtils.formatDate(data.optLong("expireDatetime")));
            payType.setText(data.optString("payModelName"));
            addPay.setOnClickListener(this::selectPayWay);
            addPay2.setOnClickListener(this::selectPayWay);
            selectPayWay(addPay);
            close_notice.setOnClickListener(this::onPayClick);
        } catch (Exception e) {
        }
    }

    private void selectPayWay(View row) {
        payWay = row;
        addPay.setSelected(row == addPay);
        addPay2.setSelected(row == addPay2);
    }

    /**
     * No payment service stands behind these apps here, so the payment ends unpaid (and the app
     * missing is told first); the result page shows it.
     */
    private void onPayClick(View v) {
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        boolean installed = payWay == addPay
                ? WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()
                : getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") != null;
        if (!installed) {
            showToast(payWay == addPay ? "未安装微信" : "未安装支付宝");
        }
        Intent intent = new Intent(mActivity, PayTrueActivity.class);
        intent.putExtra("PAYFALSE", "1");
        intent.putExtra("latticeQrcode", latticeQrcode);
        intent.putExtra("type", entryType);
        startActivity(intent);
        finish();
    }
}
