/*
 * Shows one agency's profile header above a paged, pull-to-refresh list of its status posts.
 * onCreate inflates the header, wires the views and clicks, then reads the "sid" extra. If an sid
 * is present, it sends two independent requests: one fetches the agency info that fills the
 * header, the other fetches page 1 of the posts. The current page number is shared state:
 * onRefresh resets it to 1, onLoadMore increments it, and changdatalistadapter reads it to decide
 * whether a result replaces the list or is appended. Once loaded, the info bean also gates the
 * announcement and report actions in the header.
 */
package com.cysanix.valranex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.adapter.other.EduStatementAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.been.teachstatus.AgencyInfo;
import com.cysanix.valranex.been.teachstatus.EduAdminStatementBean;
import com.cysanix.valranex.been.teachstatus.EduAdminStrings;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EducationalAdministrationActivity extends BaseActivity implements XListView.IXListViewListener {
    public static final String INTENT_SID = "OrganizationInfoBean";
    private XListView edu_admin_sta;
    private CircleImageView agency_img;
    private ImageView edu_back;
    ImageView mReportimg;
    private TextView up_to_date_announcement, agencyName, mHintView;
    private List<EduAdminStatementBean> agency_status_data;
    private LinearLayout head_view;
    private EduStatementAdapter edu_adapter;
    private AgencyInfo agencyInfo;
    /**
     * Taken from the launching intent's "sid" extra; when it is null or empty, no post request is
     * sent and refresh or load-more only stop their indicators.
     */
    private String agency_sid = null;
    /**
     * One-based page of the post list; it must be set before getAgencyStatus is called, because
     * the response handler reads it to choose between replacing and appending.
     */
    private int mcurret_page = 1;
    private BitmapUtils mBitmapUtils;
    /**
     * Stays null until the agency info request succeeds, so each reader checks it or runs inside a
     * try block.
     */
    OrganizationInfoBean mInfoBean;

    private void bindListener() {
        edu_back.setOnClickListener(mListener);
        up_to_date_announcement.setOnClickListener(mListener);
        mReportimg.setOnClickListener(mListener);
    }

    /**
     * Copies the loaded agency info into the header and passes the agency name to the adapter; any
     * exception, such as one from a null info bean, is swallowed and leaves the header partly
     * filled.
     */
    final void changeStatusInfo() {
        try {
            if (mInfoBean.getBulletin() != null) {
                up_to_date_announcement.setText("最新公告:" + mInfoBean.getBulletin());
            } else {
                // Placeholder text shown after the same prefix when the agency has no bulletin.
                up_to_date_announcement.setText("最新公告:" + "么么哒  没有最新公告~~~");
            }
            agencyName.setText(mInfoBean.getName());
            // The image URL is the search-image base joined with the headimg path; when headimg is
            // empty no load starts and the default drawable set in initViews is kept.
            if (!TextUtils.isEmpty(mInfoBean.getHeadimg()))
                mBitmapUtils.display(agency_img, CampusConfig.URL_SEARCH_IMAGE.concat(mInfoBean.getHeadimg()));
            edu_adapter.changeEduData(agency_status_data, mInfoBean.getName());
        } catch (Exception e) {

        }
    }

    /**
     * If the info bean is not loaded yet, the adapter starts with a null name; changeStatusInfo
     * supplies the name once the agency info arrives.
     */
    private void initData() {
        try {
            if (mInfoBean != null) {
                edu_adapter = new EduStatementAdapter(this, agency_status_data, mInfoBean.getName());
            } else {
                edu_adapter = new EduStatementAdapter(this, agency_status_data, null);
            }
            edu_admin_sta.setAdapter(edu_adapter);
            // Without an sid nothing is fetched and the list stays empty; any exception during
            // setup closes the activity.
            agency_sid = getIntent().getStringExtra("sid");
            if (agency_sid != null) {
                getAgencyOneInfo();
                getAgencyStatus(mcurret_page);
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Requires head_view to be inflated already, since it is added as the list header and every
     * header widget is looked up inside it.
     */
    private void initViews() {
        mBitmapUtils = BitmapHelper.getBitmapUtils();
        mBitmapUtils.configDefaultLoadingImage(R.drawable.ciecle_defut_bad);
        mBitmapUtils.configDefaultLoadFailedImage(R.drawable.ciecle_defut_bad);
        mHintView = (TextView) findViewById(R.id.edu_mHintView);
        edu_admin_sta = (XListView) findViewById(R.id.edu_admin_sta_list);
        edu_admin_sta.addHeaderView(head_view);
        edu_back = (ImageView) head_view.findViewById(R.id.edu_back);
        mReportimg = (ImageView) head_view.findViewById(R.id.edu_report_img);
        agencyName = (TextView) head_view.findViewById(R.id.agency_name);
        agency_img = (CircleImageView) head_view.findViewById(R.id.agency_img);
        up_to_date_announcement = (TextView) head_view.findViewById(R.id.up_to_date_announcement);
        edu_admin_sta.setXListViewListener(this);
        edu_admin_sta.setPullRefreshEnable(true);
        // Load-more starts off and is switched on only after a page of at least 10 items arrives.
        edu_admin_sta.setPullLoadEnable(false);
        edu_admin_sta.smoothScrollToPosition(0);//滑动到顶部
    }

    //用户刷新数据源，如果不为空显示列表，如果为空显示提示界面

    public void changdatalistadapter(List<EduAdminStatementBean> agency_status_data) {
        // A null list means failure or no data. Both spinners stop, and page 1 shows the hint view
        // in place of content while a later page shows a no-more toast. Load-more is then
        // disabled.
        if (agency_status_data == null) {
            edu_admin_sta.stopRefresh();
            edu_admin_sta.stopLoadMore();
            if (mcurret_page == 1) {
                mHintView.setVisibility(View.VISIBLE);
            } else if (mcurret_page > 1) {
                edu_admin_sta.setVisibility(View.VISIBLE);
                mHintView.setVisibility(View.GONE);
                //已经没有信息了
                Toast.makeText(this, "亲没有更多的新闻了~~", Toast.LENGTH_LONG).show();
            }
            edu_admin_sta.setPullLoadEnable(false);
        } else {

            // Treats a batch under 10 items as the last page. For example, page 2 with 10 items
            // keeps load-more on (20 items in total), and page 3 with 4 items then turns it off
            // (24 in total).
            if (agency_status_data.size() < 10) {
                edu_admin_sta.setPullLoadEnable(false);
            } else {
                edu_admin_sta.setPullLoadEnable(true);
            }

            if (mcurret_page == 1) {
                mHintView.setVisibility(View.GONE);
                // On page 1 the previous list is emptied and the field is pointed at the new list,
                // which is handed to the adapter so only fresh data is shown.
                if (this.agency_status_data != null)
                    this.agency_status_data.clear();
                this.agency_status_data = agency_status_data;
                edu_adapter.changeEduData(this.agency_status_data, mInfoBean != null ? mInfoBean.getName() : null);
            } else if (mcurret_page > 1) {
                // Later pages are appended to the held list, which was created in onCreate or set
                // by a page-1 result.
                this.agency_status_data.addAll(agency_status_data);
                edu_adapter.changeEduData(this.agency_status_data, mInfoBean != null ? mInfoBean.getName() : null);
            }

            edu_admin_sta.stopRefresh();
            edu_admin_sta.stopLoadMore();
        }
    }

    /**
     * Fetches the agency info for agency_sid. On success the JSON is parsed into mInfoBean and the
     * header is refreshed; empty data leaves the bean unchanged.
     */
    public void getAgencyOneInfo() {
        GetEducationByNet.GetSenateOneInfo(this, agency_sid, new GetEducationByNet.IBulletchanlte() {
            @Override
            public void onError(String tips) {
                try {
                    // The tips string is read as a numeric code; only code 3 produces a toast, and
                    // a non-numeric string is dropped by the catch.
                    int code = Integer.valueOf(tips);
                    switch (code) {
                        case 3:
                            Toast.makeText(EducationalAdministrationActivity.this, "网络不可用，请稍后重试！", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onSuccess(String datas) {
                try {
                    if (!TextUtils.isEmpty(datas)) {
                        Gson gson = new Gson();
                        mInfoBean = gson.fromJson(datas, OrganizationInfoBean.class);

                        changeStatusInfo();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    //获取学院动态

    public void getAgencyStatus(int page) {

        // The logged-in phone and cached token identify the user, and the agency sid and requested
        // page select the posts.
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(EducationalAdministrationActivity.this));
        map.put("token", BaseApplication.getCacheToken(EducationalAdministrationActivity.this));
        map.put("sid", agency_sid);
        map.put("page", String.valueOf(page));

        VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat("agencyHomeStatus"), "agencyHomeStatus", map, new VolleyListenerInterface(this, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                changdatalistadapter(null);
                Toast.makeText(EducationalAdministrationActivity.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String result) {
                Log.i("app", "EducationalAdministrationActivity---->>" + result);
                try {
                    EduAdminStrings strings = new Gson().fromJson(result, EduAdminStrings.class);
                    // A user_status of "1" means the posts are usable. Any other status, a network
                    // error or a parse failure all go through changdatalistadapter(null), so on
                    // page 1 the hint view appears.
                    if (strings.getUser_status().equals("1")) {
                        changdatalistadapter(strings.getAgency_home_status());
                    } else {
                        changdatalistadapter(null);
                        Toast.makeText(EducationalAdministrationActivity.this, "教务动态获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    changdatalistadapter(null);
                }
            }
        });
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.edu_back://返回

                    finish();
                    break;
                case R.id.up_to_date_announcement://最新公告

                    // The announcement screen opens only when a bulletin exists; it receives the
                    // agency id as "sid" and the agency name.
                    if (mInfoBean == null || TextUtils.isEmpty(mInfoBean.getBulletin())) {
                        Toast.makeText(EducationalAdministrationActivity.this, "亲还没有公告~~", Toast.LENGTH_LONG).show();

                    } else {

                        Intent intent = new Intent(EducationalAdministrationActivity.this, AnnouncementActivity.class);
                        intent.putExtra("sid", mInfoBean.getId());
                        intent.putExtra("name", mInfoBean.getName());
                        startActivity(intent);
                    }
                    break;
                case R.id.edu_report_img:
                    // The report popup is shown only after the agency info has loaded, and
                    // clickReport checks again for a non-empty id before opening the report screen
                    // with it.
                    if (mInfoBean != null) {
                        ReportPopupwindow popupwindow = new ReportPopupwindow(EducationalAdministrationActivity.this);
                        popupwindow.setCallback(new ReportPopupwindow.IpopClickMethod() {
                            @Override
                            public void clickCancel() {

                            }

                            @Override
                            public void clickReport() {
                                try {
                                    if (mInfoBean != null && !TextUtils.isEmpty(mInfoBean.getId())) {
                                        Intent intent = new Intent(EducationalAdministrationActivity.this, ReportThingActivity.class);
//                举报类型
                                        intent.putExtra("type", "4");
                                        intent.putExtra("inform_id", mInfoBean.getId());
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                        popupwindow.showPop(mReportimg);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.educational_administration_layout);

        // Inflated before initViews, which attaches it as the list header and finds the header
        // widgets inside it.
        head_view = (LinearLayout) getLayoutInflater().inflate(
                R.layout.edu_admin_head_layout, null);

        // Created before initData so the adapter holds a list before any page arrives.
        agency_status_data = new ArrayList<EduAdminStatementBean>();
        initViews();
        bindListener();
        initData();
    }

    /**
     * Advances the page before requesting it, so the response is appended; without an sid it only
     * stops the load-more indicator.
     */
    @Override
    public void onLoadMore() {
        if (TextUtils.isEmpty(agency_sid)) {
            edu_admin_sta.stopLoadMore();
        } else {
            mcurret_page++;
            getAgencyStatus(mcurret_page);
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 first so the response replaces the list rather than being appended to
        // it.
        mcurret_page = 1;
        if (TextUtils.isEmpty(agency_sid)) {
            edu_admin_sta.stopRefresh();
        } else {
            getAgencyStatus(mcurret_page);
        }
    }
}
