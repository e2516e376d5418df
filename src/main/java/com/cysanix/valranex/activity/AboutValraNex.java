/*
 * Shows an about screen with the app's version name, a back button and a link that opens the user
 * agreement page in TureToHtmlActivity. onCreate inflates the layout, init looks up the views and
 * binds their clicks, then setTopType may recolor the title bar. The title bar is recolored only
 * when the launching intent carries the extra "toptype" with the value 1.
 */
package com.cysanix.valranex.activity;


import com.cysanix.valranex.R;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.config.CampusConfig;

public class AboutValraNex extends BaseActivity {

    private TextView about_tv_versionName;
    private SharedPreferences preferences;
    private ImageView about_back;//返回
    private TextView mUserAgreementTv;//用户协议

    /**
     * 获取当前程序的版本名
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String versionName = "";
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int versionCode = packInfo.versionCode;
            versionName = packInfo.versionName;
            System.out.println("versionName=" + versionName
                    + ";versionCode=" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void init() {
        about_tv_versionName = (TextView) findViewById(R.id.about_tv_versionName);
        about_back = (ImageView) findViewById(R.id.about_imageView_back);
        mUserAgreementTv = (TextView) findViewById(R.id.user_agreement);
        about_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutValraNex.this.finish();
            }
        });
        about_tv_versionName.setText("平行校园 :" + getVersionName());
        preferences = getSharedPreferences("Update", MODE_PRIVATE);
        //用户协议
        mUserAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement address is built by appending a fixed path to the CampusConfig
                // base URL, and it is passed on together with a title as intent extras.
                String url = CampusConfig.URL_SEARCH_IMAGE.concat("service/agreement.html");
                Intent intent = new Intent(AboutValraNex.this, TureToHtmlActivity.class);
                intent.putExtra("url", url);//传输数据
                intent.putExtra("title", "平行校园用户使用条款");
                startActivity(intent);
            }
        });
    }

    /**
     * 设置顶部标题栏的背景色
     */
    private void setTopType() {
        Intent intent = getIntent();
        // A missing extra gives -1 and any value other than 1 leaves the layout's default color;
        // this has to run after setContentView, or findViewById returns null.
        if (intent.getIntExtra("toptype", -1) == 1) {
            RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.rl_layout_title);
            titleRl.setBackgroundColor(getResources().getColor(R.color.native_color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_pc);
        init();
        setTopType();

    }

}
