/*
 * Lists organization accounts of the type passed in the TYPE_NUMBER extra, page by page, with
 * pull-to-refresh, load-more and keyword search. onCreate runs initView, which builds the views
 * and an empty list, then initData, which reads the type, sets the title, requests page 1 and
 * attaches the adapter. Refresh and load-more set currentPage and call getTeachDataByNet, whose
 * callbacks hand a list or null to notifyDatalist; that method replaces the rows on page 1 and
 * appends them on later pages. A search swaps in its hits directly, and tapping a row opens
 * EducationalAdministrationActivity with that organization's id.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.adapter.other.EducationInfoListAdapter;
import com.cysanix.valranex.been.buildinginfo.EducationString;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.been.searchoraganizationbean;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.otherview.TopTitleView;

import java.util.ArrayList;
import java.util.List;

/*
 *
 * 教务机构号列表
 */
public class TeachEducationalListActivity extends Activity implements
        XListView.IXListViewListener {
    private XListView mListView;
    TextView mHintTextview;
    EditText mEdcontent;
    /**
     * Page last requested. Refresh and load-more set it, a failed load steps it back, and
     * notifyDatalist reads it to choose between replacing and appending rows.
     */
    private int currentPage = 1;// 当前页面
    private TopTitleView mTopTitleView;
    /**
     * Rows shown by mEduAdapter. The reference is swapped for the server's list on page 1 and for
     * search hits, and each swap hands the new list to the adapter through ChangeDataList.
     */
    List<OrganizationInfoBean> mEduinfolists;
    EducationInfoListAdapter mEduAdapter;
    private ImageButton mImageBtn;
    private String mType;//接收传递过来的类型
    /**
     * Intent extra key under which the caller passes the organization type, such as "41" or "47".
     */
    public static final String TYPE_NUMBER = "teach_type_number";


    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.send_btn_editdisucss:
                    String mSearchcontent = mEdcontent.getText().toString()
                            .trim();
                    // A blank or whitespace-only keyword is rejected with a toast, so no search
                    // request is sent.
                    if (TextUtils.isEmpty(mSearchcontent)) {
                        Toast.makeText(TeachEducationalListActivity.this, "您还没有输入教务机构号名字~~", Toast.LENGTH_LONG).show();
                        return;
                    }
                    searTeachoganization(mSearchcontent);
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener xListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(TeachEducationalListActivity.this, EducationalAdministrationActivity.class);
            // The row position is shifted down by one before indexing, so position 1 opens the
            // first organization in mEduinfolists.
            intent.putExtra("sid", mEduinfolists.get(i - 1).getId());
            startActivity(intent);
        }
    };

    private void initData() {
        try {
            // A missing or empty type shows a busy toast and closes the screen; exceptions from
            // the remaining setup are caught and dropped.
            mType = getIntent().getStringExtra(TYPE_NUMBER);
            if (TextUtils.isEmpty(mType)) {
                Toast.makeText(TeachEducationalListActivity.this, "服务器忙，请稍后访问！", Toast.LENGTH_LONG).show();
                finish();
            }
            initTopView();
            getTeachDataByNet(1);
            mEduAdapter = new EducationInfoListAdapter(this, mEduinfolists);
            mListView.setAdapter(mEduAdapter);
            mListView.setOnItemClickListener(xListener);
        } catch (Exception e) {

        }

    }


    private void initView() {
        mEduinfolists = new ArrayList<OrganizationInfoBean>();
        mTopTitleView = (TopTitleView) findViewById(R.id.activity_title_view_teach);
        mListView = (XListView) findViewById(R.id.teach_list);
        mListView.setXListViewListener(this);
        mListView.setPullLoadEnable(false);
        mHintTextview = (TextView) this.findViewById(R.id.hinttext_disucus);
        mEdcontent = (EditText) this.findViewById(R.id.inputcontent_editdisucss);
        mImageBtn = (ImageButton) findViewById(R.id.send_btn_editdisucss);
        mImageBtn.setOnClickListener(listener);
    }


    //从网络获取机构列表
    public void getTeachDataByNet(int page) {
        String mPageString = null;
        // Page numbers below 1 send a null page string; page 2, for example, is sent as "2".
        if (page >= 1) {
            mPageString = String.valueOf(page);
        }
        GetEducationByNet.GetEduCationByNet(TeachEducationalListActivity.this, mType, mPageString, null, new GetEducationByNet.IBulletchanlte() {
            @Override
            public void onError(String error) {
                try {
                    // The error text is parsed as an int. Code 3 adds a network toast, while other
                    // codes and non-numeric text go straight to notifyDatalist(null), which stops
                    // the list animations.
                    switch (Integer.valueOf(error)) {
                        case 3:
                            Toast.makeText(TeachEducationalListActivity.this, "请检查您的网络，稍后重试！", Toast.LENGTH_LONG).show();
                            break;
                    }
                    notifyDatalist(null);
                } catch (Exception e) {
                    notifyDatalist(null);
                }
                // Example: load-more moves currentPage from 2 to 3, the call fails, and it returns
                // to 2; page 1 is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    EducationString mEducationString = new Gson().fromJson(result, EducationString.class);
                    // Only user_status "1" passes the parsed list on. Any other status, or JSON
                    // that fails to parse, is handled like an empty reply, and currentPage is left
                    // unchanged.
                    if (mEducationString.getUser_status().equals("1")) {
                        notifyDatalist(mEducationString.getSenate_list());
                    } else {
                        notifyDatalist(null);
                    }
                } catch (Exception e) {
                    notifyDatalist(null);
                }
            }
        });
    }

    public void initTopView() {
        // Only types "41" and "47" set a title; any other value keeps the view's existing title.
        // mType must be non-null here, or equals throws.
        if (mType.equals("41")) {
            mTopTitleView.setTitleName("教务机构号");
        } else if (mType.equals("47")) {
            mTopTitleView.setTitleName("社团公众号");
        }
        mTopTitleView.setButtonVisibility(View.GONE);
        mTopTitleView.setViewTopBackGroud(Color.rgb(72, 84, 114));
        mTopTitleView.setBackOnclicklistener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * A null list means nothing came back: it toasts, stops both list animations and shows the
     * empty hint only on page 1. Otherwise load-more stays enabled only after a full page: 7 rows
     * turn it off, and 10 or more turn it on. Page 1 clears the old list and takes the new one;
     * later pages append to the current one.
     */
    public void notifyDatalist(List<OrganizationInfoBean> mListOrganization) {// 通知数据更新
        if (mListOrganization == null) {
            Toast.makeText(this, "没有更多了耶~~", Toast.LENGTH_LONG).show();
            mListView.stopRefresh();
            mListView.stopLoadMore();
            if (currentPage == 1) {
                mHintTextview.setVisibility(View.VISIBLE);
            } else {
                mHintTextview.setVisibility(View.GONE);
            }
        } else {

            if (mListOrganization.size() < 10) {
                mListView.setPullLoadEnable(false);
            } else {
                mListView.setPullLoadEnable(true);
            }

            if (currentPage == 1) {
                if (mEduinfolists != null) {
                    // The old list object is emptied before the reference moves to the new one, so
                    // the old object keeps none of its previous rows.
                    mEduinfolists.clear();
                }
                mEduinfolists = mListOrganization;
            } else {
                mEduinfolists.addAll(mListOrganization);
            }
            mEduAdapter.ChangeDataList(mEduinfolists);
            mListView.stopRefresh();
            mListView.stopLoadMore();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlist_view_teachlayout);
        // initView must come first, since initData uses the list view, the title view and the list
        // that initView creates.
        initView();
        initData();
    }


    @Override
    public void onRefresh() {
        try {
            // Refresh always restarts from page 1, which makes notifyDatalist replace the rows.
            currentPage = 1;
            getTeachDataByNet(currentPage);
        } catch (Exception e) {

        }

    }


    @Override
    public void onLoadMore() {
        try {
            // The page is advanced before the request; a request that fails steps it back so the
            // same page number is retried.
            currentPage++;
            getTeachDataByNet(currentPage);
        } catch (Exception e) {
        }

    }

    //搜索特定教务机构
    public void searTeachoganization(String mACno) {
        // Sends the keyword with the current type. The results never touch currentPage, and errors
        // leave the shown list as it is.
        GetEducationByNet.searchOrganizationBykeyword(TeachEducationalListActivity.this, mType, mACno, new GetEducationByNet.IBulletchanlte() {

            @Override
            public void onError(String error) {
                try {
                    switch (Integer.valueOf(error)) {
                        case 3:
                            Toast.makeText(TeachEducationalListActivity.this, "请检查你的网络，稍后重试！", Toast.LENGTH_LONG).show();
                            break;
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onSuccess(String result) {
                try {
                    searchoraganizationbean mBean = new Gson().fromJson(result, searchoraganizationbean.class);
                    // A search with no hits empties the list and shows the hint. A hit replaces
                    // the list, leaves currentPage as it was and turns pull-to-load off.
                    if (mBean.getSearch_result() == null || mBean.getSearch_result().size() <= 0) {
                        mEduinfolists.clear();
                        mEduAdapter.notifyDataSetChanged();
                        mHintTextview.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        if (mEduinfolists != null) {
                            mHintTextview.setVisibility(View.GONE);
                            mEduinfolists.clear();
                            mEduinfolists = mBean.getSearch_result();
                            mEduAdapter.ChangeDataList(mEduinfolists);
                            mListView.setPullLoadEnable(false);
                        }
                    }
                } catch (Exception e) {
                }

            }
        });

    }


}
