/*
 * Collects a name and a description for a new album and posts them to the server's createGallery
 * endpoint. A TextWatcher on the name field keeps the canConfirm flag and the confirm text color
 * in step: white and enabled after any edit, light grey and disabled when the name is empty or
 * only whitespace. Tapping confirm while enabled shows a toast and sends the request with the
 * logged-in phone, the cached token, the two texts and a privacy value of "1". onCreate must
 * attach the watcher before it clears the name field, so that the initial state starts out
 * disabled.
 */
package com.cysanix.valranex.activity;


import com.cysanix.valranex.R;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AddNewAblumActivity extends Activity {

    private ImageView back;
    TextView confirm;
    EditText name;
    EditText description;
    /*判断确定按钮是否有效*/
    Boolean canConfirm = true;

    private void bindListener() {
        back.setOnClickListener(mListener);
        confirm.setOnClickListener(mListener);
        /*给EditText添加监听事件*/
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*设置确定按钮变为可点击，颜色变为白色*/
                confirm.setTextColor(Color.WHITE);
                canConfirm = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                /*当相册名称没有文字时，设置确定文字变为浅灰色*/
                if (name.getText().length() == 0 || name.getText().toString().trim().length() == 0) {
                    confirm.setTextColor(Color.rgb(220, 220, 220)); //浅灰色
                    canConfirm = false;
                }
            }
        });

    }

    private void initViews() {

        back = (ImageView) findViewById(R.id.img_back_add_ablum);
        name = (EditText) findViewById(R.id.et_add_ablum_name);
        description = (EditText) findViewById(R.id.et_add_ablum_description);
        confirm = (TextView) findViewById(R.id.tv_add_ablum_confirm);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_back_add_ablum:
                    AddNewAblumActivity.this.finish();
                    break;
                case R.id.tv_add_ablum_confirm:
                    // When canConfirm is false the tap is ignored without any message.
                    if (canConfirm) {
                        Toast.makeText(getApplicationContext(), "确定添加相册", Toast.LENGTH_SHORT).show();
                        createGallery(name.getText().toString(), description.getText().toString());
                    }

                    break;
            }
        }
    };

    public void createGallery(String galleryName, String galleryDescription) {
        /*请求参数*/
        Map<String, String> params = new HashMap<>();
        // The "name" field carries the logged-in phone number as the account, while the album name
        // goes under "gname".
        params.put("name", BaseApplication.getLoginedPhone(AddNewAblumActivity.this));
        params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(AddNewAblumActivity.this));
        params.put("gname", galleryName);
        params.put("description", galleryDescription);
        params.put("privacy", "1");

        // The endpoint is the CampusConfig user base URL plus "createGallery"; the string
        // "createGallery" passed before params is handed to requestPost as a separate argument.
        VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat("createGallery"), "createGallery", params, new VolleyListenerInterface(AddNewAblumActivity.this,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, true) {
            @Override
            public void onSuccess(String result) {
                try {
                    // The response body is parsed as a JSON object; a body that is not valid JSON
                    // lands in the catch and is only logged.
                    JSONObject jsonObject = new JSONObject(result);
                    Gson gson = new Gson();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_ablum);
        initViews();
        bindListener();
        // TextView.setText notifies the attached watchers even for empty text, so this call runs
        // afterTextChanged with length 0 and starts confirm grey with canConfirm false; this
        // depends on bindListener having run first.
        name.setText("");//设置EditText内容为空
    }
}
