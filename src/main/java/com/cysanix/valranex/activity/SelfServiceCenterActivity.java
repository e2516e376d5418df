/*
 * Shows a self-service screen with a balance, a news headline and a swipeable carousel of service
 * tiles, all built from one server response. Tapping a tile, the recharge button or the headline
 * opens SelfWebActivity with a URL that carries the Base64 of the logged-in phone and the cached
 * token. getServiceInfo runs from onCreate and again from every onResume. Its success callback
 * parses the JSON into selfbBean and calls setData to refresh the views. It rebuilds the pager
 * only when the MD5 of the button list changes or the pager is not yet set. showApproveWindow
 * turns the stored authentication status into a shared InfoPopwindow, and a static field exposes
 * the live instance from onCreate until onDestroy.
 */
package com.cysanix.valranex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.ApproveGetStatusFromNet;
import com.cysanix.valranex.aczallgetinfobynet.ApproveGetStatusFromNet.IapproveCallback;
import com.cysanix.valranex.aczallgetinfobynet.SelfCentervisitNet;
import com.cysanix.valranex.aczallgetinfobynet.SelfCentervisitNet.IselcenterCallback;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.SelfCenterUrlBean;
import com.cysanix.valranex.bean.SelfCenterUrlBean.UrlBean;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.custompopwindow.InfoPopwindow;
import com.cysanix.valranex.custompopwindow.SelfCenterDialog;
import com.cysanix.valranex.custompopwindow.SelfCenterDialog.ISelfCenterHintDailogBtn;
import com.cysanix.valranex.customview.ZoomOutPageTransformer;
import com.cysanix.valranex.customview.circulareverl.CircularRevealView;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.customview.viewpager.CustomViewPager;
import com.cysanix.valranex.ninegridlayout.ScreenTools;
import com.cysanix.selfservice.SelfWebActivity;

import java.util.LinkedList;
import java.util.List;

public class SelfServiceCenterActivity extends BaseActivity implements OnClickListener {

    private TextView mMoneyTv;
    private RelativeLayout mRechargeimgBtn;
    private RelativeLayout mGoToAdListRelyout;
    private TextView mAdnews;
    private SelfCenterDialog mSelfdialog;
    private SelfViewPagerAdapter mseadapter;
    /**
     * True shows the title bar's back arrow, which finishes the screen. False shows a "设置" button
     * that opens SettingActivity instead. Only a "mainactivity" turntype extra sets it to false,
     * so a missing or unknown extra keeps the back arrow.
     */
    private boolean isHashBack = true;

    /**
     * Shared by the tile, recharge, headline and dialog handlers; each handler overwrites it
     * before starting SelfWebActivity.
     */
    Intent intent;
    CustomViewPager mselfViewPager;
    TopTitleView mSelfTopview;
    CircularRevealView mcircularview;
    /**
     * The last server response parsed by getServiceInfo, or null until the first successful fetch.
     * setData, onClick and the pager's tap listener all read it at the moment they run, so they
     * always use the latest response.
     */
    SelfCenterUrlBean selfbBean;
    /**
     * onResume uses this as the centre of the reveal-hide animation only when it is non-null, and
     * the delayed runnable clears it afterwards so the animation plays once.
     */
    View view;

    /**
     * Id of the news item last opened from the headline in this instance. While the server still
     * reports the same id, setData hides the headline. It starts as null, so the first item
     * reported is shown.
     */
    private String mCurrentid;
    /**
     * Set in onCreate and cleared in onDestroy, so it holds only the instance that is currently
     * alive.
     */
    private static SelfServiceCenterActivity mactivity;

    /**
     * Returns null before onCreate or after onDestroy, so callers must check the result.
     */
    public static SelfServiceCenterActivity getInstanceActivity(){
        return mactivity;
    }

    /**
     * Converts the centre of target into coordinates relative to src's top-left corner, using both
     * views' on-screen positions. Example: src at (0,100) and an 80x60 target at (40,300) give
     * (40-0+40, 300-100+30) = (80,230).
     */
    private Point getLocationInView(View src, View target) {
        final int[] l0 = new int[2];
        src.getLocationOnScreen(l0);

        final int[] l1 = new int[2];
        target.getLocationOnScreen(l1);

        l1[0] = l1[0] - l0[0] + target.getWidth() / 2;
        l1[1] = l1[1] - l0[1] + target.getHeight() / 2;

        return new Point(l1[0], l1[1]);
    }
    /**
     * Fetches the user's authentication status. On success, showApproveWindow reads it back
     * through BaseApplication.userAuthenticationInfo, so this method passes no data itself; on
     * failure it shows a toast.
     */
    private void getUserAuthenticationStatus() {

        ApproveGetStatusFromNet.getUserAuthentication(this, new IapproveCallback() {
            @Override
            public void onSuccess(String... Msg) {
                showApproveWindow();
            }

            @Override
            public void onError(String... ErrorMsg) {
                Toast.makeText(SelfServiceCenterActivity.this, "获取用户认证信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * After a 100 ms delay, tests the status codes in a fixed order, and the first match wins:
     * basic info "2", student card "2", id card "2", student card "4", id card "4", either card
     * "3", then all three "1". Example: basic "1", student "4", id "2" hits the id "2" branch
     * (type "3") before the student "4" check. If nothing matches, the popup is left as it is. The
     * popup is created only once; while it is alive, each branch just changes its type and texts.
     */
    final void showApproveWindow() {
        Handler handl = new Handler();
        handl.postDelayed(new Runnable() {
            public void run() {
                if (BaseApplication.userAuthenticationInfo.getBasic_info().equals("2")) {
                    //不存在弹窗，弹窗，存在弹窗，设置参数
                    if (!InfoPopwindow.isPopwindowAlive()) {
                        // Anchors the popup to the title view; the string argument is the same
                        // type code that setTypes receives when the popup already exists.
                        InfoPopwindow.showPopWindow(SelfServiceCenterActivity.this, mSelfTopview, "1", SelfServiceCenterActivity.this);
                    } else {
                        InfoPopwindow.setTypes("1");
                    }

                    InfoPopwindow.setTv1Text("个人资料未完善");
                    InfoPopwindow.setTv2Text("请先填写个人资料并进行认证");

                } else if (BaseApplication.userAuthenticationInfo.getStu_card().equals("2")) {
                    //不存在弹窗，弹窗，存在弹窗，设置参数
                    if (!InfoPopwindow.isPopwindowAlive()) {
                        InfoPopwindow.showPopWindow(SelfServiceCenterActivity.this, mSelfTopview, "2", SelfServiceCenterActivity.this);
                    } else {
                        InfoPopwindow.setTypes("2");
                    }

                    InfoPopwindow.setTv1Text("认证信息还没有提交");
                    InfoPopwindow.setTv2Text("前去提交");
                } else if (BaseApplication.userAuthenticationInfo.getId_card().equals("2")) {
                    //不存在弹窗，弹窗，存在弹窗，设置参数
                    if (!InfoPopwindow.isPopwindowAlive()) {
                        InfoPopwindow.showPopWindow(SelfServiceCenterActivity.this, mSelfTopview, "3", SelfServiceCenterActivity.this);
                    } else {
                        InfoPopwindow.setTypes("3");
                    }

                    InfoPopwindow.setTv1Text("认证信息还没有提交");
                    InfoPopwindow.setTv2Text("前去提交");
                } else if (BaseApplication.userAuthenticationInfo.getStu_card().equals("4")) {
                    //不存在弹窗，弹窗，存在弹窗，设置参数
                    if (!InfoPopwindow.isPopwindowAlive()) {
                        InfoPopwindow.showPopWindow(SelfServiceCenterActivity.this, mSelfTopview, "2", SelfServiceCenterActivity.this);
                    } else {
                        InfoPopwindow.setTypes("2");
                    }

                    InfoPopwindow.setTv1Text("你的校方认证尚未通过");
                    // Adds the server's rejection reason for the student card after a fixed
                    // prefix.
                    InfoPopwindow.setTv2Text("错误提示：" + BaseApplication.userAuthenticationInfo.getStu_reason());

                } else if (BaseApplication.userAuthenticationInfo.getId_card().equals("4")) {
                    //不存在弹窗，弹窗，存在弹窗，设置参数
                    if (!InfoPopwindow.isPopwindowAlive()) {
                        InfoPopwindow.showPopWindow(SelfServiceCenterActivity.this, mSelfTopview, "3", SelfServiceCenterActivity.this);
                    } else {
                        InfoPopwindow.setTypes("3");
                    }

                    InfoPopwindow.setTv1Text("你的身份认证尚未通过");
                    InfoPopwindow.setTv2Text("错误提示：" + BaseApplication.userAuthenticationInfo.getId_reason());

                } else if (BaseApplication.userAuthenticationInfo.getStu_card().equals("3") || BaseApplication.userAuthenticationInfo.getId_card().equals("3")) {
                    //不存在弹窗，弹窗，存在弹窗，设置参数
                    if (!InfoPopwindow.isPopwindowAlive()) {
                        InfoPopwindow.showPopWindow(SelfServiceCenterActivity.this, mSelfTopview, "0", SelfServiceCenterActivity.this);
                    } else {
                        InfoPopwindow.setTypes("0");
                    }

                    InfoPopwindow.setTv1Text("待审核");
                    InfoPopwindow.setTv2Text("我们将及时为你审核！ 如有疑惑，请联系我们：13000000000");
                } else if (BaseApplication.userAuthenticationInfo.getBasic_info().equals("1") && BaseApplication.userAuthenticationInfo.getStu_card().equals("1") && BaseApplication.userAuthenticationInfo.getId_card().equals("1")) {
                    // Only when all three statuses are "1" is an open popup dismissed.
                    if (InfoPopwindow.isPopwindowAlive()) {
                        InfoPopwindow.dismissPopwindow();
                    }
                }
            }
        }, 100);
    }

    /**
     * Configures the title bar for one of two modes chosen by isHashBack: a back arrow that closes
     * the screen, or a coloured bar with a white "设置" button that opens settings.
     */
    private void initTop() {
        if (isHashBack) {
            mSelfTopview.setBackBtnVisibilit(View.GONE);
            mSelfTopview.setBackVisibility(View.VISIBLE);
            mSelfTopview.setBackOnclicklistener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mSelfTopview.setViewTopBackImg(R.drawable.top_back);
        } else {
            mSelfTopview.setBackVisibility(View.GONE);
            mSelfTopview.setViewTopBackGroud(Color.rgb(0X90, 0Xc7, 0Xe6));
            mSelfTopview.setBackBtnVisibilit(View.VISIBLE);
            mSelfTopview.setBackBtnText("设置");
            mSelfTopview.setBackBtnTextColor(Color.WHITE);
            mSelfTopview.setTitleTextColor(Color.WHITE);
            mSelfTopview.setBackBtnOnclicklistener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SelfServiceCenterActivity.this, SettingActivity.class);
                    // Passes toptype 1 to SettingActivity along with the launch.
                    intent.putExtra("toptype", 1);
                    startActivity(intent);
                }
            });
        }
        mSelfTopview.setTitleName("平行自助");
    }

    private void initView() {
        mSelfTopview = (TopTitleView) findViewById(R.id.top_self_list);
        initTop();
        mMoneyTv = (TextView) findViewById(R.id.self_money_actualtv);
        mRechargeimgBtn = (RelativeLayout) findViewById(R.id.self_money_rechargebtn_rl);
        mcircularview = (CircularRevealView) findViewById(R.id.self_selfcircularreveal);
        mRechargeimgBtn.setOnClickListener(this);
        mGoToAdListRelyout = (RelativeLayout) findViewById(R.id.self_adrl);
        mGoToAdListRelyout.setOnClickListener(this);
        mAdnews = (TextView) findViewById(R.id.self_adtv);

        mselfViewPager = (CustomViewPager) findViewById(R.id.self_viewpager);
        // Leaves a 6-pixel gap between neighbouring pages.
        mselfViewPager.setPageMargin(6);// 间距应该是相对来说的
        // The pager is sized to 92% of the screen width and truncated to an int. Example: a
        // 1080-pixel screen gives (int) 993.6 = 993.
        int sreenwidth = (int) (ScreenTools.instance(this).getScreenWidth() * 0.92);// 已经知道的是viewpager要占父容器的位置
        int w = (int) ((sreenwidth * 1.0) / 4);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mselfViewPager
                .getLayoutParams();
        p.width = sreenwidth;
        mselfViewPager.setLayoutParams(p);
        // Stops the pager from clipping its children when it draws them.
        mselfViewPager.setClipChildren(false);
        // Keeps up to five pages on each side of the current one attached, so the instantiateItem
        // and destroyItem recycling happens less often.
        mselfViewPager.setOffscreenPageLimit(5);
        mselfViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Created once here so that setData can reuse the same dialog on every refresh.
        mSelfdialog = new SelfCenterDialog(this);
        // Built with a null list, so its count is 0. The adapter the pager actually shows is
        // installed later by setViewPager.
        mseadapter = new SelfViewPagerAdapter(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfcenterlayout);
        mactivity = this;
        Intent intent = getIntent();
        // getStringExtra is checked for null before equals. Any value other than "center" or
        // "mainactivity" leaves the default of true.
        if (null != intent.getStringExtra("turntype") && intent.getStringExtra("turntype").equals("center")) {
            isHashBack = true;
        } else if (null != intent.getStringExtra("turntype") && intent.getStringExtra("turntype").equals("mainactivity")) {
            isHashBack = false;
        }

        initView();
        getServiceInfo();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference before the base teardown, so getInstanceActivity never
        // returns a destroyed screen.
        mactivity = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mActivities == null || mActivities.size() < 2) {
                moveTaskToBack(false);
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                if (intent.getStringExtra("type").equals("approveschoolactivity")) {
                    setPopwindowtoDs();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override

    protected void onResume() {
        super.onResume();
        try {
            if (null != mcircularview && null != view) {
                final int ncolor = 0X00303030;
                final Point p = getLocationInView(mcircularview, view);

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mcircularview.hide(p.x, p.y, ncolor, 0, 330L, null);
                        view = null;
                    }
                }, 500);
            }
            // Refetching here refreshes the balance, headline and charge dialog after a return
            // from the recharge or news pages. Because onResume also follows onCreate, a fresh
            // launch sends two requests.
            getServiceInfo();
        } catch (Exception e) {
        }
    }


    /**
     * Puts the popup into the pending-review state (type "0") with the same texts as the matching
     * branch of showApproveWindow. Any exception is ignored.
     */
    public void setPopwindowtoDs() {
        try {
            InfoPopwindow.setTv1Text("待审核");
            InfoPopwindow.setTv2Text("我们将及时为你审核！ 如有疑惑，请联系我们：13000000000");
            InfoPopwindow.setTypes("0");
        } catch (Exception e) {
        }

    }

    /**
     * Asynchronous fetch of the screen's data. Msg[0] is treated as the response JSON. A null
     * Msg[0] leaves everything unchanged, while the error path still runs setData so the views
     * show the previous bean or the defaults.
     */
    public void getServiceInfo() {
        SelfCentervisitNet.getServiceInfoByNet(this, new IselcenterCallback() {

            @Override
            public void onSuccess(String... Msg) {
                try {
                    if (Msg[0] != null) {
                        Gson gson = new Gson();
                        selfbBean = gson.fromJson(Msg[0],
                                SelfCenterUrlBean.class);
                        setData();

                        // The button list is serialized back to JSON and hashed, then compared
                        // with the hash stored under "selfcenter". The isSetviewpage flag makes
                        // the first response in each instance build the pager even when the stored
                        // hash from an earlier session matches. After that, the pager is rebuilt
                        // only when the buttons change.
                        String md = MD5Tool.md5(gson.toJson(selfbBean.getButtons()));
                        if (!md.equals(BaseApplication.getInstance()
                                .getSharedImdataHelper().getGroupHasOrNotNews("selfcenter")) || !isSetviewpage) {
                            BaseApplication
                                    .getInstance()
                                    .getSharedImdataHelper()
                                    .setGroupHasOrNotNews("selfcenter", md);
                            setViewPager();
                            isSetviewpage = true;
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String... ErrorMsg) {
                setData();
            }

        });
    }

    /**
     * Becomes true after the first setViewPager call in this instance and is never reset.
     */
    boolean isSetviewpage = false;

    /**
     * Installs a new adapter over the current button list. Its tap listener reads selfbBean and
     * the current item index at tap time, so it opens the tile showing under the finger even after
     * a later refresh.
     */
    public void setViewPager() {
        mselfViewPager.setAdapter(new SelfViewPagerAdapter(
                SelfServiceCenterActivity.this, selfbBean.getButtons()));

        mselfViewPager
                .setOnSingleTouchListener(new CustomViewPager.OnSingleTouchListener() {

                    @Override
                    public void onSingleTouch() {
                        // 进入服务页。
                        try {
                            int poitem = mselfViewPager.getCurrentItem();
                            if (selfbBean != null && selfbBean.getButtons() != null) {
                                intent = new Intent(
                                        SelfServiceCenterActivity.this,
                                        SelfWebActivity.class);
                                // The tile's link gets the u and t query parameters from
                                // getUrlParams appended to it.
                                intent.putExtra(
                                        "url",
                                        selfbBean.getButtons().get(poitem).getLink()
                                                .concat(getUrlParams()));
                                // Passes a drawable resource id, not a colour value, chosen from
                                // the tile's category and name.
                                intent.putExtra(
                                        "colorint",
                                        getColorDrawable(selfbBean.getButtons().get(
                                                poitem).getCategory(), selfbBean
                                                .getButtons().get(poitem)
                                                .getName()));
                                startActivity(intent);
                                overridePendingTransition(
                                        R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        } catch (Exception e) {
                            Log.i("error", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Refreshes the headline, the balance and the charge dialog from selfbBean. It can be called
     * with a null bean, which leaves the headline unchanged and shows a balance of "0.0".
     */
    public void setData() {
        // 设置是否存在最新广告
        if (selfbBean != null) {
            if (selfbBean.getNews() != null && selfbBean.getNews().getInfo() != null) {
                // Hides the headline once the user has opened this news item from it in this
                // instance.
                if (selfbBean.getNews().getInfo().getId().equals(mCurrentid)) {
                    mAdnews.setVisibility(View.GONE);
                } else {
                    mAdnews.setVisibility(View.VISIBLE);
                    // Titles of 13 or more characters are cut to their first 12 and followed by
                    // "..."; a 20-character title shows as 12 characters plus "...", while a
                    // 12-character title is shown whole.
                    if (selfbBean.getNews().getInfo().getTitle().length() >= 13) {// 设置长短
                        mAdnews.setText(selfbBean.getNews().getInfo().getTitle()
                                .substring(0, 12)
                                + "...");
                    } else {
                        mAdnews.setText(selfbBean.getNews().getInfo().getTitle());
                    }
                }
            } else {
                mAdnews.setVisibility(View.GONE);
            }
        }
        // 设置余额
        if (selfbBean != null && !TextUtils.isEmpty(selfbBean.getMoney())) {
            mMoneyTv.setText(selfbBean.getMoney());
        } else {
            mMoneyTv.setText("0.0");
        }
        // A charge_state of "2" shows a dialog that cannot be cancelled and displays the server's
        // notice. Any other state, or no bean at all, dismisses the dialog if it is showing.
        if (selfbBean != null && selfbBean.getCharge_state() != null
                && selfbBean.getCharge_state().equals("2")) {
            // Skips setup while the dialog is already showing, so repeated refreshes do not
            // re-show it or re-register listeners.
            if (mSelfdialog == null || !mSelfdialog.isShowing()) {
                mSelfdialog.setTitileString("温馨提示");
                mSelfdialog.setTvContent(selfbBean.getNotice());
                // "去充值" is the negative button label and "退出账号" the positive one, matching
                // ClickNegative (open recharge) and ClickPositive (log out) below.
                mSelfdialog.setBtnNegaAndPositiveString("去充值", "退出账号");
                mSelfdialog
                        .setmyDialogClickListener(new ISelfCenterHintDailogBtn() {

                            @Override
                            public void ClickPositive() {
                                Intent intent = new Intent(
                                        SelfServiceCenterActivity.this,
                                        LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                BaseApplication.cacheToken(
                                        SelfServiceCenterActivity.this, "");
                                finish();
                            }

                            @Override
                            public void ClickNegative() {
                                intent = new Intent(
                                        SelfServiceCenterActivity.this,
                                        SelfWebActivity.class);
                                intent.putExtra(
                                        "url",
                                        selfbBean.getRecharge().concat(getUrlParams()));
                                // Request code 6, the same code the recharge and news pages in
                                // onClick use.
                                startActivityForResult(intent, 6);
                            }

                        });
                mSelfdialog.setCancelable(false);
                mSelfdialog.setCanceledOnTouchOutside(false);
                mSelfdialog.show();
            }
        } else {
            if (mSelfdialog != null && mSelfdialog.isShowing()) {
                mSelfdialog.dismiss();
            }
        }
    }

    /**
     * Builds the query string appended to every server link: "?u=" followed by the Base64 of the
     * logged-in phone's bytes, then "&t=" followed by the cached token. Because it begins with
     * "?", the links are concatenated with it directly, and the news-view link adds "&id=" after
     * it.
     */
    public String getUrlParams() {
        return "?u="
                + Base64.encodeToString(
                BaseApplication.getLoginedPhone(this).getBytes(),
                Base64.DEFAULT) + "&t="
                + BaseApplication.getCacheToken(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.self_money_rechargebtn_rl:
                if (selfbBean != null && selfbBean.getRecharge() != null) {
                    intent = new Intent(SelfServiceCenterActivity.this,
                            SelfWebActivity.class);
                    intent.putExtra("url",
                            selfbBean.getRecharge().concat(getUrlParams()));
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.self_adrl:
                if (selfbBean != null && selfbBean.getNews() != null
                        && selfbBean.getNews().getUrl() != null) {
                    if (selfbBean.getNews().getInfo() != null && !selfbBean.getNews().getInfo().getId().equals(mCurrentid)) {
                        mCurrentid = selfbBean.getNews().getInfo().getId();
                        // Flag 0 is Base64.DEFAULT, the same encoding that getUrlParams uses for
                        // the phone.
                        String encodeid = Base64.encodeToString(selfbBean.getNews().getInfo().getId().getBytes(), 0);
                        intent = new Intent(
                                SelfServiceCenterActivity.this,
                                SelfWebActivity.class);

                        intent.putExtra("url", selfbBean.getNews().getUrl().getNews_view().concat(getUrlParams()).concat("&id=" + encodeid));
                        startActivityForResult(intent, 6);
                        mAdnews.setVisibility(View.GONE);
                    } else {
                        intent = new Intent(
                                SelfServiceCenterActivity.this,
                                SelfWebActivity.class);

                        intent.putExtra("url", selfbBean.getNews().getUrl().getNews_list().concat(getUrlParams()));
                        startActivityForResult(intent, 6);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Maps a service to the resource id passed to SelfWebActivity. Categories "1" to "4" select
     * fixed icons. Any other category falls back to keywords in the name. An empty type or name,
     * or a name with no matching keyword, returns the literal numeric id. Example: category "7"
     * with a name containing "洗衣" gives washclotheicon.
     */
    public int getColorDrawable(String type, String name) {

        int i = R.drawable.self_funicon;
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
            i = 2130837635;
        } else if (type.equals("2")) {

            i = R.drawable.self_funicon;
        } else if (type.equals("3")) {

            i = R.drawable.phonebillicon;
        } else if (type.equals("1")) {

            i = R.drawable.washclotheicon;
        } else if (type.equals("4")) {

            i = R.drawable.washbathicon;
        } else {

            if (name.contains("饮水")) {

                i = R.drawable.self_funicon;
            } else if (name.contains("吹头") || name.contains("吹风")) {
                i = R.drawable.phonebillicon;
            } else if (name.contains("洗衣")) {
                i = R.drawable.washclotheicon;
            } else if (name.contains("洗浴")) {
                i = R.drawable.washbathicon;
            } else {
                i = 2130837635;
            }
        }
        return i;
    }

    /**
     * Pager adapter whose pages are plain ImageViews showing each button's logo. Views removed by
     * destroyItem go into a pool, and instantiateItem takes from that pool before creating new
     * ones.
     */
    public class SelfViewPagerAdapter extends PagerAdapter {
        private Context context;

        private List<UrlBean> madlists;
        private BitmapUtils bitmapUtils;

        /**
         * Pool of ImageViews the pager has released; instantiateItem takes from the front of it.
         */
        private LinkedList<ImageView> convertView = new LinkedList<ImageView>();

        /**
         * Replaces the list and notifies the pager so the page count is read again.
         */
        public void SetListdata(List<UrlBean> madlists) {
            this.madlists = madlists;
            this.notifyDataSetChanged();
        }

        public SelfViewPagerAdapter(Context context, List<UrlBean> madlist) {
            this.context = context;

            this.madlists = madlist;
            bitmapUtils = new BitmapUtils(context, FileUtilsJson.getIconDir().getAbsolutePath(), 0.2f);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 回收视图以便复用
            ImageView image = (ImageView) object;
            image.setScaleType(ScaleType.FIT_XY);
            convertView.add(image);
            container.removeView(image);
        }

        @Override
        public int getCount() {
            // A null list yields zero pages, as with the adapter built in initView.
            return madlists != null ? madlists.size() : 0;
        }

        /**
         * Same category-then-keyword mapping as getColorDrawable, but it returns the self_ icon
         * variants and falls back to self_defaulticon.
         */
        public int getIconid(String type, String name) {

            int i;
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(name)) {
                i = R.drawable.self_defaulticon;
            } else if (type.equals("2")) {

                i = R.drawable.self_washfunicon;
            } else if (type.equals("3")) {

                i = R.drawable.self_phonebillicon;
            } else if (type.equals("1")) {

                i = R.drawable.self_washclotheicon;
            } else if (type.equals("4")) {

                i = R.drawable.self_washbathicon;
            } else {

                if (name.contains("饮水")) {

                    i = R.drawable.self_washfunicon;
                } else if (name.contains("吹头") || name.contains("吹风")) {
                    i = R.drawable.self_phonebillicon;
                } else if (name.contains("洗衣")) {
                    i = R.drawable.self_washclotheicon;
                } else if (name.contains("洗浴")) {
                    i = R.drawable.self_washbathicon;
                } else {
                    i = R.drawable.self_defaulticon;
                }
            }
            return i;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the ImageView itself as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image;
            try {
                if (convertView.size() > 0) {
                    image = convertView.remove(0);
                } else {
                    image = new ImageView(context);
                }

                image.setScaleType(ScaleType.FIT_XY);
                Options options = new Options();
                options.inSampleSize = 3;
                bitmapUtils.configDefaultLoadingImage(BitmapFactory.decodeResource(SelfServiceCenterActivity.this
                        .getResources(), getIconid(madlists.get(position)
                        .getCategory(), madlists.get(position).getName()), options));
                bitmapUtils.configDefaultLoadFailedImage(BitmapFactory.decodeResource(SelfServiceCenterActivity.this
                        .getResources(), getIconid(madlists.get(position)
                        .getCategory(), madlists.get(position).getName()), options));
                bitmapUtils.display(image, madlists.get(position).getLogo()
                        .toString());

                container.addView(image);
            } catch (Exception e) {
                Log.i("hehe", "加载图片出现异常——————>" + e.getMessage());
                image = new ImageView(context);
                image.setScaleType(ScaleType.FIT_XY);
            }
            return image;
        }

    }
}
