/*
 * Settings menu that sends each row to its own screen, logs out, or closes. onClick maps the
 * clicked view id to a target activity and starts it, passing on this screen's "toptype" value
 * unchanged. The back and logout rows return early and start nothing.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.help.utils.ExitApplication;

/**
 * 设置 of the old version: the account, notification, privacy, place, QR code, feedback and about
 * screens, and logout. A "toptype" extra of 1 gives the top bar the college colour.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_setting);
        // Every id here gets this screen as its listener; an id added here without a case in
        // onClick falls to default and does nothing.
        int[] ids = {R.id.setting_back, R.id.setting_account, R.id.setting_notification,
                R.id.setting_permission, R.id.setting_place, R.id.setting_quickmark,
                R.id.setting_feedback, R.id.setting_about, R.id.setting_logout};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // getIntExtra gives -1 when the extra is absent; only the value 1 recolours the bar, and
        // any other value keeps the layout's colour.
        if (getIntent().getIntExtra("toptype", -1) == 1) {
            findViewById(R.id.rl_top).setBackgroundColor(getResources().getColor(R.color.college_top_color));
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null only on paths that return before the Intent is built.
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.setting_back:
                finish();
                return;
            case R.id.setting_account:
                target = AccountAndSecurityActivity.class;
                break;
            case R.id.setting_notification:
                target = MyNotificationActivity.class;
                break;
            case R.id.setting_permission:
                target = PermissionWhoSeeActivity.class;
                break;
            case R.id.setting_place:
                target = MinePlaceActivity.class;
                break;
            case R.id.setting_quickmark:
                target = MyQuickMarkActivity.class;
                break;
            case R.id.setting_feedback:
                target = SuggestionAndFeedBackActivity.class;
                break;
            case R.id.setting_about:
                target = AboutValraNex.class;
                break;
            case R.id.setting_logout:
                new ExitApplication(this).exit_and_logout();
                return;
            default:
                return;
        }
        Intent intent = new Intent(this, target);
        // Passes -1 on when this screen was started without the extra.
        intent.putExtra("toptype", getIntent().getIntExtra("toptype", -1));
        startActivity(intent);
    }
}
