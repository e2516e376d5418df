/*
 * Handles the reply to RegActivity's checkphone request: on status 1 it keeps the reply and starts
 * the resend countdown, and otherwise it reports failure.
 */
package com.cysanix.valranex.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

class RegActivityCheckPhoneListener extends VolleyListenerInterface {

    final RegActivity activity;
    RegActivityCheckPhoneListener(RegActivity regactivity, Context context, Response.Listener listener, Response.ErrorListener errorListener, boolean isShowDialog) {
        super(context, listener, errorListener, isShowDialog);
        activity = regactivity;

    }

    @Override
    public void onError(VolleyError error) {
        // String concatenation turns the error into its text form, or into "null" if it is null.
        Toast.makeText(activity, error + "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String result) {
        JSONObject object = null;
        try {
            object = new JSONObject(result);
            // A reply without an integer status field throws JSONException and ends in the catch
            // with only a stack trace, so the user sees no toast.
            if (object.getInt("status") == 1) {// 验证码获取成功
                Toast.makeText(activity, "验证码获取成功，请注意验收查看！", Toast.LENGTH_LONG).show();
                activity.result = result;

                // Counts down 60000 ms with a tick every 500 ms; the task's onFinish shows the
                // button hidden below again.
                RegActivityMyCountTask countTask = new RegActivityMyCountTask(activity, 60000, 500);
                countTask.start();
                activity.mGetNumber.setVisibility(View.GONE);

                activity.mEndTimeTextView.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "验证码获取失败，请重新获取！", Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
