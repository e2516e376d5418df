/*
 * Shows a payment result screen chosen by the PAYFALSE extra. When that extra is empty, a success
 * view counts down once per second, then opens OpenLockTakeActivity or QuLockTakeActivity with the
 * same latticeQrcode and finishes itself. Otherwise a failure view is shown and no timer is
 * started. Each timer tick runs its work on the UI thread.
 */
package com.cysanix.valranex.zhgz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.h5web.utils.StringUtils2;

import java.util.Timer;
import java.util.TimerTask;

public class PayTrueActivity extends BaseActivity {


    @BindView(R.id.text)
    public TextView text;
    @BindView(R.id.image)
    public ImageView image;
    /**
     * Created only on the success path and cancelled when countdown reaches zero.
     */
    public Timer timer;
    /**
     * Ticks start after 1 s and repeat every 1 s. Starting from 4, the label shows 3, 2, 1 and
     * then 0, and navigation happens on the fourth tick, about four seconds in.
     */
    public int countdown = 4;//确保初始值
    public String payFalse;
    public String latticeQrcode;
    public String type;
  @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled without calling super and without finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StringUtils2.isEmpty(payFalse);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.paytrueactivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            payFalse = getIntent().getStringExtra("PAYFALSE");
            if (StringUtils2.isEmpty(payFalse)) {
                initToolbar(true, false, "支付成功", "", 0, 0);
                latticeQrcode = getIntent().getStringExtra("latticeQrcode");
                type = getIntent().getStringExtra("type");
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Running on the UI thread keeps countdown and the view updates on the
                        // main thread. The null check skips the label once the bindings are
                        // cleared.
                        runOnUiThread(() -> {
                            countdown--;
                            if (text != null) {
                                text.setText("支付成功" + countdown + "秒内跳转至智慧格子代存开锁界面");
                            }
                            if (countdown <= 0) {
                                countdown = 0;
                                timer.cancel();
                                // An empty or absent type extra opens OpenLockTakeActivity; any
                                // other value opens QuLockTakeActivity.
                                if (StringUtils2.isEmpty(type)) {
                                    Intent intent = new Intent(PayTrueActivity.this.mActivity, OpenLockTakeActivity.class);
                                    intent.putExtra("latticeQrcode", latticeQrcode);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(PayTrueActivity.this.mActivity, QuLockTakeActivity.class);
                                    intent.putExtra("latticeQrcode", latticeQrcode);
                                    startActivity(intent);
                                }
                                finish();
                            }

                        });
                    }



                }, 1000, 1000);
                image.setImageResource(R.mipmap.paymentsuccess);

            } else {
                initToolbar(true, true, "支付失败", "", 0, 0);
                // The failure path clears the label and shows the failure image. No timer is
                // created, so timer stays null.
                text.setText("");
                image.setImageResource(R.mipmap.paymentfail);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


}
