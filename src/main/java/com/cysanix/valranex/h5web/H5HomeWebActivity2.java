/*
 * Shows the user's pay code at full brightness as a Code 128 bar code, a QR code and plain text,
 * with the unpaid-order panel below. initView wires the refresh, enlarge and dismiss taps, asks
 * the server for the code and builds the panel. loadCode sends a tagged GET; on code 1000 showCode
 * stores the text and draws both images, and otherwise a toast shows the server's message or a
 * fixed failure text. The enlarged bar code appears only once a code is held, and onResume
 * rechecks the order.
 */
package com.cysanix.valranex.h5web;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.utils.QrCodeGenerator;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.coupon.SelectCouponAndCreditView;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.widget.CarouselView;
import com.cysanix.valranex.home.widget.CommonAdView;

import org.json.JSONObject;

import app.config.ApiHelper;

/**
 * The user's pay code, as a bar code and a QR code of the dynamic code the server gives the
 * account (refreshed on demand; a tap on the bar code shows it large), at full brightness, over the
 * panel of the user's unpaid order. Opened from the H5 pages (JsBridge.showPayCode) and the
 * container's code icon.
 */
public class H5HomeWebActivity2 extends BaseActivity {
    public ImageView barCodeBg;
    public RelativeLayout top2;
    public TextView showBig2;
    public RelativeLayout relactasdas2;
    public ImageView barCode;
    public RelativeLayout relactasdas;
    public RelativeLayout relatCode;
    public ImageView showBigimage;
    public LinearLayout showBig;
    public ImageView barCodeRefresh;
    public CommonAdView common_ad;
    public ImageView xianshitima;
    public RelativeLayout Realtxianshitima;
    public LinearLayout linear;
    public ImageView image;
    public TextView payableMoney;
    public LinearLayout toumingdu;
    public TextView serviceName;
    public TextView createAt;
    public TextView orderNumber;
    public TextView areaName;
    public TextView equipmentNum;
    public TextView equipmentPosition;
    public LinearLayout showHideen;
    public ImageView showhidenImg;
    public RelativeLayout showhidenRelat;
    public LinearLayout addPay;
    public CarouselView itemview;
    public TextView dantiaolunbo;
    public LinearLayout shanchu;
    public RelativeLayout lunxun;
    public AppCompatButton nextSubmit;
    public LinearLayout linearDataList;
    public LinearLayout orderPay;
    public SelectCouponAndCreditView svCoupon;

    /** The dynamic code shown; "" until the server gives one. */
    public String code = "";
    OrderPayPanel panel;

    @Override
    public int getLayoutId() {
        return R.layout.h5homewebactivity2;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(true, true, getString(R.string.h5_pay_code_title), "", 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full brightness for this window only, so scanners can read the codes.
        lp.screenBrightness = 1f;
        getWindow().setAttributes(lp);
        barCodeRefresh.setOnClickListener(v -> {
            // A refresh runs only when ClickUtils.canClick returns true.
            if (ClickUtils.canClick()) {
                loadCode();
            }
        });
        barCode.setOnClickListener(v -> showBigCode());
        showBig.setOnClickListener(v -> showBig.setVisibility(View.GONE));
        // The first request goes out at once. Until it succeeds code stays "" and a tap on the bar
        // code does nothing.
        loadCode();
        panel = new OrderPayPanel(this, getWindow().getDecorView());
        panel.checkUnpaidOrder();
    }

    /** Asks the server for the account's dynamic code and draws it. */
    public void loadCode() {
        // tag(this) marks the request with this screen, so OkGo can cancel it by that tag. The
        // account comes from SPUtils under "user_account".
        OkGo.<String>get("https://portal.example/dcxy/app/homepage/campus/getDynamicCode?account="
                        + SPUtils.getInstance().getString("user_account"))
                .tag(this)
                .headers(ApiHelper.getHeaders())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            ApiHelper.checkResponse(response.body(), mActivity);
                            JSONObject json = new JSONObject(response.body());
                            // Only 1000 counts as success, with the code text in "data". A body
                            // that is not JSON or lacks these fields ends in the catch and shows
                            // the fixed failure toast.
                            if (json.getInt("code") == 1000) {
                                showCode(json.getString("data"));
                            } else {
                                showToast(json.getString("msg"));
                            }
                        } catch (Exception e) {
                            showToast("付款码加载失败，请点击刷新");
                        }
                    }
                });
    }

    public void showCode(String code) {
        // Kept so that showBigCode can redraw the same text at a larger size.
        this.code = code;
        // When the text cannot be encoded, barCodeBitmap returns null and the image is cleared.
        barCode.setImageBitmap(barCodeBitmap(code, 600, 160));
        image.setImageBitmap(QrCodeGenerator.getInstance().createQrCode(code));
        showBig2.setText(code);
    }

    /** The bar code large, across the screen. */
    public void showBigCode() {
        // Nothing happens before the first code has arrived.
        if (code.isEmpty()) {
            return;
        }
        showBigimage.setImageBitmap(barCodeBitmap(code, 1000, 300));
        showBig.setVisibility(View.VISIBLE);
    }

    /** A width x height black-on-white Code 128 bar code of the text, or null when it cannot be drawn. */
    public static Bitmap barCodeBitmap(String text, int width, int height) {
        try {
            // encode throws for text Code 128 cannot encode; the catch then returns null.
            BitMatrix matrix = new Code128Writer().encode(text, BarcodeFormat.CODE_128, width, height);
            // Row-major layout, one pixel per matrix cell: with width 600, the cell (5, 2) lands
            // at index 2 × 600 + 5 = 1205.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }

    public void onClick(View v) {
        // Only the submit button is handled.
        if (v.getId() == R.id.nextSubmit) {
            panel.submit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from paying, the order shown may have changed, so it is fetched again.
        if (panel != null && panel.payOrderModel != null) {
            panel.checkUnpaidOrder();
        }
    }
}
