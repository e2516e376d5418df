/*
 * Builds a home screen that combines an auto-advancing ad carousel, a list of headlines, shortcut
 * tiles that open other screens, and a badge that counts hotspot pushes. onCreate requests the
 * ads. The JSON reply is parsed with Gson into datas and mAdtime, and setPushImagelist then
 * rebuilds the indicator dots and the pager adapter and starts AuToRunTask. The headlines load
 * once after the activity is created and again on pull-to-refresh, which also refetches the ads.
 * The shared boolean flag records whether a carousel tick is queued, and touch, scroll, hide and
 * destroy events all start or stop the carousel through it.
 */
package com.cysanix.valranex.fragment.mainactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.PullToRefresh.PullToRefreshLayout;
import com.cysanix.valranex.activity.CampusHotspot;
import com.cysanix.valranex.activity.HotSpotHomePage;
import com.cysanix.valranex.activity.MapAndListActivity;
import com.cysanix.valranex.activity.TeachMainActivity;
import com.cysanix.valranex.activity.TeachRencentLyActivity;
import com.cysanix.valranex.activity.TeachRencentlyTeamActivity;
import com.cysanix.valranex.aczallgetinfobynet.TeachStatusinfoByNet;
import com.cysanix.valranex.adapter.other.SchoolNewsfrontpageAdapter;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.AdlistOneBean;
import com.cysanix.valranex.bean.AdlistStringbean;
import com.cysanix.valranex.bean.HotSpotModel;
import com.cysanix.valranex.bean.SchoolNewsfrontpageBean;
import com.cysanix.valranex.bean.campushotspot.HotSpotBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.OpenShowAdActivityMethod;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.creatothermethod.CustomDrawDotMethod;
import com.cysanix.valranex.customview.listview.NoScrolllistview;
import com.cysanix.valranex.customview.otherview.BadgeView;
import com.cysanix.valranex.customview.viewpager.CustomViewPager;
import com.cysanix.valranex.db.HotSpotDao;
import com.cysanix.valranex.help.utils.JudgeUserAuthenticationInfo;
import com.cysanix.valranex.net.getdata.GetAdimgInfo;
import com.cysanix.valranex.pullableview.MyPullRefreshListener;
import com.cysanix.valranex.pullableview.PullableScrollView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The static mFriendOne lets other code reach the live instance, and campusHotspotMethod is the
 * entry point for hotspot push payloads.
 */
public class MainFragmentOne extends Fragment {

    PullableScrollView pullableScrollView;
    PullToRefreshLayout mPulllayout;
    RadioGroup mFunctionGroup;

    /**
     * Set in onCreateView and again in onHiddenChanged, so it stays null until a view has been
     * created.
     */
    private static MainFragmentOne mFriendOne;
    private LinearLayout mBFLayout;
    private LinearLayout mImgLayout;
    CustomViewPager mImgeViewPager;
    /**
     * The current ad list. It is replaced on each successful fetch and read by the pager adapter,
     * the dot selector and the single-tap handler.
     */
    List<AdlistOneBean> datas;
    BitmapUtils bitmapUtils;
    private LinearLayout mFunctionGroup2;
    private RadioButton mSlectRbtn1;
    private RadioButton mSlectRbtn2;
    private RadioButton mSlectRbtn3;
    private RadioGroup mRadioGroup2;
    private RadioButton mSlectRbtn12;
    private RadioButton mSlectRbtn22;
    private RadioButton mSlectRbtn32;
    private NoScrolllistview home_statement_list;
    private Map<String, Integer> mSateHeightMap;

    ArrayList<String> items = new ArrayList<>();
    ArrayList<String> mFriendList = new ArrayList<>();
    LinearLayout my_search_ll;
    private LinearLayout my_corporation_ll;
    private LinearLayout my_campus_hotspot_ll;
    private LinearLayout my_threed_campus;
    SchoolNewsfrontpageAdapter mnewsxlistadapter;
    List<SchoolNewsfrontpageBean> mNewsfrongtpagelists;
    TextView mHintView;
    LinearLayout main_one_lv;
    RelativeLayout probar;
    MyPullRefreshListener mPullRefreshListener;
    private BadgeView mBadgeCampusNums;
    int start = 0;
    private Button check_more;
    /**
     * Counts hotspot pushes since the hotspot tile was last opened. campusHotspotMethod increments
     * it and the tile click resets it to 0.
     */
    protected int code_campus_hotspo = 0;
    public MainActivity mMainActivity;
    AuToRunTask runTask;
    private boolean firstFlag = false;

    /**
     * Returns null if no view has been created yet.
     */
    public static MainFragmentOne getInstatnce() {
        return mFriendOne;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapUtils = BitmapHelper.getBitmapUtils();
        mMainActivity = (MainActivity) getActivity();
        // The ad request starts before the view is inflated. Its callback later fills the carousel
        // through setPushImagelist, which uses the views found in initView.
        GetAdHomeDatalist();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_one, container, false);
        mFriendOne = this;
        initView(view);
        // initData wires listeners onto views that initView looks up, so it must run second.
        initData();
        return view;
    }

    public void GetAdHomeDatalist() {
        // Requests ads of type "2". Errors arrive as numeric strings in onError, and successes
        // arrive as the raw JSON body in onSuccess.
        GetAdimgInfo.getAdlistDataByType(getActivity(), "2", new GetAdimgInfo.Igetadlistafter() {
			public void onError(String errorCode) {
				try {
					// Only code 3 gives feedback, a long network toast. A non-numeric code makes
					// Integer.valueOf throw, and the empty catch absorbs that.
					Integer result = Integer.valueOf(errorCode);
					switch (result) {
					case 1:
						break;
					case 2:
						break;
					case 3:
						Toast.makeText(getActivity(), "请检查你的网络，稍后重试！", Toast.LENGTH_LONG).show();
						break;
					case 4:
						break;
					default:
						break;
					}
				} catch (Exception e1) {

				}
			}

			@Override
			public void onSuccess(String response) {
				try {
					Log.i("hehe", "首页获取到的广告为————————>" + response);
					Gson gson = new Gson();
					// Any parse failure, or a missing slide list, is swallowed, and the carousel
					// keeps whatever it showed before.
					AdlistStringbean adlistStringbean = gson.fromJson(response, AdlistStringbean.class);
					datas = adlistStringbean.getSlid_ad_list();
					// The slide time is passed on as a string of seconds, and AuToRunTask converts
					// it to a delay.
					setPushImagelist(datas, adlistStringbean.getSlid_time());
				} catch (Exception e) {

				}
			}
		});
    }

    private void initData() {

        bindListener();
        mPulllayout.setOnRefreshListener(mPullRefreshListener);
        pullableScrollView.setScrollViewListener(mScrollViewListener);
        home_statement_list.setAdapter(mnewsxlistadapter);
        // Stops the embedded list from taking focus; onResume repeats this each time the fragment
        // resumes.
        home_statement_list.setFocusable(false);
        // While a finger is on the carousel, the scroll view's downward-scroll flag is turned off,
        // and it is restored on release, so a swipe on the pager is not also taken as a scroll.
        mImgeViewPager.setViewPagerOntouche(new CustomViewPager.IontouchViewpager() {
            public void onUpviewpagerMethod() {
                if (pullableScrollView != null) {
                    pullableScrollView.setCanScrollFlagDown(true);
                }
            }

            public void ontoucheViewPagerMethod() {
                if (pullableScrollView != null) {
                    pullableScrollView.setCanScrollFlagDown(false);
                }
            }
        });
        mImgeViewPager.setOnSingleTouchListener(new CustomViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch() {
                // Maps the virtual page to an ad. With 3 ads, page 6001 gives 6001 % 3 = 0, the
                // first ad. The size check guards against a modulo by zero.
                if (mImgeViewPager != null && mImgeViewPager.getCurrentItem() > 0 && datas != null && datas.size() != 0) {
                    int index = mImgeViewPager.getCurrentItem() % (datas.size());
                    try {
                        // A click_type that is not an integer throws here, and the tap is ignored
                        // silently.
                        OpenShowAdActivityMethod.OpenactivityByType(getActivity(),
                                Integer.valueOf(datas.get(index).getClick_type()),
                                datas.get(index).getAid(), datas.get(index).getLink());
                    } catch (Exception e) {
                    }
                }
            }
        });
        home_statement_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HotSpotHomePage.class);
                // Opens the headline's detail page by id, with a fixed title and type -1.
                intent.putExtra("id", mnewsxlistadapter.getItem(position).getId());
                intent.putExtra("webname", "校园头条详情");
                intent.putExtra("type", -1);
                startActivity(intent);
            }
        });
    }

    /**
     * One click handler is shared by every tile and tab. Most branches first check the user's
     * authentication through judgeSDAutheninfo and open nothing when it fails; check-more and the
     * second button of the second row open TeachMainActivity without that check.
     */
    private View.OnClickListener slister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.my_search_ll:
                    JudgeUserAuthenticationInfo judgeUserAuthenticationInfo12 = new JudgeUserAuthenticationInfo(getActivity());
                    if (judgeUserAuthenticationInfo12.judgeSDAutheninfo()) {
                        Intent intent12 = new Intent(getActivity(), TeachRencentLyActivity.class);
                        // The teachtype extra is passed as a string ("41" here, "47" for the
                        // corporation tile).
                        intent12.putExtra("teachtype", "41");
                        startActivity(intent12);
                    }
                    break;
                case R.id.my_corporation_ll:
                    JudgeUserAuthenticationInfo judgeUserAuthenticationInfo1 = new JudgeUserAuthenticationInfo(getActivity());
                    if (judgeUserAuthenticationInfo1.judgeSDAutheninfo()) {
                        Intent intent = new Intent(getActivity(), TeachRencentlyTeamActivity.class);
                        intent.putExtra("teachtype", "47");
                        getActivity().startActivity(intent);
                    }
                    break;
                case R.id.my_campus_hotspot_ll:
                    JudgeUserAuthenticationInfo judgeUserAuthenticationInfo13 = new JudgeUserAuthenticationInfo(getActivity());
                    if (judgeUserAuthenticationInfo13.judgeSDAutheninfo()) {
                        Intent intent1 = new Intent(getActivity(), CampusHotspot.class);
                        startActivity(intent1);
                        // Clears the badge and the counter once the hotspot page opens, so the
                        // next push shows 1.
                        sethotspotBadgeViewCount(0);
                        code_campus_hotspo = 0;
                    }
                    break;
                case R.id.my_threed_campus:
                    JudgeUserAuthenticationInfo judgeUserAuthenticationInfo123 = new JudgeUserAuthenticationInfo(getActivity());
                    if (judgeUserAuthenticationInfo123.judgeSDAutheninfo()) {
                        Intent intent2 = new Intent(getActivity(), MapAndListActivity.class);
                        startActivity(intent2);
                    }
                    break;
                case R.id.rbtn_mainfragment1:
                    // The first tab only restyles the tab text and opens no screen.
                    setTextmoreSize(0);
                    break;
                case R.id.rbtn_mainfragment2:
                    JudgeUserAuthenticationInfo judgeUserAuthenticationInfo = new JudgeUserAuthenticationInfo(getActivity());
                    if (judgeUserAuthenticationInfo.judgeSDAutheninfo()) {
                        Intent intent = new Intent(getActivity(), TeachMainActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.btn_mainfragment_check_more:
                case R.id.sel_rbtn2_mainfragment2:
                    Intent intent3 = new Intent(getActivity(), TeachMainActivity.class);
                    startActivity(intent3);
                    break;
                default:
                    break;
            }
        }
    };
    private ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int state) {

        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Maps pages 0, 1 and 2 to the matching button in mFunctionGroup; any other position
        // leaves the check unchanged.
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    mFunctionGroup.check(R.id.rbtn_mainfragment1);
                    break;
                case 1:
                    mFunctionGroup.check(R.id.rbtn_mainfragment2);
                    break;
                case 2:
                    mFunctionGroup.check(R.id.rbtn_mainfragment3);
                    break;
                default:
                    break;
            }
        }
    };

    private void initView(View view) {
        // The adapter starts with an empty list, and getSchoolnewsfrontpage replaces its data
        // later.
        mNewsfrongtpagelists = new ArrayList<SchoolNewsfrontpageBean>();
        mnewsxlistadapter = new SchoolNewsfrontpageAdapter(getActivity(), mNewsfrongtpagelists);
        mImgList = new ArrayList<>();
        mPulllayout = (PullToRefreshLayout) view.findViewById(R.id.main_one_pulllayout);
        pullableScrollView = (PullableScrollView) view.findViewById(R.id.main_one_pullable_scrollview);
        pullableScrollView.setCanScrollFlagUp(false);
        mBFLayout = (LinearLayout) view.findViewById(R.id.mainone_draw_dot_lv);
        mImgeViewPager = (CustomViewPager) view.findViewById(R.id.mainone_imgviewpager);
        mImgLayout = (LinearLayout) view.findViewById(R.id.mainone_draw_dot);
        mFunctionGroup = (RadioGroup) view.findViewById(R.id.main_one_rg);
        mFunctionGroup2 = (LinearLayout) view.findViewById(R.id.rbtn_linear_mainfragment2);
        mSlectRbtn1 = (RadioButton) view.findViewById(R.id.rbtn_mainfragment1);
        mSlectRbtn2 = (RadioButton) view.findViewById(R.id.rbtn_mainfragment2);
        mSlectRbtn3 = (RadioButton) view.findViewById(R.id.rbtn_mainfragment3);
        mRadioGroup2 = (RadioGroup) view.findViewById(R.id.rbtn_radiogroup2_mainfragment2);
        mSlectRbtn12 = (RadioButton) view.findViewById(R.id.sel_rbtn_mainfragment2);
        mSlectRbtn22 = (RadioButton) view.findViewById(R.id.sel_rbtn2_mainfragment2);
        mSlectRbtn32 = (RadioButton) view.findViewById(R.id.sel_rbtn3_mainfragment2);
        home_statement_list = (NoScrolllistview) view.findViewById(R.id.mainfragmentone_home_statenent_list);
        my_search_ll = (LinearLayout) view.findViewById(R.id.my_search_ll);
        my_corporation_ll = (LinearLayout) view.findViewById(R.id.my_corporation_ll);
        my_campus_hotspot_ll = (LinearLayout) view.findViewById(R.id.my_campus_hotspot_ll);
        my_threed_campus = (LinearLayout) view.findViewById(R.id.my_threed_campus);
        mHintView = (TextView) view.findViewById(R.id.hint_view_mainfragmentone);
        main_one_lv = (LinearLayout) view.findViewById(R.id.main_one_lv);
        probar = (RelativeLayout) view.findViewById(R.id.id_progress_bar);
        check_more = (Button) view.findViewById(R.id.btn_mainfragment_check_more);
        // Pull-to-refresh reloads both the ads and the headlines.
        mPullRefreshListener = new MyPullRefreshListener() {

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                super.onLoadMore(pullToRefreshLayout);
            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Clearing flag makes any queued carousel tick exit without rescheduling. It also
                // lets start() in setPushImagelist schedule afresh once new ads arrive.
                flag = false;
                GetAdHomeDatalist();
                // Index 0 reloads without the full progress overlay.
                getSchoolnewsfrontpage(0);
                super.onRefresh(pullToRefreshLayout);
            }


        };
        // The badge is attached to the top-right corner of the hotspot tile and starts at 0.
        mBadgeCampusNums = new BadgeView(getActivity());
        mBadgeCampusNums.setTextSize(10);
        mBadgeCampusNums.setTargetView(my_campus_hotspot_ll);
        mBadgeCampusNums.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        mBadgeCampusNums.setBadgeMargin(0, 0, 8, 0);
        mBadgeCampusNums.setBadgeCount(0);


    }


    /**
     * Index 1 shows the progress overlay and any other value loads silently. onActivityCreated
     * passes 1 and pull-to-refresh passes 0.
     */
    public void getSchoolnewsfrontpage(int index) {
        if (index == 1) {
            probar.setVisibility(View.VISIBLE);
        }
        TeachStatusinfoByNet.GetHeadlines(getActivity(), new TeachStatusinfoByNet.ISchoolnewOnsuccessinfo() {

            public void onSuccess(List<SchoolNewsfrontpageBean> mlists) {
                // A non-empty result replaces the list. A null or empty result hides the list and
                // shows the hint, even if headlines were loaded before.
                if (mlists != null && mlists.size() > 0) {
                    main_one_lv.setVisibility(View.VISIBLE);
                    mHintView.setVisibility(View.GONE);
                    mNewsfrongtpagelists = mlists;
                    mnewsxlistadapter.ChangeListAdapter(mNewsfrongtpagelists);
                    probar.setVisibility(View.GONE);
                } else {
                    mHintView.setVisibility(View.VISIBLE);
                    probar.setVisibility(View.GONE);
                    main_one_lv.setVisibility(View.GONE);
                }
            }

            public void onError(String errorCode) {
                // On error, headlines that are already loaded stay visible; the hint appears only
                // when nothing has loaded yet.
                if (mNewsfrongtpagelists == null || mNewsfrongtpagelists.isEmpty()) {
                    mHintView.setVisibility(View.VISIBLE);
                    main_one_lv.setVisibility(View.GONE);
                } else {
                    mHintView.setVisibility(View.GONE);
                }
                probar.setVisibility(View.GONE);
                try {
                    Integer result = Integer.valueOf(errorCode);
                    switch (result) {
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            Toast.makeText(getActivity(), "请检查你的网络，稍后重试！", Toast.LENGTH_LONG).show();
                            break;
                        case 4:
                            break;
                        default:
                            break;
                    }
                } catch (Exception e1) {

                }
            }
        });
    }

    /**
     * The third buttons of both rows have no case in slister, so their clicks fall through to
     * default and do nothing.
     */
    public void bindListener() {
        mSlectRbtn1.setOnClickListener(slister);
        mSlectRbtn2.setOnClickListener(slister);
        mSlectRbtn3.setOnClickListener(slister);
        mSlectRbtn12.setOnClickListener(slister);
        mSlectRbtn22.setOnClickListener(slister);
        mSlectRbtn32.setOnClickListener(slister);
        my_search_ll.setOnClickListener(slister);
        my_corporation_ll.setOnClickListener(slister);
        my_campus_hotspot_ll.setOnClickListener(slister);
        my_threed_campus.setOnClickListener(slister);
        check_more.setOnClickListener(slister);
    }

    /**
     * Decodes a raw resource as RGB_565, at 2 bytes per pixel instead of 4 for ARGB_8888. The
     * finally block closes the stream even if decoding throws, and errors on close are ignored.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    public void setPushImagelist(final List<AdlistOneBean> mlists, String mTimes) {
        // A null or empty list returns early, leaving the current carousel, datas and mAdtime
        // untouched.
        if (mlists == null || mlists.size() == 0) {
            return;
        } else {
            datas = mlists;
            mAdtime = mTimes;
        }
        if (datas != null) {
            // Clears the old dots, then draws one dot per ad, using the focused and normal
            // drawables.
            CustomDrawDotMethod.ClearImageView();
            CustomDrawDotMethod.DrawDot(getActivity(), mImgLayout, datas.size(),
                    R.drawable.page_indicator_focused,
                    R.drawable.page_indicator);
        }

        // A new adapter is built on every call, so its recycled-view pool starts empty.
        mImgeViewPager.setAdapter(new ViewPagerAdapter(this));
        // Highlights the first dot. The start page (ad count × 2000) is a multiple of the ad
        // count, so it also maps to ad 0.
        CustomDrawDotMethod.SelecteImgItem(datas.size(), 0);
        // start far from page 0 so the endless pager can be swiped both ways
        mImgeViewPager.setCurrentItem(datas.size() * 2000);

        // Pressing the pager stops the auto-advance, and lifting or cancelling the touch restarts
        // it. Returning false leaves the swipe to the pager itself.
        mImgeViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        runTask.start();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        runTask.stop();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // An existing task is stopped first because start() does nothing while flag is true.
        // Without the stop, the new mAdtime would not take effect until the next tick.
        if (runTask == null) {
            runTask = new AuToRunTask(this);
        } else {
            runTask.stop();
        }
        runTask.start();
        mImgeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                if (mlists.size() != 0) {
                    // With 4 ads, position 8001 gives 8001 % 4 = 1, so the second dot is selected.
                    int index = position % (mlists.size());
                    CustomDrawDotMethod.SelecteImgItem(mlists.size(), index);
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * True while AuToRunTask has a tick queued. run(), start() and stop() read and set it, and
     * onRefresh clears it.
     */
    boolean flag;

    @Override
    public void onDestroy() {
        // Cancels the queued tick and drops the task so that no page advance runs after the
        // fragment is destroyed.
        if (runTask != null) {
            runTask.stop();
            runTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            if (runTask != null) {
                // Showing the fragment resumes the carousel and hiding it pauses it; the instance
                // is also re-registered as mFriendOne.
                if (!hidden) {
                    runTask.start();
                } else {
                    runTask.stop();
                }
            }
            mFriendOne = this;
        } catch (Exception e) {
        }
    }


    /**
     * Seconds between slides, as a string from the ad response. Empty or non-positive values fall
     * back to 3 seconds.
     */
    String mAdtime;

    @Override
    public void onResume() {
        super.onResume();
        home_statement_list.setFocusable(false);
        // Each resume resets both tab rows to their first entry.
        mRadioGroup2.check(R.id.sel_rbtn_mainfragment2);
        mFunctionGroup.check(R.id.rbtn_mainfragment1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first headline load shows the progress overlay.
        getSchoolnewsfrontpage(1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private List<View> mImgList;

    /**
     * The chosen index gets 19 and the others get 16 in both button rows, and the second row's
     * check is moved to match. An index other than 0, 1 or 2 changes nothing.
     */
    public void setTextmoreSize(int index) {
        switch (index) {
            case 0:
                mRadioGroup2.check(R.id.sel_rbtn_mainfragment2);
                mSlectRbtn1.setTextSize(19);
                mSlectRbtn12.setTextSize(19);
                mSlectRbtn2.setTextSize(16);
                mSlectRbtn22.setTextSize(16);
                mSlectRbtn3.setTextSize(16);
                mSlectRbtn32.setTextSize(16);
                break;
            case 1:
                mRadioGroup2.check(R.id.sel_rbtn2_mainfragment2);
                mSlectRbtn1.setTextSize(16);
                mSlectRbtn12.setTextSize(16);
                mSlectRbtn2.setTextSize(19);
                mSlectRbtn22.setTextSize(19);
                mSlectRbtn3.setTextSize(16);
                mSlectRbtn32.setTextSize(16);
                break;
            case 2:
                mRadioGroup2.check(R.id.sel_rbtn3_mainfragment2);
                mSlectRbtn1.setTextSize(16);
                mSlectRbtn12.setTextSize(16);
                mSlectRbtn2.setTextSize(16);
                mSlectRbtn22.setTextSize(16);
                mSlectRbtn3.setTextSize(19);
                mSlectRbtn32.setTextSize(19);
                break;
            default:
                break;
        }
    }

    /**
     * While the scroll offset is above the search tile, the carousel runs; once scrolled past it,
     * it stops. With the tile top at 600, y = 300 starts it and y = 700 stops it. Because of the
     * flag check, repeated calls do not stack ticks.
     */
    private PullableScrollView.IScrollViewOnScrollListener mScrollViewListener = new PullableScrollView.IScrollViewOnScrollListener() {

        @Override
        public void oOnScrllChanged(int x, int y, int oldX, int oldy) {
            if (y < my_search_ll.getTop()) {
                if (runTask != null) {
                    runTask.start();
                }
            } else {
                if (runTask != null) {
                    runTask.stop();
                }
            }
        }
    };

    public void sethotspotBadgeViewCount(int noNums) {
        // Zero or a negative count hides the badge but still stores the count.
        if (noNums <= 0) {
            mBadgeCampusNums.setVisibility(View.GONE);
            mBadgeCampusNums.setBadgeCount(noNums);
        } else {
            mBadgeCampusNums.setVisibility(View.VISIBLE);
            mBadgeCampusNums.setBadgeCount(noNums);
        }

    }

    /**
     * Parses a push payload into HotSpotBean and records its id together with the current user id
     * through HotSpotDao. Then, on the UI thread, it raises the badge count. Any exception, such
     * as a missing user bean or a detached activity, is only logged.
     */
    public CampusHotspotMethod campusHotspotMethod = new CampusHotspotMethod() {
        @Override
        public void CampusHotspot(Context context, String pbjectData) {
            try {
                HotSpotBean hotSpotBean = new Gson().fromJson(pbjectData, HotSpotBean.class);
                if (hotSpotBean != null) {
                    HotSpotDao mHotSpotDao = new HotSpotDao(context);
                    HotSpotModel mHotSpotModel = new HotSpotModel();
                    mHotSpotModel.setHot_id(hotSpotBean.getId());
                    mHotSpotModel.setUserid(BaseApplication.baseInfoOfUserBean.getId());
                    mHotSpotDao.insertHotSpot(mHotSpotModel);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment, so the badge shows the new total: after 2 earlier pushes
                        // it shows 3.
                        sethotspotBadgeViewCount(++code_campus_hotspo);
                    }
                });
            } catch (Exception e) {
                Log.i("hehe", "出现异常————>" + e.toString());
            }

        }
    };

    /**
     * A count of Integer.MAX_VALUE gives a pager that can be swiped in either direction almost
     * without end. Pages map to ads by position modulo the ad count, and detached ImageViews are
     * pooled for reuse.
     */
    static class ViewPagerAdapter extends PagerAdapter {
        LinkedList<ImageView> convertView;
        MainFragmentOne fragmentone;
        ViewPagerAdapter(MainFragmentOne mainOne) {
            this.fragmentone = mainOne;
            convertView = new LinkedList<ImageView>();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageview = null;
            try {
                if (fragmentone.datas == null || fragmentone.datas.size() == 0) {
                    new ImageView(BaseApplication.getApplication());
                }
                // Position modulo the ad count picks the ad, and a pooled view is reused before a
                // new one is created.
                int index = position % (fragmentone.datas.size());
                if (convertView.size() > 0) {
                    imageview = convertView.remove(0);
                } else {
                    imageview = new ImageView(BaseApplication.getApplication());
                }
                imageview.setScaleType(ImageView.ScaleType.FIT_XY);
                // The loading placeholder and the failure placeholder are the same drawable, set
                // on the shared BitmapUtils before each display.
                fragmentone.bitmapUtils.configDefaultLoadingImage(R.drawable.groundhog);
                fragmentone.bitmapUtils.configDefaultLoadFailedImage(R.drawable.groundhog);
                fragmentone.bitmapUtils.configDefaultShowOriginal(false);
                // The image URL is CampusConfig.URL_SEARCH_IMAGE followed by the ad's src.
                fragmentone.bitmapUtils.display(imageview, CampusConfig.URL_SEARCH_IMAGE + fragmentone.datas.get(index).getSrc().toString());
                container.addView(imageview);
            } catch (Exception e) {
                Log.i("hehe", "出现异常————————————"+e.getMessage());
                // On any exception a blank ImageView is returned without being added to the
                // container.
                imageview = new ImageView(BaseApplication.getApplication());
                return imageview;
            }

            return imageview;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pools the view for reuse in instantiateItem, then detaches it from the pager.
            ImageView imageview = (ImageView) object;
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.add(imageview);
            container.removeView(imageview);
        }
    }

    /**
     * Each run advances the pager by one page and posts itself again, so the carousel keeps
     * turning until stop() clears flag.
     */
    public static class AuToRunTask implements Runnable {

        public AuToRunTask(MainFragmentOne mainfragmentone) {
            this.atuFragmentOne = mainfragmentone;
        }
        MainFragmentOne atuFragmentOne;

        @Override
        public void run() {
            if (atuFragmentOne.flag) {
                // Removes any other queued copy before reposting, so at most one tick is pending.
                BaseApplication.cancel(this);
                int index = atuFragmentOne.mImgeViewPager.getCurrentItem();
                atuFragmentOne.mImgeViewPager.setCurrentItem(1 + index);
                // Delay in milliseconds: "5" gives 5000, while "0", a negative value or an empty
                // string gives 3000. A non-numeric value makes Integer.valueOf throw.
                if (TextUtils.isEmpty(atuFragmentOne.mAdtime)) {
                    BaseApplication.postDelayed(this, 3000);
                } else {
                    int time = Integer.valueOf(atuFragmentOne.mAdtime);
                    if (time > 0) {
                        BaseApplication.postDelayed(this, time * 1000);
                    } else {
                        BaseApplication.postDelayed(this, 3000);
                    }
                }
            }
        }

        public void start() {
            // Does nothing while a tick is already queued, so repeated calls from scroll and touch
            // events do not stack timers.
            if (!atuFragmentOne.flag) {
                BaseApplication.cancel(this);
                atuFragmentOne.flag = true;
                if (TextUtils.isEmpty(atuFragmentOne.mAdtime)) {
                    BaseApplication.postDelayed(this, 3000);
                } else {
                    int time = Integer.valueOf(atuFragmentOne.mAdtime);
                    if (time > 0) {
                        BaseApplication.postDelayed(this, time * 1000);
                    } else {
                        BaseApplication.postDelayed(this, 3000);
                    }
                }
            }
        }

        public void stop() {
            // Clears flag and removes the queued tick; calling it while already stopped has no
            // effect.
            if (atuFragmentOne.flag) {
                atuFragmentOne.flag = false;
                BaseApplication.cancel(this);
            }
        }
    }

    /**
     * Receives a context for the database and a JSON string that is parsed as a HotSpotBean.
     */
    public interface CampusHotspotMethod {
        void CampusHotspot(Context context, String pbjectData);
    }
}
