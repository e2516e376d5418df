/*
 * Shows a custom exit dialog over the held activity and, when the user confirms, logs the user out
 * and returns to the login screen. exit_and_logout calls myBuilder, which inflates the layout into
 * the shared CustomView field, so that field must be filled before the buttons are looked up. The
 * confirm button calls userLoginOut, which posts the cached phone and token to the logout URL. A
 * result of "1" then leads to LogOutTengxun, whose callbacks send a broadcast, start LoginActivity
 * and call killAll on the host. Those callbacks cast the activity to BaseActivity, so the host
 * must be one.
 */
package com.cysanix.valranex.help.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出程序
 */
public class ExitApplication {
    /**
     * Host activity used to show the dialog, send broadcasts and start LoginActivity; cast to
     * BaseActivity in the callbacks.
     */
    Activity m_activity;

    public ExitApplication(Activity m_activity) {
        this.m_activity = m_activity;
    }

    /**
     * Inflated dialog layout, null until myBuilder runs and replaced on each call.
     */
    private View CustomView;
    //--------------------------用户注销部分----------------------------------------
    //用户注销
    final void userLoginOut() {
        // Request body: the logged-in phone under "name" and the cached token under the key
        // BaseApplication.VOLLY_TOKEN.
        final Map<String, String> map = new HashMap<String, String>();
        //手机号
        map.put("name", BaseApplication.getLoginedPhone(m_activity));
        //登录Token
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(m_activity));
        // Posts asynchronously to CampusConfig.URL_USER + "logout" with the tag "logout"; the
        // callbacks below run after the response or a failure.
        VolleyHttpRequest.requestPost(m_activity, CampusConfig.URL_USER + "logout", "logout", map, new VolleyListenerInterface(m_activity,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true) {
            @Override
            public void onError(VolleyError error) {
                // On a network failure the user is still sent to the login screen: the broadcast
                // goes out first, then LoginActivity opens with CLEAR_TOP, then killAll runs on
                // the host.
                Intent intent=new Intent();
                intent.setAction("com.tengsen.activity.holder");
                m_activity.sendBroadcast(intent);

                Intent intent0 = new Intent(m_activity, LoginActivity.class);
                intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                m_activity.startActivity(intent0);
                ((BaseActivity)m_activity).killAll();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("app", "用户退出结果" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Only the string "1" counts as success. Any other value shows a toast and
                    // does no navigation. A missing "result" key makes getString throw, which
                    // lands in the catch below.
                    if (object.getString("result").equals("1")) {
                        Toast.makeText(m_activity, "注销成功", Toast.LENGTH_SHORT).show();
                        //腾讯注销
                        LogOutTengxun();
                    } else {
                        Toast.makeText(m_activity, "服务器异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A response that does not parse, or has no "result", sends the broadcast and
                    // opens LoginActivity, but does not call killAll.
                    Intent intent=new Intent();
                    intent.setAction("com.tengsen.activity.holder");
                    m_activity.sendBroadcast(intent);
                    Intent intent0 = new Intent(m_activity, LoginActivity.class);
                    intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    m_activity.startActivity(intent0);

                }
            }
        });
    }


    /**
     * Ends the TIM session; onError and onSuccess do the same navigation, so the login screen
     * opens whatever the outcome.
     */
    public void LogOutTengxun() {
        TIMManager.getInstance().logout(new TIMCallBack() {//登出操作
            @Override
            public void onError(int code, String desc) {
                Log.i("hehe", "logout失败————————code——————>" + code + "————————desc——————>" + desc);
                Intent intent=new Intent();
                intent.setAction("com.tengsen.activity.holder");
                m_activity.sendBroadcast(intent);
                Intent intent0 = new Intent(m_activity, LoginActivity.class);
                intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                m_activity.startActivity(intent0);
                ((BaseActivity)m_activity).killAll();
            }

            @Override
            public void onSuccess() {
                Log.i("hehe", "logout成功———>");
                Intent intent=new Intent();
                intent.setAction("com.tengsen.activity.holder");
                m_activity.sendBroadcast(intent);
                Intent intent0 = new Intent(m_activity, LoginActivity.class);
                intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                m_activity.startActivity(intent0);
                ((BaseActivity)m_activity).killAll();
            }
        });
    }
//-----------------------------------------------------------------------------------------------

    public void exit_and_logout() {

        // myBuilder fills CustomView, and show() creates the window; only after that does
        // getWindow() return a window whose content can be replaced.
        final AlertDialog dialog = myBuilder().show();
        DisplayMetrics dm = new DisplayMetrics();
        m_activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        //4.0.3.将自定义dialog的view加入到dialog中
        dialog.getWindow().setContentView(CustomView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //4.0.4.设置宽高
        lp.width = (width / 9) * 7;
        dialog.getWindow().setAttributes(lp);
        //5.2、取消flag
        dialog.setCanceledOnTouchOutside(true);

        // This button finishes the host and kills all activities without sending any logout
        // request.
        Button btn_cancelDelFamily = (Button) CustomView.findViewById(R.id.btn_cancelDelFamily);
        btn_cancelDelFamily.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                m_activity.finish();
                new BaseActivity().killAll();

            }
        });
        Button btn_okDelFamily = (Button) CustomView.findViewById(R.id.btn_okDelFamily);
        btn_okDelFamily.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The request is asynchronous, so finish() and dismiss() run before any response
                // arrives; the callbacks still use m_activity.
                userLoginOut();
                m_activity.finish();
                dialog.dismiss();
            }
        });
        ImageView iv_Dismiss = (ImageView) CustomView.findViewById(R.id.iv_Dismiss);
        iv_Dismiss.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close icon only dismisses the dialog and leaves the session untouched.
                dialog.dismiss();
            }
        });

    }

    //4、定义一个自定义dialog
    protected Builder myBuilder() {
        //4.0.1.获取LayoutInflater
        LayoutInflater inflater = m_activity.getLayoutInflater();
        //4.0.2.通过LayoutInflater的inflate()创建view对象
        //1参数：xml实例化表单项的布局文件的id
        //2参数：在该布局文件中，最外层的布局的LayoutParams定义
        Builder builder = new AlertDialog.Builder(m_activity);
        // A null root means the outer layout's layout parameters are not applied; the caller sets
        // the width itself after show().
        CustomView = inflater.inflate(R.layout.popwindow_cancel_save, null);
        builder.create();
        return builder;
    }
}
