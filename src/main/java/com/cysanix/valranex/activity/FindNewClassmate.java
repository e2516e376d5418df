/*
 * Shows a list of recommended classmates fetched from the friendRecommend endpoint, loading once
 * on creation and again each time the change button is pressed. onCreate must build the empty list
 * and adapter before the first request, because the success handler hands the result to that
 * adapter. The issearchflag field blocks a new button-triggered request while one is in flight.
 * Every completion path (success, bad status, network error or exception) clears it again.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.adapter.other.NewClassmateListAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.hotspotandnewclassmate.RecommendFriendBean;
import com.cysanix.valranex.bean.hotspotandnewclassmate.RecommendStrings;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindNewClassmate extends BaseActivity {
    private ImageView back;
    private ListView new_classsmate_list;
    List<RecommendFriendBean> re_List;
    NewClassmateListAdapter adapter;
    private Button mChangeFriendbtn;
    /**
     * True from the moment a request is sent until its response has been handled.
     */
    boolean issearchflag = false;

    private void bindListener() {
        back.setOnClickListener(mListener);
        mChangeFriendbtn.setOnClickListener(mListener);
    }

    private void initViews() {
        back = (ImageView) findViewById(R.id.new_classsmate_back);
        new_classsmate_list = (ListView) findViewById(R.id.new_classsmate_list);
        mChangeFriendbtn = (Button) findViewById(R.id.change_friend_btn);
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.new_classsmate_back:

                    finish();
                    break;

                case R.id.change_friend_btn:
                    // Presses made while a request is pending are ignored, not queued.
                    if (!issearchflag) {
                        getNewClassmate();
                    }
                    break;
            }
        }
    };

    public void getNewClassmate() {
        issearchflag = true;
        Map<String, String> map = new HashMap<String, String>();
        // Only the logged-in phone and cached token are sent; nothing else narrows the
        // recommendations.
        map.put("name", BaseApplication.getLoginedPhone(FindNewClassmate.this));
        map.put("token", BaseApplication.getCacheToken(FindNewClassmate.this));

        VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat("friendRecommend"), "friendRecommend", map, new VolleyListenerInterface(this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                issearchflag = false;
                Toast.makeText(FindNewClassmate.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("app", "FindNewClassmate---->>" + result);

                try {
                    RecommendStrings strings = new Gson().fromJson(result, RecommendStrings.class);
                    // A user_status of "1" means the list is usable; any other status only shows a
                    // toast and keeps the list already displayed.
                    if (strings.getUser_status().equals("1")) {
                        re_List = strings.getRecommend_list();
                        Log.i("app", "好友的列表的数量---->>>" + re_List.size());
                        // Null entries are removed in place, and stepping i back after a removal
                        // rechecks the index the next element slid into. For [a, null, null, b],
                        // both nulls go and [a, b] remains.
                        for (int i = 0; i < re_List.size(); i++) {
                            if (re_List.get(i) == null) {
                                re_List.remove(i);
                                i--;
                            }
                        }
                        adapter.changeListData(re_List);
                    } else {
                        Toast.makeText(FindNewClassmate.this, "探索失败！", Toast.LENGTH_SHORT).show();
                    }
                    issearchflag = false;
                } catch (Exception e) {
                    // If parsing fails or the list is missing, the exception is swallowed and the
                    // flag is cleared so the button works again.
                    issearchflag = false;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_classsmate_layout);
        initViews();
        bindListener();
        // Built before the first request so the adapter exists when the response arrives.
        re_List = new ArrayList<RecommendFriendBean>();
        adapter = new NewClassmateListAdapter(this, re_List);
        new_classsmate_list.setAdapter(adapter);
        getNewClassmate();
    }
}
