/*
 * Shows the logged-in account and lets the user open a change-password dialog. onCreate inflates
 * the layout, finds the views (which may also recolor the title bar), then attaches one shared
 * click listener that dispatches on the view id. The account text comes from
 * BaseApplication.baseInfoOfUserBean, with a fixed message when it has no mobile number.
 */
package com.cysanix.valranex.activity;


import com.cysanix.valranex.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.help.utils.ChangePassWordDialog;

/*
* 账号与安全；
* */
public class AccountAndSecurityActivity extends Activity{

    private ImageView back; //返回
    private RelativeLayout change_password;//更改密码
    private TextView account;//账号

    private void bindListener() {
        back.setOnClickListener(mListener);
        change_password.setOnClickListener(mListener);
    }


    private void initViews() {
       back = (ImageView) findViewById(R.id.img_back_account_security);
        change_password = (RelativeLayout) findViewById(R.id.account_change_password);
        account = (TextView) findViewById(R.id.tv_account_detail);
        // Called after the title layout is inflated and the views are found, because setTopType
        // looks up rl_layout_title_account.
        setTopType();
    }

    /**
     * Shared by both clickable views; ids other than the two cases are ignored.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_back_account_security:
                    AccountAndSecurityActivity.this.finish();
                    break;
                case R.id.account_change_password:
                    // A new dialog object is built on each click and given this activity as its
                    // context.
                    new ChangePassWordDialog(AccountAndSecurityActivity.this).change_password();
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        initViews();
        bindListener();
        // Only a null mobile number falls back to the message; an empty string is shown as it is,
        // so the field appears blank.
        if (BaseApplication.baseInfoOfUserBean.getMobilenum() != null) {
            account.setText(BaseApplication.baseInfoOfUserBean.getMobilenum());
        } else
            account.setText("未获取到当前账号");
    }

    /**
     * 设置顶部标题栏的背景色
     */
    private void setTopType()
    {
        Intent intent = getIntent();
        int topType = intent.getIntExtra("toptype",-1); //之前界面的传值查看判断
        // Only the value 1 recolors the bar; a missing extra gives -1 and keeps the layout color.
        if (topType == 1) {
            RelativeLayout titleRl = (RelativeLayout) findViewById(R.id.rl_layout_title_account);
            titleRl.setBackgroundColor(getResources().getColor(R.color.native_color));
        }
    }
}
