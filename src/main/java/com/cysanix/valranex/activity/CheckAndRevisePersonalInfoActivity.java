/*
 * Shows the profile held in BaseApplication.baseInfoOfUserBean. The text fields and head image are
 * filled each time the screen resumes, so changes made in the edit screen appear on return.
 * changeLoveStateInfo posts one field to the server. Only when the answer's user_status is "1"
 * does it copy the value into the in-memory profile and the local database. The love row opens a
 * dialog from EditPersonalInfoActivity, bound to this screen's love-state text.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.bean.BaseInfoOfUserBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.db.PersonInfoDao;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看个人资料: the user's profile; the love state can be changed here (saved at once through
 * saveUserInfo), the rest in the edit screen.
 */
public class CheckAndRevisePersonalInfoActivity extends BaseActivity {

    /**
     * Kept as a field because both the love dialog and showInfo write to it.
     */
    private TextView mLoveState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_revise_personal_info);
        mLoveState = (TextView) findViewById(R.id.check_info_love_state);
        findViewById(R.id.check_info_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.check_info_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheckAndRevisePersonalInfoActivity.this, EditPersonalInfoActivity.class));
            }
        });
        findViewById(R.id.check_info_love_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditPersonalInfoActivity().showLoveSateDialog(mLoveState, CheckAndRevisePersonalInfoActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the profile on every resume, not only at creation.
        showInfo();
    }

    private void showInfo() {
        // Every field is read from the shared profile object. Null values show as empty text
        // through text(), and sex shows 男 for "1", 女 for "0" and nothing for any other value.
        BaseInfoOfUserBean user = BaseApplication.baseInfoOfUserBean;
        // Without a loaded profile, the fields keep their layout text and no image request is
        // made.
        if (user == null) {
            return;
        }
        ((TextView) findViewById(R.id.check_info_nickname)).setText("昵称：" + text(user.getNickname()));
        ((TextView) findViewById(R.id.check_info_sex)).setText("性别：" + ("1".equals(user.getSex()) ? "男" : "0".equals(user.getSex()) ? "女" : ""));
        ((TextView) findViewById(R.id.check_info_birthday)).setText("生日：" + text(user.getBirthday()));
        ((TextView) findViewById(R.id.check_info_school)).setText("学校：" + text(user.getUniversity()));
        ((TextView) findViewById(R.id.check_info_signature)).setText("签名：" + text(user.getPersonalprofile()));
        mLoveState.setText(text(user.getLove_state()));
        // The image URL is the server image base followed by headimgsrc; an empty or null path
        // leaves the view as it was.
        if (!TextUtils.isEmpty(user.getHeadimgsrc())) {
            BitmapHelper.getBitmapUtils().display((CircleImageView) findViewById(R.id.check_info_head),
                    CampusConfig.URL_SEARCH_IMAGE.concat(user.getHeadimgsrc()));
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /** 保存恋爱状态 */
    public void changeLoveStateInfo(final String loveState) {
        // Sends the logged-in phone as name, the cached token and the new love_state, with the
        // request tagged KEY_SAVEUSERINFO.
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(this));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(this));
        map.put("love_state", loveState);
        VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat(CampusConfig.KEY_SAVEUSERINFO),
                CampusConfig.KEY_SAVEUSERINFO, map, new VolleyListenerInterface(this,
                        VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Status "1" alone is not enough: with no profile in memory, the
                            // change is not recorded and the failure toast shows.
                            if ("1".equals(new JSONObject(result).optString("user_status"))
                                    && BaseApplication.baseInfoOfUserBean != null) {
                                // The in-memory profile is changed first, so the database update
                                // below stores the new value.
                                BaseApplication.baseInfoOfUserBean.setLove_state(loveState);
                                new PersonInfoDao(getApplicationContext()).updatePersonInfo(BaseApplication.baseInfoOfUserBean);
                                Toast.makeText(CheckAndRevisePersonalInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                        // Reached on any other status, on an answer that is not JSON, and on a
                        // missing profile.
                        Toast.makeText(CheckAndRevisePersonalInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network errors are only reported; the local profile is left unchanged.
                        Toast.makeText(CheckAndRevisePersonalInfoActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
