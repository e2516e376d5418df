/*
 * Handles clicks on the sign-up screen. Back closes it, and the clause and privacy links open
 * TureToHtmlActivity with a page URL and a title. The code button runs a chain of checks before
 * RegisterActivity.getCode is called.
 */
package com.cysanix.valranex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.config.CampusConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RegisterActivityClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterActivityClickListener(RegisterActivity registerActivity)
    {
        activity = registerActivity;
    }

    @Override
    public void onClick(View v) {
        boolean isMObile = false;
        switch (v.getId()) {
            case R.id.id_btn_regitst_back:
                activity.finish();
                break;
            case R.id.get_yzm:
                // Clicks are ignored while canClick is false, which RegisterActivityTextWatcher
                // keeps for an empty or blank field.
                if (activity.canClick) {
                    String phoneNumString = activity.register_user_name.getText().toString();
                    // Same pattern as RegisterActivity.mobileMumVerify: 11 digits starting with
                    // 13, 14, 15 (but not 154), 17 or 18.
                    Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}$");
                    Matcher m = p.matcher(phoneNumString);
                    isMObile = m.matches();
                    if (isMObile) {
                        if (activity.mCheckBox.isChecked()) {
                            activity.get_yzm.setImageResource(R.drawable.get_yzm_1);
                            // Stored in a static field of SetPersonalPassword, so that class can
                            // still reach the number after this screen is gone.
                            SetPersonalPassword.phone_num = activity.register_user_name.getText().toString();
                            activity.getCode();
                        } else {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                            dialog.setTitle("温馨提示");
                            dialog.setMessage("请阅读并同意使用条款");
                            // A null listener means the button only dismisses the dialog; no
                            // request is sent until the box is checked.
                            dialog.setPositiveButton("确定", null);
                            dialog.create().show();
                        }

                    } else {
                        Toast.makeText(activity.getApplicationContext(), "输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                break;
            case R.id.clause:
                // 平行校园行使条款
                String clause_Url = CampusConfig.URL_SEARCH_IMAGE + "service/agreement.html";
                Intent clauseIntent = new Intent(activity, TureToHtmlActivity.class);
                // The URL and title travel as the "url" and "title" extras, and the privacy case
                // below builds its page from the same base in the same way.
                clauseIntent.putExtra("url", clause_Url);
                clauseIntent.putExtra("title", "平行校园用户使用条款");
                activity.startActivity(clauseIntent);
                break;
            case R.id.privacy:
                // 隐私保密政策
                String Privacy_Url = CampusConfig.URL_SEARCH_IMAGE + "service/privacy.html";
                Intent privacyIntent = new Intent(activity, TureToHtmlActivity.class);
                privacyIntent.putExtra("url", Privacy_Url);
                privacyIntent.putExtra("title", "平行校园用户隐私政策");
                activity.startActivity(privacyIntent);
                break;
            default:
                break;
        }
    }
}
