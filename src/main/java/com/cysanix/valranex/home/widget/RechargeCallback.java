/*
 * Handles the reply to the recharge POST sent by AppPayCZKDialog, acting directly on that dialog's
 * public fields. A body whose code is 1000 fires the dialog's RechargeListener and then dismisses
 * it. Any other code hides the loader and shows the constructor's message on a greyed submit
 * button.
 */
package com.cysanix.valranex.home.widget;

import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.LogUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;


import org.json.JSONObject;

public class RechargeCallback extends StringCallback {
    private final AppPayCZKDialog dialog;
    private final String message;

    public RechargeCallback(AppPayCZKDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onError(Response<String> response2) {
        super.onError(response2);
        LogUtils.log("");
    }

    @Override
    public void onSuccess(Response<String> response2) {
        LogUtils.log("");
        try {
            JSONObject resultData = new JSONObject(response2.getBody());
            int code = resultData.getInt("code");
            if (code == 1000) {
                dialog.listener.onRechargeSuccess();
                dialog.dismiss();
            } else {
                // Unlike the greyed state set in AppPayCZKDialog, submit stays enabled here, so
                // the user can tap it again.
                dialog.submit.setBackgroundResource(R.drawable.submit_btn_enabled_false4);
                dialog.submit.setTextColor(AppPayCZKDialog.contextOf(dialog).getResources().getColor(R.color.black_99));
                dialog.submit.setText(message);
                dialog.czkloading.setAnimation(null); // 清除动画
                dialog.czkloading.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }

}
