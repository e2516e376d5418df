/*
 * Handles the reply to RegActivity's register request: it shows the raw reply, then closes the
 * form when the JSON status is 1 and reports failure otherwise.
 */
package com.cysanix.valranex.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

class RegActivityRegListener extends VolleyListenerInterface {
    final RegActivity activity;

    RegActivityRegListener(RegActivity regactivity, Context context, Response.Listener listener, Response.ErrorListener errorListener, boolean isShowDialog) {
        super(context, listener, errorListener, isShowDialog);
        activity = regactivity;
    }

    /**
     * Left empty, so a failed request produces no message from this listener.
     */
    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onSuccess(String result) {
        if(result != null){
            try{
                // This toast comes before parsing, so even a reply that is not valid JSON is
                // displayed once.
                Toast.makeText(activity, "结果" + result, Toast.LENGTH_LONG).show();

                JSONObject json = new JSONObject(result);
                if(1 == json.getInt("status")){
                    Toast.makeText(activity, "注册成功！！", Toast.LENGTH_LONG).show();
                    // Finishing removes the form, and the user returns to the activity beneath it
                    // on the back stack.
                    activity.finish();
                }else{
                    Toast.makeText(activity, "注册失败！！", Toast.LENGTH_LONG).show();
                }
            }catch(JSONException e){
                e.printStackTrace();
            }
        }
    }
}
