/*
 * Shows a list of friend entries fetched from the server and opens a screen chosen by each tapped
 * entry's status. onCreate wires the list and title bar and gives the adapter an empty
 * NewFriendListBean. It then fetches the real list from the newFriendList endpoint, and a reply
 * with user_status "1" is pushed into the adapter. Entering also passes 0 to MainFragmentFour's
 * friends group and cancels notification 1. A status "3" entry opens the request screen for a
 * result, and a RESULT_OK reply re-runs the fetch so the list reflects the decision.
 */
package com.cysanix.valranex.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.NotificationToDealContenActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.adapter.other.NewFriendListAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.NewFriendListBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * 新的朋友的展示
 *
 */
public class NewFriendListsActivity extends BaseActivity implements XListView.IXListViewListener{

    private XListView mNewFriendListView;
    private TopTitleView mTopListView;
    /**
     * Holds the latest parsed reply. It starts empty so the adapter has data before the request
     * returns, and each successful parse replaces it.
     */
    NewFriendListBean mNewFriendLists;
    NewFriendListAdapter mFriendListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newfriendlist_layout);
        initView();
        initData();
        // The count reset and the cancelling of notification 1 happen only when MainFragmentFour's
        // friends group instance exists; otherwise neither runs.
        if(MainFragmentFour.getInstFriendsGroup() != null){
            MainFragmentFour.getInstFriendsGroup().addNewNumber(0);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.cancel(1);
        }
    }

    private void initView(){
        mNewFriendListView = (XListView) findViewById(R.id.xlistview_list);
        mTopListView = (TopTitleView)findViewById(R.id.topview_list);
        setTopView();
        mNewFriendListView.setXListViewListener(NewFriendListsActivity.this);
        // Both pull gestures are disabled, so the refresh and load-more callbacks below only reset
        // the list's indicators.
        mNewFriendListView.setPullLoadEnable(false);
        mNewFriendListView.setPullRefreshEnable(false);
    }

    private void setTopView(){
        mTopListView.setTitleName("新的朋友");
        mTopListView.setViewTopBackImg(R.drawable.btn_back_selector);
        mTopListView.setButtonVisibility(View.GONE);
        mTopListView.setBackOnclicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFriendListsActivity.this.finish();
            }
        });
    }

    private void initData(){
        mNewFriendLists = new NewFriendListBean();
        // The adapter starts with the empty bean; the fetched data reaches it later through
        // notifyDataFriendlist.
        mFriendListAdapter = new NewFriendListAdapter(NewFriendListsActivity.this,mNewFriendLists);
        mNewFriendListView.setAdapter(mFriendListAdapter);
        getNewFriendListDataByNet();
        mNewFriendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run one ahead of adapter indexes. With three items, positions 1
                // to 3 map to items 0 to 2, while position 4 gives 3, which equals the count and
                // is skipped.
                if((position-1) != mFriendListAdapter.getCount()){ //点击没有超出索引
                    Intent intent = new Intent();
                    // Entries with a status other than "2", "3" or "4" do nothing when tapped.
                    if(mFriendListAdapter.getItem(position-1).getStatus().equals("2")){ //已添加
                        intent.setClass(NewFriendListsActivity.this, FriendDetailActivity.class);
                        intent.putExtra("user_id",mFriendListAdapter.getItem(position-1).getUserid());
                        startActivity(intent);
                    }else if(mFriendListAdapter.getItem(position-1).getStatus().equals("3")){ //请求添加 ，等待验证中
                        // Request code 1 ties this launch to the check in onActivityResult. The
                        // extras carry the applicant's id, phone and nickname, plus the
                        // application id and its message.
                        intent.setClass(NewFriendListsActivity.this, NotificationToDealContenActivity.class);
                        intent.putExtra(AddNewFriendActivity.ADDFRIEND_USERID,mFriendListAdapter.getItem(position-1).getUserid());
                        intent.putExtra(AddNewFriendActivity.ADDFRIEND_USERPHONE,mFriendListAdapter.getItem(position-1).getUser_info().getMobilenum());
                        intent.putExtra(AddNewFriendActivity.ADDFRIEND_NICKNAME,mFriendListAdapter.getItem(position-1).getUser_info().getNickname());
                        intent.putExtra(AddNewFriendActivity.ADDFRIEND_MESSAGE,"申请添加您为好友!");
                        intent.putExtra(AddNewFriendActivity.ADDFRIEND_APPLEYID,mFriendListAdapter.getItem(position - 1).getId());
                        intent.putExtra(AddNewFriendActivity.ADDFRIEND_THEME,mFriendListAdapter.getItem(position - 1).getApply_msg());
                        startActivityForResult(intent,1);
                    }else if(mFriendListAdapter.getItem(position-1).getStatus().equals("4")){ //已添加 ，等待对方验证中
                        // Status "4" opens the same detail screen as status "2", keyed by the
                        // entry's user id.
                        intent.setClass(NewFriendListsActivity.this, FriendDetailActivity.class);
                        intent.putExtra("user_id",mFriendListAdapter.getItem(position-1).getUserid());
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * 更新的数据
     */
    public void getNewFriendListDataByNet(){
        Map<String,String> map= new HashMap<String,String>();
        map.put("name", BaseApplication.getLoginedPhone(NewFriendListsActivity.this));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(NewFriendListsActivity.this));
        VolleyHttpRequest.requestPost(NewFriendListsActivity.this, CampusConfig.URL_USER+"newFriendList","newFriendList",map,new VolleyListenerInterface(NewFriendListsActivity.this,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onSuccess(String result) {

                Log.i("app","newfriendlistsActivity--->>>>"+result);
                try{



                    Gson gson = new Gson();
                    // A parse error leaves the field as it was. A reply whose user_status is
                    // missing or not "1" still replaces the field, but the adapter keeps the data
                    // it last received, because the NullPointerException or the failed check skips
                    // notifyDataFriendlist.
                    mNewFriendLists = gson.fromJson(result, NewFriendListBean.class);
                    if(mNewFriendLists.getUser_status().equals("1")){
                        notifyDataFriendlist();
                    }

                }catch (Exception e){
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }


    public void notifyDataFriendlist(){
        // Called only after a reply with user_status "1", so the adapter never receives a bean
        // from a rejected reply.
        mFriendListAdapter.ChangeDataAndNotify(mNewFriendLists);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the screen started with code 1 triggers a refetch; backing out of
        // that screen leaves the list as it is.
        if(resultCode == RESULT_OK && requestCode == 1){ //标示 点击了已验证 按钮
            getNewFriendListDataByNet();
        }
    }

    @Override
    public void onRefresh() {

        // Pull to refresh is disabled in initView, so this only stops the refresh indicator and
        // does not fetch.
        mNewFriendListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {

        Log.i("app","加载更多");
        // There is no paging, so the load-more indicator is simply stopped.
        mNewFriendListView.stopLoadMore();
    }
}
