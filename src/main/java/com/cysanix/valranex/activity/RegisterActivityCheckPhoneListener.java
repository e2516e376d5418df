/*
 * Handles the reply to RegisterActivity's checkphone request by branching on the JSON status: 1
 * moves on to code entry, 0 reports a failed send and 2 reports an existing user.
 */
package com.cysanix.valranex.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterActivityCheckPhoneListener extends VolleyListenerInterface {

    final RegisterActivity activity;
    /**
     * Holds the number as it was sent with the request, so the next screen gets that number even
     * if the field is edited while the request runs.
     */
    private final String phone;
    RegisterActivityCheckPhoneListener(RegisterActivity registerActivity, Context context, Response.Listener listener, Response.ErrorListener errorListener, boolean isShowDialog, String phone) {
        super(context, listener, errorListener, isShowDialog);
        activity = registerActivity;
        this.phone = phone;
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("app", error.toString());
        Toast.makeText(activity, "网络好像有问题诶", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String result) {
        Log.i("app", result.toString());
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            if (object.getInt("status") == 1) {// 验证码获取成功
                Toast.makeText(activity, "验证码获取成功，请注意验收查看！", Toast.LENGTH_SHORT).show();
                activity.result = result;

                Intent intent = new Intent(activity, InputIdentifyingCode.class);
                // The next screen receives the number under the extra key "num".
                intent.putExtra("num", phone);

                activity.startActivity(intent);


            } else if (object.getInt("status") == 0) {
                Toast.makeText(activity, "验证码获取失败，请重新获取！", Toast.LENGTH_SHORT).show();
            } else if (object.getInt("status") == 2) {
                Toast.makeText(activity, "该用户已经存在啦", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A missing or non-integer status ends here with only a stack trace.
            e.printStackTrace();
        }
    }
}
