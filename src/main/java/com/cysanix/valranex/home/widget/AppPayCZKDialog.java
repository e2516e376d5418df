/*
 * Shows a recharge-card confirmation dialog built from the JSON string payInfo. onCreateView()
 * inflates apppayczkdialog and binds the views, and setUiBeforShow() then parses payInfo, fills the
 * card, amount, account and campus fields and wires the buttons, so onCreateView() must run first.
 * Submit starts a spinning loader and posts the card and order numbers. RechargeCallback then
 * either reports to RechargeListener and dismisses, or greys the button with the business message.
 * The public view fields are shared with RechargeCallback, which changes them directly.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;

import app.config.ApiHelper;
import com.lzy.okgo.OkGo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AppPayCZKDialog extends BaseDialog<AppPayCZKDialog> {

    @BindView(R.id.progress_text)
    public TextView progressText;
    @BindView(R.id.czkguanbi)
    public ImageView czkguanbi;
    @BindView(R.id.kahao)
    public TextView kahao;
    @BindView(R.id.zhanghu)
    public TextView zhanghu;
    @BindView(R.id.quyu)
    public TextView quyu;
    @BindView(R.id.submit)
    public Button submit;
    @BindView(R.id.czkloading)
    public ImageView czkloading;
    @BindView(R.id.jine)
    public TextView jine;

    /**
     * Set once in the constructor; RechargeCallback calls it only when the server answers with
     * code 1000.
     */
    public RechargeListener listener;

    /**
     * setUiBeforShow() reads cradNo, rechargeOrderNum, businessMsg and cardMoney from it as strings
     * and businessCode as an int.
     */
    public String payInfo;

    public AppPayCZKDialog(Context context, String payinfo, RechargeListener listener) {
        super(context);
        this.payInfo = payinfo;
        this.listener = listener;
    }


    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, R.layout.apppayczkdialog, null);
        ButterKnife.bind(this, inflate);
        // Back presses and outside taps never close the dialog; only the close icon or a code-1000
        // reply dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        try {
            // A missing key or non-JSON payInfo throws here, and setUiBeforShow() ends before any
            // click listener is set or any text is filled.
            JSONObject jsonObject = new JSONObject(payInfo);
            String cradNo = jsonObject.getString("cradNo");
            String rechargeOrderNum = jsonObject.getString("rechargeOrderNum");
            int businessCode = jsonObject.getInt("businessCode");
            String businessMsg = jsonObject.getString("businessMsg");
            String cardMoney = jsonObject.getString("cardMoney");

            czkguanbi.setOnClickListener(v -> onCloseClicked(v));

            // Any other code locks the dialog before a request can be made: submit is greyed,
            // shows businessMsg and is disabled, and the loader is hidden.
            if (businessCode != 1000) {
                submit.setBackgroundResource(R.drawable.submit_btn_enabled_false4);
                submit.setTextColor(mContext.getResources().getColor(R.color.black_99));
                submit.setText(businessMsg);
                czkloading.setAnimation(null); // 清除动画
                czkloading.setVisibility(View.INVISIBLE);
                submit.setEnabled(false);
            }

            submit.setOnClickListener(v -> submitRecharge(businessCode, cradNo, rechargeOrderNum, businessMsg, v));

            zhanghu.setText(SPUtils.getInstance().getString("user_account", ""));
            quyu.setText(SPUtils.getInstance().getString("campus_ame", ""));
            kahao.setText(cradNo);
            jine.setText(cardMoney);
        } catch (Exception e) {

        }
    }

    public void onProgressChanged(int progress) {


    }

    /**
     * Gives the recharge callback access to the dialog's context.
     */
    public static Context contextOf(AppPayCZKDialog dialog) {
        return dialog.mContext;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void submitRecharge(int businessCode, String cradNo, String rechargeOrderNum, String businessMsg, View v) {
        submit.setText("");
        czkloading.setVisibility(View.VISIBLE);
        startLoadingAnimation(); // 开始旋转动画
        if (businessCode == 1000) {
            try {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("cardNo", cradNo);
                    jsonObject.put("rechargeOrderNum", rechargeOrderNum);
                } catch (Exception e) {

                }
                // businessMsg goes to RechargeCallback, which shows it on the button when the
                // reply code is anything but 1000.
                OkGo.post("https://recharge.example/service/client/rechargeOrder/recharge/card/recharge")
                        .upRequestBody(RequestBody.create(MediaType.parse("params"), jsonObject.toString()))
                        .headers(ApiHelper.getHeaders())
                        .execute(new RechargeCallback(AppPayCZKDialog.this, businessMsg));
            } catch (Exception e) {

            }

        } else {
            submit.setBackgroundResource(R.drawable.submit_btn_enabled_false4);
            submit.setTextColor(mContext.getResources().getColor(R.color.black_99));
            submit.setText(businessMsg);
            czkloading.setAnimation(null); // 清除动画
            czkloading.setVisibility(View.INVISIBLE);
            submit.setEnabled(false);
        }
    }

    public final void startLoadingAnimation() {
        // 创建一个旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 3600000, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(5000000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        czkloading.startAnimation(rotate);
    }

    public interface RechargeListener {
        void onRechargeSuccess();
    }

}
