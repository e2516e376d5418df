/*
 * Launch step that, in onCreate, opens WelComeActivity and closes itself.
 */
package com.cysanix.valranex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class JudgeMainActivity extends BaseActivity {

    private Handler mHandler;

    private void goLoginNewActivity() {
        Intent intent = new Intent();
        intent.setClass(this, WelComeActivity.class);
        startActivity(intent);
        finish();
    }


    private void judgeToneActivity() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", BaseApplication.getLoginedPhone(getApplicationContext()));
        params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(getApplicationContext()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing right after starting the welcome screen removes this activity from the back
        // stack, so Back from the welcome screen does not return here.
        startActivity(new Intent(this, WelComeActivity.class));
        finish();
    }

    private void initView1() {
        judgeToneActivity();


    }

}
