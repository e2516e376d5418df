/*
 * Shows one club's (社团) page: a header with the club's name, avatar and latest bulletin, above a
 * paged XListView of its news. onCreate inflates the header, wires the views and listeners, and
 * then initData reads the "sid" and "agtype" extras and starts two requests. getAgencyOneInfo
 * fills mInfoBean for the header, bulletin and report actions, and getTeamOneNewslists feeds page
 * mcurret_page into changeTeamadapterlists. Pull-to-refresh resets to page 1 and load-more
 * advances the page, and a failed load-more rolls the page back. A broadcast receiver, registered
 * in initData and unregistered in onDestroy, bumps like or comment counts of a listed item.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet.IAgencyOnsuccessinfo;
import com.cysanix.valranex.aczallgetinfobynet.GetEducationByNet.IBulletchanlte;
import com.cysanix.valranex.adapter.other.TeamMainPageNewsadapter;
import com.cysanix.valranex.bean.TeamagencyBean;
import com.cysanix.valranex.bean.TeamagencybeanString;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custompopwindow.ReportPopupwindow;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团首页
 */

public class TeamNewsMainActivity extends Activity implements IXListViewListener {
    private XListView edu_admin_stalistview;// 社团首页下面的新闻显示列表
    // 本页面头部adapter listview 的头部
    LinearLayout head_view;
    // 中部adapter listview的中部
    TeamMainPageNewsadapter mTeamPageadapter;
    // 头部布局
    private ImageView edu_back;

    private TextView agencyName;//社团名字
    private CircleImageView agency_img;//社团头像

    private TextView up_to_date_announcement;// 最新公告

    private String agency_sid = null;//  社团id
    // 底部布局
    private TextView mHintView;//显示新闻为空
    /**
     * 1-based number of the last requested news page; onRefresh sets it to 1, onLoadMore adds 1,
     * and changeTeamadapterlists reads it to decide whether to replace or append.
     */
    private int mcurret_page = 1;// 页数
    /**
     * Backing list for the news rows; its indexes are the positions passed to the detail page and
     * the positions addNumberlikeOrcomment works on.
     */
    List<TeamagencyBean> mXLviewlists;// XList view 中的数据

      /**
       * Read from the "agtype" extra; the value "47" changes the detail page title and leaves the
       * empty-news hint text unset.
       */
      String agency_Type;//社团的类型 ，



    // 数据请求
    /**
     * 全班或者社团中新闻显示
     **/
    private void getTeamOneNewslists(final String sid, final int page, String type) {
        // Requests one page of news for sid, with the page number sent as a string; every caller
        // in this class passes a null type. Both callbacks end the list's refresh and load-more
        // animations, directly in onError or through changeTeamadapterlists in onSuccess.
        GetEducationByNet.GetAgencyNewsBynet(TeamNewsMainActivity.this, sid, null,
                String.valueOf(page), type,
                new IAgencyOnsuccessinfo() {
                    @Override
                    public void onError(String s) {
                        edu_admin_stalistview.stopRefresh();
                        edu_admin_stalistview.stopLoadMore();
                        // Undo the increment made by onLoadMore so the failed page is asked for
                        // again: if page 3 fails while mcurret_page is still 3, it goes back to 2,
                        // and the next load-more requests 3 again. The equality check skips this
                        // when a newer request has already changed the page.
                        if (page > 1 && mcurret_page == page) {
                            mcurret_page = page - 1;
                        }
                        try {
                            // The error string is parsed as a code; only 3 shows a message, and a
                            // non-numeric string throws and is ignored by the catch.
                            switch (Integer.valueOf(s)) {
                                case 3:
                                    Toast.makeText(TeamNewsMainActivity.this, "网络不可用，请稍后重试！",
                                            Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // A parse error, or a null result from fromJson that throws on
                            // getList, lands in the catch and is handled the same as an empty
                            // result.
                            TeamagencybeanString mTeamagencybeanString = new Gson().fromJson(s,
                                    TeamagencybeanString.class);
                            changeTeamadapterlists(mTeamagencybeanString.getList());
                        } catch (Exception e) {
                            changeTeamadapterlists(null);
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header layout is inflated apart from this content view, and initViews finds the back
        // button, report icon, name, avatar and bulletin inside head_view rather than in this
        // layout, so the inflate must come first.
        setContentView(R.layout.activity_m_teamnewsmain);

		 
        // 社团头部
        head_view = (LinearLayout) getLayoutInflater().inflate(
                R.layout.activity_m_eachteamnews, null);
        // 初始化view
        initViews();
        // 监听
        bindListener();
        edu_admin_stalistview.addHeaderView(head_view);
        // initData attaches the adapter after the header has been added and then starts the
        // network requests, so the listeners bound above are in place before any result arrives.
        initData();

    }

    /**
     * 绑定监听
     */
    private void bindListener() {
        edu_back.setOnClickListener(mListener);
        up_to_date_announcement.setOnClickListener(mListener);
        // 通过点击事件进入新闻详情
        edu_admin_stalistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The code treats the first two list rows, head_view being one of them, as
                    // non-news rows and subtracts 2 to get the index into mXLviewlists; a tap on
                    // those rows gives a negative index, and any exception from the lookups is
                    // swallowed by the catch.
                    if ((position - 2) < mXLviewlists.size()) {
                        if (mTeamPageadapter.getItem(position - 2) != null &&
                                !TextUtils.isEmpty(mTeamPageadapter.getItem(position - 2).getSid())) {
                            // Opens the detail page with the item's id, type 3 and the list index,
                            // the same index form that addNumberlikeOrcomment expects for its
                            // position.
                            Intent mto_HotNews = new Intent(TeamNewsMainActivity.this, HotSpotHomePage.class);
                            mto_HotNews.putExtra("id", mTeamPageadapter.getItem(position - 2).getId());
                            mto_HotNews.putExtra("type", 3);
                            if(agency_Type.equals("47")){
                                mto_HotNews.putExtra("webname", "社团新闻");
                            }else {
                                mto_HotNews.putExtra("webname", "新闻详情");
                            }
                            mto_HotNews.putExtra("position", position - 2);
                            startActivity(mto_HotNews);
                        }

                    }
                } catch (Exception e) {

                }
            }
        });
       // mReportimg is already set here because initViews runs before bindListener.
       mReportimg.setOnClickListener(mListener);
    }

    ImageView mReportimg;
    /** 监听 **/

    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves the back button, the bulletin text and the report icon,
            // dispatched by view id.
            switch (v.getId()) {
                case R.id.top_back_img:
                    finish();
                    break;
                case R.id.educlassannouncement:
                    // mInfoBean stays null until getAgencyOneInfo succeeds, so a tap before then,
                    // or with an empty bulletin, only shows a toast.
                    if(mInfoBean == null || TextUtils.isEmpty(mInfoBean.getBulletin())){
                        Toast.makeText(TeamNewsMainActivity.this,"亲还没有公告~~",Toast.LENGTH_LONG).show();
                    }else{
                        Intent mintent_main = new Intent(TeamNewsMainActivity.this,AnnouncementActivity.class);
                        mintent_main.putExtra("sid",mInfoBean.getId());
                        mintent_main.putExtra("name",mInfoBean.getName());
                        startActivity(mintent_main);
                    }
                    break;
                    // 举报
                case R.id.img_reportcmain:{
                    // The report popup opens only after club info has loaded; before that the tap
                    // does nothing.
                    if(mInfoBean!=null){
                        final ReportPopupwindow  mReportPopupwindow = new ReportPopupwindow(TeamNewsMainActivity.this);
                        mReportPopupwindow.setCallback(new ReportPopupwindow.IpopClickMethod() {
                            @Override
                            public void clickReport() {
                                try {
                                    if(mInfoBean!=null && !TextUtils.isEmpty(mInfoBean.getId())){

                                        Intent mintent = new Intent(TeamNewsMainActivity.this,ReportThingActivity.class);
                                        // Report type "4" with the club id as inform_id; the id is
                                        // checked again here because this callback runs only when
                                        // the popup's report choice is tapped.
                                        mintent.putExtra("type", "4");
                                        mintent.putExtra("inform_id", mInfoBean.getId());

                                        startActivity(mintent);

                                    }

                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void clickCancel() {
                            }
                        });
                        mReportPopupwindow.showPop(mReportimg);
                    }
                }
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // A fresh empty list is handed to the adapter up front so the list can draw before any
            // page arrives; changeTeamadapterlists later swaps in the loaded list.
            mXLviewlists = new ArrayList<>();
            mTeamPageadapter = new TeamMainPageNewsadapter(TeamNewsMainActivity.this,
                    mXLviewlists);
            edu_admin_stalistview.setAdapter(mTeamPageadapter);
            agency_sid = getIntent().getStringExtra("sid");
            agency_Type = getIntent().getStringExtra("agtype");
            // Without a "sid" extra nothing is requested and only the header shows; any exception
            // during this setup finishes the activity.
            if (agency_sid != null) {
		            getAgencyOneInfo();
                getTeamOneNewslists(agency_sid, mcurret_page, null);
            }
        } catch (Exception e) {
            finish();
        }

        try{
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if(intent!=null){
                            // A count changes only when both extras are present (neither is -1);
                            // the last received values are also kept in mtype and mPositio.
                            mtype = intent.getIntExtra("types",-1);
                            mPositio = intent.getIntExtra("positions",-1);
                            if(mtype != -1 && mPositio != -1){
                                addNumberlikeOrcomment(mtype,mPositio);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            };
            IntentFilter filter = new IntentFilter("com.campus.hotspot.notify");
            registerReceiver(mReceiver, filter);
        }catch (Exception e){

        }
    }
private BroadcastReceiver mReceiver;


    /**
     * Adds one to the like count (type 1) or the comment count (type 2) of the item at index
     * position in mXLviewlists, where counts are stored as strings: likes "5" becomes "6". Other
     * types do nothing, and an out-of-range index or a non-numeric count throws and is ignored.
     */
    int mtype = -1,mPositio = -1;   final void addNumberlikeOrcomment(int type,int position){
        try {
            TeamagencyBean mlpahotmodel = mXLviewlists.get(position);
            switch (type) {
                case 1:
                {
                    int mCountlike = Integer.valueOf(mlpahotmodel.getLikes());
                    mCountlike++;
                    mXLviewlists.get(position).setLikes(String.valueOf(mCountlike));
                    mTeamPageadapter.notifyDataSetChanged();
                }

                    break;
                case 2:
                {
                    int mCountcomment = Integer.valueOf(mlpahotmodel.getTotal_comments());
                    mCountcomment++;
                    mXLviewlists.get(position).setTotal_comments(String.valueOf(mCountcomment));
                    mTeamPageadapter.notifyDataSetChanged();
                }

                    break;
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if(mReceiver!=null){
                unregisterReceiver(mReceiver);
            }

        } catch (Exception e) {

        }
    }

    /**
     * 初始化视图控件
     */

    private BitmapUtils mBitmapUtils;

    /**
     * Sets the placeholder images on the BitmapUtils that changeStatusInfo uses for the avatar,
     * then looks up the list views in the content layout and the header views in head_view.
     */
    private void initViews() {
        // 获取BitmapUtils实例
        mBitmapUtils = BitmapHelper.getBitmapUtils();
        // 设置默认显示的图片
        mBitmapUtils.configDefaultLoadingImage(R.drawable.message_figure_b);
        // 设置图片加载失败后显示的图片
        mBitmapUtils.configDefaultLoadFailedImage(R.drawable.message_figure_b);
        edu_admin_stalistview = (XListView) findViewById(R.id.edu_admin_stalistview);
        mHintView = (TextView) findViewById(R.id.xlistview_hint1);
        edu_back = (ImageView) head_view.findViewById(R.id.top_back_img);
        mReportimg = (ImageView) head_view.findViewById(R.id.img_reportcmain);
	
			agencyName = (TextView) head_view.findViewById(R.id.teamname);
		agency_img = (CircleImageView) head_view.findViewById(R.id.agencyheadimg);
        up_to_date_announcement = (TextView) head_view.findViewById(R.id.educlassannouncement);
              edu_admin_stalistview.setXListViewListener(this);
        // Load-more stays off until changeTeamadapterlists receives a page of at least 10 items.
        edu_admin_stalistview.setPullLoadEnable(false);

    }

    /**
     * 新闻列表的数据变化
     **/
    public void changeTeamadapterlists(
            List<TeamagencyBean> mXLviewlists) {
        // The parameter shadows the field of the same name, and "this." refers to the field. A
        // null list means the request returned no usable items: on page 1 the hint view is shown,
        // on a later page a toast says there is no more, and load-more is turned off either way.
        if (mXLviewlists == null) {
            edu_admin_stalistview.stopRefresh();
            edu_admin_stalistview.stopLoadMore();
            if (mcurret_page == 1) {
                mHintView.setVisibility(View.VISIBLE);
                if("47".equals(agency_Type)){

                }else {
                    mHintView.setText("暂时还没有新闻~_~");
                }

            } else if (mcurret_page > 1) {
                mHintView.setVisibility(View.GONE);
                Toast.makeText(this, "亲没有更多的新闻了~~", Toast.LENGTH_LONG).show();
            }
            edu_admin_stalistview.setPullLoadEnable(false);
        } else {
            mHintView.setVisibility(View.GONE);
            // A page with fewer than 10 items is taken as the last one: 7 items turns load-more
            // off, while 10 or more keeps it on.
            if (mXLviewlists.size() < 10) {
                edu_admin_stalistview.setPullLoadEnable(false);
            } else {
                edu_admin_stalistview.setPullLoadEnable(true);
            }
            // Page 1 clears the old list and replaces it with the new one, and page 2 and later
            // append to it; either way the adapter is handed the field's list.
            if (mcurret_page == 1) {
                if (this.mXLviewlists != null) {
                    this.mXLviewlists.clear();
                }
                this.mXLviewlists = mXLviewlists;
                //设置上adapter
                mTeamPageadapter.ChangeListAdapter(this.mXLviewlists);
            } else if (mcurret_page > 1) {
                this.mXLviewlists.addAll(mXLviewlists);
                mTeamPageadapter.ChangeListAdapter(this.mXLviewlists);
            }
            edu_admin_stalistview.stopRefresh();
            edu_admin_stalistview.stopLoadMore();
        }

    }

    // 下啦刷新

    @Override
    public void onRefresh() {
        // A refresh always starts over at page 1; with no club id it only ends the refresh
        // animation.
        mcurret_page = 1;
        if(TextUtils.isEmpty(agency_sid)){
            edu_admin_stalistview.stopRefresh();
        }else {
            getTeamOneNewslists(agency_sid,mcurret_page,null);
        }
    }

	OrganizationInfoBean mInfoBean;
    // 上啦加载
    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onError in getTeamOneNewslists moves it
        // back if the request fails.
        mcurret_page = mcurret_page + 1;
        if(TextUtils.isEmpty(agency_sid)){
            edu_admin_stalistview.stopLoadMore();
        }else {
            getTeamOneNewslists(agency_sid,mcurret_page,null);
        }
    }
	
	 // 获取一显示信息
    public void getAgencyOneInfo() {
        // Loads the club's details into mInfoBean, which the header, the bulletin tap and the
        // report tap all read; error code 3 shows a network toast, and any error leaves mInfoBean
        // as it was.
        GetEducationByNet.GetSenateOneInfo(TeamNewsMainActivity.this, agency_sid,
                new IBulletchanlte() {

                    @Override
                    public void onError(String s) {
                        try {
                            switch (Integer.valueOf(s)) {
                                case 3:
                                    Toast.makeText(TeamNewsMainActivity.this, "网络不可用，请稍后重试！",
                                            Toast.LENGTH_LONG).show();
                                    break;
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                Gson gson = new Gson();
                                // Empty responses are skipped, and a parse error leaves the
                                // previous mInfoBean in place.
                                mInfoBean = gson.fromJson(s,
                                        OrganizationInfoBean.class);
                                changeStatusInfo();
                            }
                        } catch (Exception e) {

                        }
                    }

                });
    }
    // 更新社团数据
    final void changeStatusInfo() {
        try {

            // A null bulletin shows a fixed placeholder after the "最新公告:" prefix, while an empty
            // one shows the prefix alone.
            if (mInfoBean.getBulletin() != null) {
                up_to_date_announcement.setText("最新公告:" + mInfoBean.getBulletin());
            } else {
                up_to_date_announcement.setText("最新公告:" + "么么哒  没有最新公告~~~");
            }
            agencyName.setText(mInfoBean.getName());
            if(!TextUtils.isEmpty(mInfoBean.getHeadimg())){
                // The avatar URL is the configured image base URL with the stored headimg path
                // appended; with no headimg the avatar view is not updated.
                String headImg = CampusConfig.URL_SEARCH_IMAGE
                        .concat(mInfoBean.getHeadimg());
                mBitmapUtils.display(agency_img, headImg);
            }
        } catch (Exception e) {

        }

    }
}
