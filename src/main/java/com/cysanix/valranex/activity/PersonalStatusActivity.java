/*
 * Loads the user's statements page by page through getStatus, which the XListView's refresh and
 * load-more gestures reach through onRefresh and onLoadMore. Page 1 replaces the list, and later
 * pages append to it. mPage moves only when a page comes back with items, so load more asks for
 * the page after the last one that had data. The header shows the nickname and head image of the
 * in-memory profile, if loaded.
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
import com.cysanix.valranex.adapter.other.PersonalCenterAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.bean.personalStatus.PersonalStatusBean;
import com.cysanix.valranex.bean.personalStatus.PersonalStatusStrings;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的动态: the logged-in user's own statements (personalStatus), a page at a time; the post
 * button opens the status editor.
 */
public class PersonalStatusActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView mListView;
    private TextView mEmptyView;
    private PersonalCenterAdapter mAdapter;
    /**
     * The same list object is handed to the adapter and filled in place.
     */
    private final List<PersonalStatusBean> mStatusList = new ArrayList<PersonalStatusBean>();
    /**
     * Last page that returned items; starts at 1 because onCreate asks for page 1.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_status);
        mListView = (XListView) findViewById(R.id.personal_status_list);
        mEmptyView = (TextView) findViewById(R.id.personal_status_empty);
        findViewById(R.id.personal_status_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.personal_status_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalStatusActivity.this, PutPersonWordActivity.class));
            }
        });
        // Without a loaded profile, the header keeps its layout contents.
        if (BaseApplication.baseInfoOfUserBean != null) {
            ((TextView) findViewById(R.id.personal_status_name)).setText(BaseApplication.baseInfoOfUserBean.getNickname());
            if (!TextUtils.isEmpty(BaseApplication.baseInfoOfUserBean.getHeadimgsrc())) {
                BitmapHelper.getBitmapUtils().display((CircleImageView) findViewById(R.id.personal_status_head),
                        CampusConfig.URL_SEARCH_IMAGE.concat(BaseApplication.baseInfoOfUserBean.getHeadimgsrc()));
            }
        }
        mAdapter = new PersonalCenterAdapter(this, mStatusList);
        mListView.setAdapter(mAdapter);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        getStatus(1);
    }

    private void getStatus(final int page) {
        // The user id comes from the in-memory profile when loaded, otherwise from
        // BaseApplication.getUserId.
        String userId = BaseApplication.baseInfoOfUserBean != null ? BaseApplication.baseInfoOfUserBean.getId()
                : BaseApplication.getUserId(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", BaseApplication.getLoginedPhone(this));
        params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(this));
        params.put("userid", userId);
        params.put("page", String.valueOf(page));
        VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat(CampusConfig.KEY_PERSONALSTATUS),
                CampusConfig.KEY_PERSONALSTATUS, params, new VolleyListenerInterface(this,
                        VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onSuccess(String result) {
                        // Both list indicators are stopped first, whatever the answer holds, so
                        // neither is left running after a refresh or a load more.
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        try {
                            PersonalStatusStrings msg = new Gson().fromJson(result, PersonalStatusStrings.class);
                            // Any status other than "1" leaves the list and mPage as they were.
                            if ("1".equals(msg.getUser_status())) {
                                // A refresh clears the list before adding, so page 1 replaces what
                                // was shown.
                                if (page == 1) {
                                    mStatusList.clear();
                                }
                                if (msg.getPersonal_list() != null && !msg.getPersonal_list().isEmpty()) {
                                    mStatusList.addAll(msg.getPersonal_list());
                                    // Example: after pages 1 and 2, mPage is 2 and load more asks
                                    // for 3. If page 3 is empty the toast shows, mPage stays 2,
                                    // and the next load more asks for 3 again.
                                    mPage = page;
                                } else if (page > 1) {
                                    Toast.makeText(PersonalStatusActivity.this, "没有更多了~~", Toast.LENGTH_SHORT).show();
                                }
                                mAdapter.changePdata(mStatusList);
                                // The empty view shows only when the list is empty after the
                                // answer, for example after a refresh whose page 1 has no items.
                                mEmptyView.setVisibility(mStatusList.isEmpty() ? View.VISIBLE : View.GONE);
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged; the indicators were already stopped
                            // and the list is unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A failed request stops both indicators and leaves the list as it was.
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        Toast.makeText(PersonalStatusActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1; mPage is updated only if that page has items.
        getStatus(1);
    }

    @Override
    public void onLoadMore() {
        getStatus(mPage + 1);
    }
}
