/*
 * Shows the details of a locker lattice whose pickup needs manual handling. The data comes from
 * the JSON string in the "data" extra, and the lattice code comes from "latticeQrcode". initData
 * parses that JSON into the fields below, fills the TextViews and wires the controls. The
 * close_notice button moves on to ErrorAdminOpenLockTakeActivity with the same lattice code. The
 * toolbar arrow and the hardware back key both send releaseLattice before closing, as does a
 * reply that cannot be read, so only backing out releases the lattice.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.config.ApiHelper;

import butterknife.BindView;

import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;



import org.json.JSONObject;

public class ErrorAdminActivity extends BaseActivity {

    /**
     * The views below are assigned by ErrorAdminActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
    @BindView(R.id.weizhi)
    public TextView weizhi;
    @BindView(R.id.daxiao)
    public TextView daxiao;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.dianhua)
    public TextView dianhua;
    @BindView(R.id.dizhi)
    public TextView dizhi;
    @BindView(R.id.startDate)
    public TextView startDate;
    @BindView(R.id.endDate)
    public TextView endDate;
    @BindView(R.id.payType)
    public TextView payType;
    @BindView(R.id.close_notice)
    public AppCompatButton close_notice;

    /**
     * Lattice code from the launching intent, reused both in the release request and in the extra
     * handed to the open-lock screen.
     */
    public String latticeQrcode;
    public String entryType;

    /**
     * Values parsed from the nested data object; each keeps its default of 0 or the empty string
     * when parsing stops early.
     */
    public long storeDatetime = 0;
    public String timeoutTakeAddress = "";
    public long expireDatetime = 0;
    public String managerTel = "";
    public String location = "";
    public String orderId = "";
    public String managerName = "";
    public String serviceHotTel = "";
    public String spec = "";
    public String takeCustomerTel = "";
    public String payModelName = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            initToolbar(true, true, "异常处理", "", 0, 0);

            latticeQrcode = getIntent().getStringExtra("latticeQrcode");

            close_notice.setOnClickListener(this::openOpenLockPage);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isNotFastClick returns false the tap is dropped, so rapid repeated taps
                    // do not send the release and finish again.
                    if (!ClickUtils.isNotFastClick()) {
                        return;
                    }
                    // The release is only sent, not awaited; finish() follows at once.
                    callReleaseLattice(ErrorAdminActivity.this);
                    finish();
                }
            });

            String jsonResult = getIntent().getStringExtra("data");

            try {

                JSONObject json = new JSONObject(jsonResult);

                // The data member is read as text and parsed again; getLong and getString throw on
                // any missing key, which releases the lattice and closes the screen with a toast.
                JSONObject contentJson = new JSONObject(json.getString("data"));
                storeDatetime = contentJson.getLong("storeDatetime");
                timeoutTakeAddress = contentJson.getString("timeoutTakeAddress");
                expireDatetime = contentJson.getLong("expireDatetime");
                managerTel = contentJson.getString("managerTel");
                location = contentJson.getString("location");
                // The order id is read from the key id.
                orderId = contentJson.getString("id");
                managerName = contentJson.getString("managerName");
                serviceHotTel = contentJson.getString("serviceHotTel");
                spec = contentJson.getString("spec");
                takeCustomerTel = contentJson.getString("takeCustomerTel");
                payModelName = contentJson.getString("payModelName");

            } catch (Exception e) {
                releaseLattice();
                showToast("获取信息失败，请重新扫一扫");
                finish();
                return;
            }

            entryType = getIntent().getStringExtra("Type");

            // A null or empty extra has already made the parse above throw and close the screen;
            // this check also closes the screen with a toast before any default values are shown.
            if (StringUtils2.isEmpty(jsonResult)) {
                showToast("获取信息失败，请重新扫一扫");
                finish();
                return;
            }

            // The timestamps go to ClickUtils.formatDate as parsed.
            startDate.setText(ClickUtils.formatDate(storeDatetime));
            endDate.setText(ClickUtils.formatDate(expireDatetime));
            weizhi.setText(location);
            daxiao.setText(spec);
            name.setText(takeCustomerTel);
            dianhua.setText(serviceHotTel);
            dizhi.setText(timeoutTakeAddress);
            payType.setText(payModelName);

        } catch (Exception e) {

        }

    }

    private void openOpenLockPage(View view) {
        if (!ClickUtils.isNotFastClick()) {
            return;
        }
        Intent i = new Intent(ErrorAdminActivity.this, ErrorAdminOpenLockTakeActivity.class);
        i.putExtra("latticeQrcode", latticeQrcode);
        startActivity(i);
        finish();
    }

    /**
     * Static bridge used from the anonymous toolbar listener; it only calls releaseLattice on the
     * given instance.
     */
    public static void callReleaseLattice(ErrorAdminActivity errorAdminActivity) {
        errorAdminActivity.releaseLattice();
    }

    public final void releaseLattice() {
        // latticeQrcode is appended unencoded as the qrCode query parameter; a null code is
        // appended as the text null.
        String urlString = "https://api-locker.example/campus/api/locker/app/grid/releaseLattices?qrCode=" + latticeQrcode;

        try {
            // The request is tagged with this activity and sent with ApiHelper's shared headers;
            // the callbacks ignore the reply, so success and failure look the same to the user.
            GetRequest<String> getRequest = OkGo.get(urlString).tag(this);
            getRequest.headers(ApiHelper.getHeaders()).execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);

                }
            });

        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.erroradminactivity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the lattice is released, the screen is closed, and returning true
        // keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseLattice();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
