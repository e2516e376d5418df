/*
 * Shows a pull-to-refresh list of campus hotspots fetched page by page from the server, with an
 * auto-scrolling ad carousel above it. onCreate builds the views, then initData wires the
 * listeners, registers a broadcast receiver and starts both network requests. Hotspot responses
 * pass through changeAdapterLists, which uses currentpage to decide whether to replace or append
 * the shared hotspot_data list; nMore records whether the last request produced no data. Ad
 * responses fill madlists and call refreshView, which builds the indicator dots, an effectively
 * endless ViewPager and the AuToRunTask timer that onDestroy stops.
 */
package com.cysanix.valranex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.adapter.other.HotspotListAdapter;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.AdlistOneBean;
import com.cysanix.valranex.bean.AdlistStringbean;
import com.cysanix.valranex.bean.campushotspot.CampusHotSpotStrings;
import com.cysanix.valranex.bean.campushotspot.HotSpotBean;
import com.cysanix.valranex.common.AuToRunTask;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.DensityUtil;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.OpenShowAdActivityMethod;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.viewpager.CustomViewPager;
import com.cysanix.valranex.db.HotSpotDao;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.net.getdata.GetAdimgInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 校园热点界面
 */
public class CampusHotspot extends BaseActivity implements XListView.IXListViewListener {

    private ImageView hotspot_back;//界面返回按钮
    private XListView campus_hotspot_list;//列表条目
    CustomViewPager viewpager;
    HotspotListAdapter adapter;
    BitmapUtils bitmapUtils;
    List<HotSpotBean> hotspot_data;
    /**
     * The page number starts at 1 and names the last requested page. When a later page fails it
     * steps back by one, so the next load-more requests the same page again.
     */
    private int currentpage = 1;
    /**
     * changeAdapterLists sets this true when a request produced no data, and a refresh resets it;
     * onLoadMore reads it to decide whether to show the no-more toast.
     */
    private boolean nMore = false;//是否已没有更多
    private BroadcastReceiver mReceiver;
    /**
     * Holds the "types" and "positions" extras of the latest broadcast; -1 means the extra was
     * absent.
     */
    int mtype = -1;
    int mPositio = -1;
    List<AdlistOneBean> madlists;
    LinearLayout ll_point_group;
    //正常小圆点图片的宽
    int mPointWidth;
    /**
     * refreshView creates this carousel timer. The pager's touch listener pauses and resumes it,
     * and onDestroy stops it.
     */
    AuToRunTask runTask;
    /**
     * The current-page dot, moved over the gray dots by changing its left margin while pages
     * scroll.
     */
    View view_white_point;

    /**
     * The default interval handed to AuToRunTask. A positive slid_time from the ad response
     * replaces it.
     */
    int mchangeTime = 3;//轮播图片更换时间

    private View.OnClickListener mListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hotspot_back://退出
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取热点列表数据
     *
     * @param page
     */
    private void getHotSpotData(int page) {
        // The request sends the logged-in phone, the cached token and the page number as POST
        // fields.
        Map<String, String> params = new HashMap<>();
        params.put("name", BaseApplication.getLoginedPhone(this));
        params.put("token", BaseApplication.getCacheToken(this));
        params.put("page", String.valueOf(page));
        VolleyListenerInterface netListener = new VolleyListenerInterface(this, VolleyListenerInterface.mListener,
                VolleyListenerInterface.mErrorListener) {
            @Override
            public void onSuccess(String netString) {
                try {
                    CampusHotSpotStrings hotspots = new Gson().fromJson(netString, CampusHotSpotStrings.class);
                    // Both status flags must be "1". Any other response takes the same path as an
                    // empty result: the spinner stops and nMore is set.
                    if (hotspots.getUser_status().equals("1") && hotspots.getHot_status().equals("1")) {//如果服务器返回成功则直接将数据显示
                        changeAdapterLists(hotspots.getHot_list());//把列表数据显示在listview上
                    } else {//否则按无数据处理
                        changeAdapterLists(null);
                    }
                } catch (Exception e) {
                    // A parse failure is handled like a network error. The page counter steps
                    // back, never below 1, and nMore is cleared after changeAdapterLists has set
                    // it.
                    changeAdapterLists(null);
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    nMore = false;
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Example: loading page 3 fails, so currentpage drops to 2 and the next pull-up
                // asks for page 3 again. nMore ends false because it is reset after
                // changeAdapterLists(null) set it true.
                changeAdapterLists(null);
                if (currentpage > 1) {
                    currentpage--;
                }
                nMore = false;
                Toast.makeText(CampusHotspot.this, "网络访问失败！", Toast.LENGTH_SHORT).show();
            }

        };
        VolleyHttpRequest.requestPost(CampusHotspot.this, CampusConfig.URL_USER.concat("campusHotSpot"), "campusHotSpot", params, netListener);
    }

    /**
     * 获取轮播的广告
     */
    private void getAdlistData() {
        // Type "3" selects which ad list the server returns for this screen.
        String type = "3";//广告图片显示类型
        GetAdimgInfo.getAdlistDataByType(CampusHotspot.this, type, new GetAdimgInfo.Igetadlistafter() {

            @Override
            public void onSuccess(String json) {
                try {
                    AdlistStringbean adlistbean = new Gson().fromJson(json, AdlistStringbean.class);
                    // Example: slid_time "5" sets the interval to 5, while "0" or a negative value
                    // keeps the current one. A non-numeric value throws, which also skips
                    // refreshView, so no carousel is built.
                    if(!TextUtils.isEmpty(adlistbean.getSlid_time())){
                        int changetime=Integer.valueOf(adlistbean.getSlid_time());
                        if(changetime>0){
                            mchangeTime=changetime;
                        }
                    }
                    // refreshView must run after mchangeTime is set, because it creates the
                    // AuToRunTask with that interval.
                    madlists = adlistbean.getSlid_ad_list();
                    refreshView(madlists);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String message) {
                try {
                    // The error message is parsed as a numeric code. Only code 3 produces a toast,
                    // and a non-numeric message is ignored.
                    int aderrortype = Integer.valueOf(message);
                    switch (aderrortype) {
                        case 3://没有网络
                            Toast.makeText(CampusHotspot.this, "请检查你的网络，稍后重试！", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        try {
            // Lets another screen report a new like or comment, so the matching row's counter goes
            // up without reloading the list.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (null != intent) {
                            // Both extras must be present; a broadcast missing either, or carrying
                            // -1, is ignored.
                            mtype = intent.getIntExtra("types", -1);
                            mPositio = intent.getIntExtra("positions", -1);
                            if (mtype != -1 && mPositio != -1) {
                                addNumberlikeOrcomment(mtype, mPositio);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.campus.hotspot.notify");
            registerReceiver(mReceiver, intentFilter);
        } catch (Exception e) {
        }
        // The adapter starts with an empty list, and changeAdapterLists later hands it each new
        // list.
        hotspot_data = new ArrayList<HotSpotBean>();
        adapter = new HotspotListAdapter(CampusHotspot.this, hotspot_data);
        campus_hotspot_list.setAdapter(adapter);
        campus_hotspot_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position - 2 turns the list row into an index into hotspot_data. The rows
                    // counted by position include the ad header added in initHeadView, which sits
                    // ahead of the first hotspot.
                    new HotSpotDao(CampusHotspot.this).deleteHotspotByhotidAndUserid(hotspot_data.get(position - 2).getId(), BaseApplication.baseInfoOfUserBean.getId());//把对应的红点删除
                    adapter.removeObject(hotspot_data.get(position - 2).getId());
                    HotspotListAdapter.HsViewHolder hViewHolder = (HotspotListAdapter.HsViewHolder) view.getTag();
                    if (hViewHolder != null && hViewHolder.hotspot_title != null) {
                        // Only rows whose holder has a title view are grayed to mark them as
                        // opened.
                        view.setBackgroundColor(Color.rgb(242, 242, 242));//将背景颜色变为浅灰色
                    }
                    // The detail page receives the hotspot id, the data index and type 1.
                    Intent intentHome = new Intent(CampusHotspot.this, HotSpotHomePage.class);
                    intentHome.putExtra("id", hotspot_data.get(position - 2).getId());
                    intentHome.putExtra("position", position - 2);
                    intentHome.putExtra("type", 1);
                    startActivity(intentHome);
                } catch (Exception e) {

                }
            }
        });
        viewpager.setOnSingleTouchListener(new CustomViewPager.OnSingleTouchListener() {

            @Override
            public void onSingleTouch() {
                try {
                    // The current item must be above 0 and the ad list must not be empty. The item
                    // is reduced modulo the ad count, the same mapping instantiateItem uses, so
                    // the tapped page matches its ad; for example, item 8001 with 4 ads gives ad
                    // 1.
                    if (viewpager != null && viewpager.getCurrentItem() > 0 && madlists != null && madlists.size() != 0) {
                        int index = viewpager.getCurrentItem() % madlists.size();
                        OpenShowAdActivityMethod.OpenactivityByType(CampusHotspot.this, Integer.valueOf(madlists.get(index).getClick_type()), madlists.get(index).getAid(),
                                madlists.get(index).getLink());
                    }
                } catch (Exception e) {
                }
            }
        });
        // Load-more stays off until a first page of at least 10 items arrives, while
        // pull-to-refresh is on from the start.
        campus_hotspot_list.setPullLoadEnable(false);
        campus_hotspot_list.setPullRefreshEnable(true);
        campus_hotspot_list.setXListViewListener(this);
        // Both requests start only after the adapter and listeners exist, because their callbacks
        // write into them.
        getHotSpotData(currentpage);
        getAdlistData();
    }

    /**
     * 绑定监听
     */
    private void bindListener() {
        hotspot_back.setOnClickListener(mListener);
    }

    /**
     * Must run before initData, which attaches listeners to viewpager and uses the ll_point_group
     * and view_white_point views found here.
     */
    private void initHeadView(XListView campus_hotspot_list2) {
        View headview = LayoutInflater.from(this).inflate(R.layout.adview, null);
        viewpager = (CustomViewPager) headview.findViewById(R.id.viewpager);
        ll_point_group = (LinearLayout) headview.findViewById(R.id.ll_point_group);
        view_white_point = headview.findViewById(R.id.view_white_point);
        campus_hotspot_list2.addHeaderView(headview);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        BitmapHelper.getInstanceBitmapHelper();
        // Ad images are loaded through a BitmapUtils that caches into the ad cache directory.
        bitmapUtils =BitmapHelper.getBitmapUtils(FileUtilsJson.getCacheAdDir());
        campus_hotspot_list = (XListView) findViewById(R.id.campus_hotspot_list);
        hotspot_back = (ImageView) findViewById(R.id.hotspot_back);
        initHeadView(campus_hotspot_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campus_hotspot_activity);
        // Order matters: initView finds the views and adds the header, and initData then uses
        // them.
        initView();
        bindListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registerReceiver call in initData. Stopping the
        // carousel timer keeps it from driving the ViewPager after the screen closes.
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }
            if(runTask!=null){
                runTask.stop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore() {
        // The page counter goes up before the request is sent, and a failed load steps it back.
        currentpage++;
        getHotSpotData(currentpage);
        // nMore still reflects the previous request, since the new one has not answered yet.
        if (nMore) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(CampusHotspot.this, "好像还没有更多热点诶", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // A refresh resets paging, so changeAdapterLists replaces the list instead of appending to
        // it.
        nMore = false;
        currentpage = 1;
        getHotSpotData(currentpage);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 添加数据到列表
     *
     * @param hotspot_data
     */
    final void changeAdapterLists(List<HotSpotBean> hotspot_data) {
        // A null list means no data, a server rejection or a failure. Only the spinner that
        // matches the current page is stopped, and the list keeps its rows.
        if (hotspot_data == null) {
            nMore = true;
            if (currentpage == 1) {
                campus_hotspot_list.stopRefresh();
            } else {
                campus_hotspot_list.stopLoadMore();
            }
        } else {
            if (currentpage == 1) {
                // On page 1 the old list is emptied and the field then points at the response
                // list. From then on, the receiver and item clicks index into the new data.
                if (this.hotspot_data != null) {
                    this.hotspot_data.clear();
                }
                this.hotspot_data = hotspot_data;
                adapter.changeHotsoptData(this.hotspot_data);
                // A first page with fewer than 10 items turns load-more off; 10 or more turns it
                // on.
                if (this.hotspot_data.size() < 10) {
                    campus_hotspot_list.setPullLoadEnable(false);
                } else {
                    campus_hotspot_list.setPullLoadEnable(true);
                }
                campus_hotspot_list.stopRefresh();
            } else if (currentpage > 1) {
                // Later pages are appended to the same list, and the adapter is given the grown
                // list again.
                this.hotspot_data.addAll(hotspot_data);
                adapter.changeHotsoptData(this.hotspot_data);
                campus_hotspot_list.stopLoadMore();
            }
        }
    }

    /**
     * 根据点击的资讯对资讯的数据进行改变
     */
    final void addNumberlikeOrcomment(int type, int postion) {
        try {
            // postion indexes hotspot_data directly. An index out of range, or a count that is not
            // a number, throws and the update is skipped.
            HotSpotBean onetopicbean = hotspot_data.get(postion);
            switch (type) {
                case 1: {//点赞
                    // Counts are stored as strings, so each one is parsed, raised by one and
                    // written back; for example, likes "12" becomes "13".
                    int likes = Integer.valueOf(onetopicbean.getLikes()) + 1;
                    hotspot_data.get(postion).setLikes(String.valueOf(likes));
                    adapter.notifyDataSetChanged();
                }
                break;
                case 2: {//评论
                    int comments = Integer.valueOf(onetopicbean.getTotal_comments()) + 1;
                    hotspot_data.get(postion).setTotal_comments(String.valueOf(comments));
                    adapter.notifyDataSetChanged();
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called with madlists after each parsed ad response. After the adapter is set, the pager
     * starts at item size × 2000, a multiple of the ad count, so the first page shown is ad 0 and
     * the user can swipe far in both directions; for example, 4 ads start at item 8000.
     */
    public void refreshView(List<AdlistOneBean> urls) {
        if (urls != null) {
            //把圆点添加到线性布局中
            for (int i = 0; i < urls.size(); i++) {
                // Adds one 7dp gray dot per ad, and every dot after the first gets a 10px left
                // margin.
                View view = new View(this);
                view.setBackgroundResource(R.drawable.shape_point_gray);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 7), DensityUtil.dip2px(this, 7));
                if (i > 0) {
                    params.leftMargin = 10;
                }
                view.setLayoutParams(params);
                ll_point_group.addView(view);
            }
            // Dot positions are only known after layout, so the spacing is measured once by a
            // layout listener that removes itself.
            ll_point_group.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ll_point_group.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        ll_point_group.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    if (ll_point_group.getChildCount() > 1) {
                        // The spacing is the distance between the left edges of the first two
                        // dots, which is one dot width plus the 10px gap. With a single ad it
                        // stays 0 and the white dot never moves.
                        mPointWidth = ll_point_group.getChildAt(1).getLeft() - ll_point_group.getChildAt(0).getLeft();
                    }
                }
            });
            //设置viewpger的适配器
            viewpager.setAdapter(new ViewPageAdapter());
            //设置viewpager的滑动监听
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                //viewpager滑动时调用此方法
                //positionOffset移动百分比，positionOffsetPixels移动的像素
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Example: with 4 ads and 30px spacing, page 4001 scrolled halfway reduces to
                    // 1 and gives a margin of 30 × 0.5 + 1 × 30 = 45px.
                    if (madlists != null && madlists.size() > 0) {
                        position = position % madlists.size();
                        //计算白点左边的间距
                        int leftmargin = 0;
                        if (position == madlists.size() - 1) {
                            //最后一张时白点停在最后一个圆点上
                            leftmargin = position * mPointWidth;
                        } else {
                            //白点位置为当前圆点位置加上滑动比例对应的距离
                            leftmargin = (int) (mPointWidth * positionOffset) + position * mPointWidth;
                        }

                        //获取白点的布局参数
                        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) view_white_point.getLayoutParams();
                        //重新设置白色圆点的坐标
                        layoutparams.leftMargin = leftmargin;
                        view_white_point.setLayoutParams(layoutparams);
                    }
                }

                //某个页面被选中时调用，参数为位置
                @Override
                public void onPageSelected(int position) {

                }

                //当viewpgaer的滑动的状态发生变化时调用此方法,参数为状态
                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //从中间位置开始，便于左右无限滑动
            viewpager.setCurrentItem(madlists.size() * 2000);
            // Touching the pager pauses auto-scroll on down and move, and resumes it on up or
            // cancel.
            viewpager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN://按下
                            if (runTask != null) {
                                runTask.stop();
                            }
                            break;
                        case MotionEvent.ACTION_UP://抬起
                        case MotionEvent.ACTION_CANCEL://取消
                            if (runTask != null) {
                                runTask.start();
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (runTask != null) {
                                runTask.stop();
                            }
                            break;

                    }
                    // Returning false leaves the event to the ViewPager, so swipes still work.
                    return false;
                }
            });
            // The timer is created only after the adapter and start item are set, and it uses the
            // interval read from the ad response.
            runTask=new  AuToRunTask(viewpager,mchangeTime);
            runTask.start();
        }
    }


    /**
     * viewpager的适配器
     *
     */
    class ViewPageAdapter extends PagerAdapter {
        //缓存过的对象
        LinkedList<ImageView> imageviews = new LinkedList<ImageView>();

        @Override
        //页面移除时回收
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are queued for reuse by instantiateItem instead of being discarded.
            ImageView iv = (ImageView) object;
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            imageviews.add(iv);
            container.removeView(iv);
        }

        @Override
        //展示的页面数量
        public int getCount() {
            // A practically unlimited count lets the pager wrap around the ads; each position maps
            // to an ad by taking it modulo the ad count.
            return Integer.MAX_VALUE;
        }

        @Override
        //初始化数据
        //viewgroup是装viewpager的布局类型，position当前的位置
        public Object instantiateItem(ViewGroup container, final int position) {
            try {
                //计算实际的位置
                final int index;
                if (madlists != null && madlists.size() > 0) {
                    index = position % madlists.size();
                } else {
                    index = 0;
                }
                ImageView iv = null;
                // A queued ImageView is reused when one is available; otherwise a new one is
                // created.
                if (imageviews.size() > 0) {
                    iv = imageviews.remove(0);
                } else {
                    iv = new ImageView(getApplicationContext());
                }

                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                bitmapUtils.configDefaultLoadingImage(R.drawable.my_background0);
                bitmapUtils.configDefaultLoadFailedImage(R.drawable.my_background0);
                // The image URL is the search-image base URL plus the ad's src, and the default
                // drawable shows while loading and on failure.
                bitmapUtils.display(iv, CampusConfig.URL_SEARCH_IMAGE.concat(madlists.get(index).getSrc()));
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            if (!TextUtils.isEmpty(madlists.get(index).getAid())) {//热点广告条进入热点正文
                                Intent intent = new Intent(CampusHotspot.this, HotSpotHomePage.class);
                                intent.putExtra("id", madlists.get(index).getAid());
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                container.addView(iv);
                return iv;
            } catch (Exception e) {
            }
            // Reached when building the page throws, for example when madlists is empty and get(0)
            // fails; a blank ImageView is returned instead.
            ImageView emptyView = new ImageView(getApplicationContext());
            emptyView.setScaleType(ImageView.ScaleType.FIT_XY);
            return emptyView;
        }

        @Override
        //看该view和object是不是同一个对象
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is the ImageView itself, so comparing identity is enough.
            return arg0 == arg1;
        }
    }



}
