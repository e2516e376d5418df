/*
 * The store form of a locker lattice, opened by the store scan with the lattice's store info (the
 * raw JSON in "data"), its code ("latticeQrcode") and the scan type ("Type"). It shows where the
 * lattice is and how big, the storage rules, and, for a charged lattice, the two ways to pay:
 * when storing or when taking. The user enters the phone of the person who will take the parcel;
 * close_notice books the storage. A storage paid when storing goes to payment first (WeChat, or
 * Alipay in the second row); any other opens the lattice's open code at once.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.config.ApiHelper;

import butterknife.BindView;

import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.widget.NoScrollerGridView;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.callback.StringCallback;

import com.lzy.okgo.model.Response;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TakeActivity extends BaseActivity {

    /** Pay when storing. */
    public static final int PAY_ON_STORE = 1;
    /** Pay when taking. */
    public static final int PAY_ON_TAKE = 2;

    @BindView(R.id.close_notice)
    public AppCompatButton close_notice;
    @BindView(R.id.gridview)
    public NoScrollerGridView gridview;
    @BindView(R.id.addPay)
    public LinearLayout addPay;
    @BindView(R.id.addPay2)
    public LinearLayout addPay2;
    @BindView(R.id.takeCustomerTel)
    public EditText edittakeCustomerTel;
    @BindView(R.id.weizhi)
    public TextView weizhi;
    @BindView(R.id.daxiao)
    public TextView daxiao;
    @BindView(R.id.ispayMianFei)
    public LinearLayout ispayMianFei;
    @BindView(R.id.isPayType)
    public LinearLayout isPayType;
    @BindView(R.id.ispayMainShu)
    public LinearLayout ispayMainShu;
    @BindView(R.id.Lineartype1)
    public LinearLayout Lineartype1;
    @BindView(R.id.Lineartype1img)
    public ImageView Lineartype1img;
    @BindView(R.id.Lineartype1txt)
    public TextView Lineartype1txt;
    @BindView(R.id.Lineartype2)
    public LinearLayout Lineartype2;
    @BindView(R.id.Lineartype2img)
    public ImageView Lineartype2img;
    @BindView(R.id.Lineartype2txt)
    public TextView Lineartype2txt;

    public String latticeQrcode;
    public String entryType;
    /** Whether the lattice is free; a free lattice offers no payment. */
    public boolean free = true;
    public String price = "";
    /** PAY_ON_STORE or PAY_ON_TAKE; only read for a charged lattice. */
    public int payModel = PAY_ON_STORE;
    /** The payment row chosen: addPay (WeChat) or addPay2 (Alipay). */
    public View payWay;

    @Override
    public int getLayoutId() {
        return R.layout.takeactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            initToolbar(true, true, "存件", "", 0, 0);
            latticeQrcode = getIntent().getStringExtra("latticeQrcode");
            entryType = getIntent().getStringExtra("Type");
            String jsonResult = getIntent().getStringExtra("data");
            if (StringUtils2.isEmpty(jsonResult)) {
                showToast("获取信息失败，请重新扫一扫");
                finish();
                return;
            }
            JSONObject data = new JSONObject(new JSONObject(jsonResult).getString("data"));
            weizhi.setText(data.optString("location"));
            daxiao.setText(data.optString("spec"));
            free = data.optBoolean("free", true);
            price = data.optString("price");
            List<String> rules = new ArrayList<>();
            JSONArray rulesArray = data.optJSONArray("rules");
            for (int i = 0; rulesArray != null && i < rulesArray.length(); i++) {
                rules.add(rulesArray.getString(i));
            }
            gridview.setAdapter(new ArrayAdapter<>(this, R.layout.takeactivity_rule, rules));
            ispayMainShu.setVisibility(rules.isEmpty() ? View.GONE : View.VISIBLE);
            if (free) {
                ispayMianFei.setVisibility(View.VISIBLE);
                isPayType.setVisibility(View.GONE);
                addPay.setVisibility(View.GONE);
                addPay2.setVisibility(View.GONE);
            } else {
                ispayMianFei.setVisibility(View.GONE);
                isPayType.setVisibility(View.VISIBLE);
                Lineartype1txt.setText("存时付 ￥" + price);
                Lineartype2txt.setText("取时付");
                Lineartype1.setOnClickListener(v -> selectPayModel(PAY_ON_STORE));
                Lineartype2.setOnClickListener(v -> selectPayModel(PAY_ON_TAKE));
                addPay.setOnClickListener(this::selectPayWay);
                addPay2.setOnClickListener(this::selectPayWay);
                selectPayModel(PAY_ON_STORE);
                selectPayWay(addPay);
            }
            close_notice.setOnClickListener(this::onStoreClick);
        } catch (Exception e) {
        }
    }

    public final void selectPayModel(int model) {
        payModel = model;
        Lineartype1img.setImageResource(model == PAY_ON_STORE ? R.mipmap.gendercheck : R.mipmap.genderuncheck);
        Lineartype2img.setImageResource(model == PAY_ON_TAKE ? R.mipmap.gendercheck : R.mipmap.genderuncheck);
        // The payment rows are only for paying now.
        int shown = model == PAY_ON_STORE ? View.VISIBLE : View.GONE;
        addPay.setVisibility(shown);
        addPay2.setVisibility(shown);
    }

    private void selectPayWay(View row) {
        payWay = row;
        addPay.setSelected(row == addPay);
        addPay2.setSelected(row == addPay2);
    }

    private void onStoreClick(View v) {
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        String tel = edittakeCustomerTel.getText().toString().trim();
        if (!tel.matches("1\\d{10}")) {
            showToast("请输入正确的取件人手机号");
            return;
        }
        storeParcel(tel);
    }

    /**
     * Books the storage. A booked storage that is to be paid now goes to payment; otherwise the
     * lattice's open code is shown.
     */
    public final void storeParcel(String tel) {
        try {
            showLoading();
            String campusId = SPUtils.getInstance().getString("user_campus_id");
            String userId = SPUtils.getInstance().getString("user_id");
            int model = free ? 0 : payModel;
            GetRequest<String> request = OkGo.get("https://api-locker.example/campus/api/locker/app/" + campusId
                    + "/grid/storeGrid?qrCode=" + URLEncoder.encode(latticeQrcode, "UTF-8") + "&takeCustomerTel=" + tel
                    + "&payModel=" + model + "&userId=" + userId).tag(this);
            request.headers(ApiHelper.getHeaders());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        ApiHelper.checkResponse(response.body(), mActivity);
                        JSONObject json = new JSONObject(response.body());
                        if (json.optInt("code") != 1000) {
                            showToast(json.optString("msg"));
                            return;
                        }
                        if (BaseApplication.eventBus != null) {
                            BaseApplication.eventBus.post(new BusEventData("UPDATEZHGZLIST"));
                        }
                        JSONObject data = json.getJSONObject("data");
                        if (data.optBoolean("needPay")) {
                            pay();
                        } else {
                            Intent intent = new Intent(mActivity, OpenLockTakeActivity.class);
                            intent.putExtra("latticeQrcode", latticeQrcode);
                            startActivity(intent);
                            finish();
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
     * Pays the storage with the chosen app. No payment service stands behind these apps here, so
     * the payment ends unpaid (and the app missing is told first); the result page shows it.
     */
    public final void pay() {
        boolean installed = payWay == addPay
                ? WXAPIFactory.createWXAPI(this, null).isWXAppInstalled()
                : getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone") != null;
        if (!installed) {
            showToast(payWay == addPay ? "未安装微信" : "未安装支付宝");
        }
        Intent intent = new Intent(mActivity, PayTrueActivity.class);
        intent.putExtra("PAYFALSE", "1");
        intent.putExtra("latticeQrcode", latticeQrcode);
        startActivity(intent);
        finish();
    }
}
