/*
 * Robolectric tests of the home screen: which tabs a campus turns on, the update offer, the home
 * feed, the ad slot and ad rows, the goods search, and the information, video and task tabs. Most
 * tests sign in through HomeTestBase and open HomeActivity on one tab, then tap views and settle
 * the phone. The provider tests instead inflate a row by hand, give the provider the application
 * as its context and call convert directly, sometimes twice to mimic a recycled row. Tests that
 * change static values, such as StartRoutes.NEWEST_VERSION or AdViewApi.adUrl, restore them in
 * finally blocks, since static state lasts beyond a single test.
 */
package com.cysanix.valranex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.model.AdViewModel;
import com.cysanix.valranex.common.utils.AdViewApi;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.activity.ALMMSearchActivity;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.activity.HomeItemDataDetailActivity;
import com.cysanix.valranex.home.activity.LoginActivity;
import com.cysanix.valranex.home.activity.rsinformation.RsInforMationFragment;
import com.cysanix.valranex.home.fragment.ALMMHomeFragment;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;
import com.cysanix.valranex.home.newadapter.provider.AdWebItemProvider;
import com.cysanix.valranex.home.newadapter.provider.InfoRmationItemProvider;
import com.cysanix.valranex.home.newadapter.provider.ServiceItemProvider;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.newmodel.SectionsBean;
import com.cysanix.valranex.home.widget.AppUpdateDialog;
import com.cysanix.valranex.integraltask.IntegralTaskHomeFragment;
import com.cysanix.valranex.integraltask.IntegralTaskPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.dialog.RankListDialog;
import server.Accounts;
import server.HomeRoutes;
import server.StartRoutes;

/** The home screen (J8) and its tabs: home feed (J9), ad slot (J10), goods (J25), information (J26), tasks (J29). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends HomeTestBase {

    /**
     * The unchecked cast is sound because type.isInstance has just proved it.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first and pre-order: root first, then each child's subtree in order,
        // so the first match in that order wins, or null if none.
        if (type.isInstance(root)) {
            return (T) root;
        }
        // The loop condition tests for ViewGroup on each turn, so a plain view skips the loop and
        // the method returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text. */
    void tapRow(RecyclerView list, String text) {
        // Only rows laid out as children are searched, so a row not yet on screen raises the
        // AssertionError below; callers scroll first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                // The row itself is tapped, not the matching text view, since the row is what
                // takes the tap.
                list.getChildAt(i).performClick();
                phone.settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Logs the account in on the login screen; its home screen's main fragment. */
    MainFragment logIn(String account) {
        // The login screen is opened fresh rather than reached through the app's start.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        phone.type(R.id.phone, account);
        phone.type(R.id.pwd, Accounts.DEMO_PASSWORD);
        ((CompoundButton) phone.view(R.id.register_rule_checkbox)).setChecked(true);
        // The rule checkbox is ticked on the line above, before login is tapped.
        phone.click(R.id.login);
        // The cast assumes login ends on HomeActivity once click has settled the phone.
        return ((HomeActivity) phone.top()).findFragment(MainFragment.class);
    }

    @Test
    public void homeScreenShowsTheTabsTheCampusTurnsOn() {
        // The campus of area 102 keeps its tabs off; the demo user's (101) turns each on at login.
        MainFragment main = logIn(Accounts.OTHER_AREA_PHONE);
        // Both tabs are checked for GONE, not INVISIBLE, for the area 102 user.
        assertEquals(View.GONE, main.infoTab.getVisibility());
        assertEquals(View.GONE, main.vipTab.getVisibility());
        // The first user's screens are closed before the second login, so phone.top finds the new
        // home screen.
        phone.closeAll();
        main = logIn(Accounts.DEMO_PHONE);
        // Every one of these six tabs must be visible for the demo user.
        for (View tab : new View[]{main.infoTab, main.mallTab, main.videoTab, main.taskTab, main.vipTab, main.cartTab}) {
            assertEquals(View.VISIBLE, tab.getVisibility());
        }

        // The bar's own item is tapped, not selectTab, so the bar's listener does the switch.
        main.mBottomBar.getItem(MainFragment.TAB_PERSONAL).performClick();
        phone.settle();
        // The personal fragment shows and the home fragment is hidden, not removed, so both stay
        // added.
        assertTrue(main.fragments[MainFragment.TAB_PERSONAL].isVisible());
        assertTrue(main.fragments[MainFragment.TAB_HOME].isHidden());
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The published value is kept so finally can restore it for later tests.
        String published = StartRoutes.NEWEST_VERSION;
        // Raises the server's newest version, so the version check at start offers an update.
        StartRoutes.NEWEST_VERSION = "4.3.200";
        try {
            // Write permission is granted up front, so no permission request stands between the
            // tap and the download.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            signIn();
            home(MainFragment.TAB_HOME);
            assertTrue(phone.dialog() instanceof AppUpdateDialog);
            // The installer downloads in the background; the home screen then hands it to the system and closes.
            HomeActivity home = (HomeActivity) phone.top();
            // confirm is tapped straight on the view, so the app's tap interval must pass first.
            pauseBeforeTap();
            phone.view(R.id.confirm).performClick();
            // Polls at most 100 times, 20 ms apart (about two seconds), settling the server
            // between sleeps, and stops as soon as the home screen finishes.
            for (int i = 0; i < 100 && !home.isFinishing(); i++) {
                Thread.sleep(20);
                server.settle();
            }
            // The shadow records the install intent as the next activity the home screen started.
            Intent install = shadowOf(home).getNextStartedActivity();
            // application/vnd.android.package-archive is the MIME type of an APK file.
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(home.isFinishing());
        } finally {
            StartRoutes.NEWEST_VERSION = published;
        }
    }

    @Test
    public void homeFeedShowsTheCampusPageAndOpensItsEntries() throws Exception {
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        RecyclerView feed = main.fragments[MainFragment.TAB_HOME].getView().findViewById(R.id.home_recycler);
        // The first GridView met in the feed is the services grid.
        GridView services = find(feed, GridView.class);
        // The seeded campus page gives the grid 10 entries.
        assertEquals(10, services.getAdapter().getCount());

        // "淘宝惠购" sends the main screen to the goods tab.
        services.performItemClick(services.getAdapter().getView(6, null, services), 6, 6);
        phone.settle();
        assertEquals(MainFragment.TAB_ALMM, main.mBottomBar.getCurrentItemPosition());
        // "任务中心" opens the task centre's page, from the local server.
        services.performItemClick(services.getAdapter().getView(7, null, services), 7, 7);
        phone.settle();
        IntegralTaskPageActivity task = (IntegralTaskPageActivity) phone.top();
        // The task centre's page comes straight from the local server, with no query.
        String taskPage = shadowOf(task.webView).getLastLoadedUrl();
        assertEquals(server.url() + "/taskApp/index.html", taskPage);
        try (java.io.InputStream in = new java.net.URL(taskPage).openStream()) {
            // The served page must call taskAd.showRankList, the call that
            // taskTabOpensTheRankingList makes through the bridge.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("taskAd.showRankList()"));
        }
        // Finishing the task page returns to the home screen before the next step.
        task.finish();
        phone.settle();

        // The goods tab is still selected from the click above, so the home tab is chosen again
        // first.
        main.selectTab(MainFragment.TAB_HOME);
        phone.settle();
        // Scrolling to the end lets the notice's row be laid out before tapRow searches the
        // children.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        phone.settle();
        tapRow(feed, "新学期校园卡办理指南");
        assertTrue(phone.top() instanceof HomeItemDataDetailActivity);
        // The platform WebView is nested somewhere under R.id.webView, so find walks down to it.
        android.webkit.WebView page = find(phone.top().findViewById(R.id.webView), android.webkit.WebView.class);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("新学期校园卡办理指南"));
    }

    @Test
    public void adSlotShowsTheCampusBlockAndOpensIt() throws Exception {
        HomeRoutes.adsense.put("PG06", HomeRoutes.block("AD1", "SINGLE_AD", 1, 3f,
                HomeRoutes.item("AD-1", "宿舍热水检修通知", "/img/banner/2.png", "detail://NOTICE-1")));
        signIn();
        MainFragment main = home(MainFragment.TAB_PERSONAL);
        NewPersonalCenterFragment centre = (NewPersonalCenterFragment) main.fragments[MainFragment.TAB_PERSONAL];
        RecyclerView slot = centre.common_ad_personal.findViewById(R.id.common_ad_recycler);
        // The slot's list holds just this one block's item.
        assertEquals(1, slot.getAdapter().getItemCount());
        // adImage is tapped straight on the view, so the tap interval must pass first.
        pauseBeforeTap();
        slot.findViewById(R.id.adImage).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof HomeItemDataDetailActivity);
    }

    @Test
    public void adPlatformReplyThatIsNoJsonEndsInNoAd() {
        // The platform URL is saved so finally can restore it.
        String platform = AdViewApi.adUrl;
        // The platform answers with a page instead of its JSON reply.
        AdViewApi.adUrl = "https://open.adview.cn/taskApp/index.html?q=";
        try {
            // An array lets the anonymous callback set the flag, since a captured local must be
            // effectively final.
            boolean[] failed = {false};
            AdViewApi.requestAd(RuntimeEnvironment.getApplication(), 6, new AdViewApi.AdViewCallback() {
                public void onAdLoaded(AdViewModel ad) {
                }

                public void onAdFailed() {
                    failed[0] = true;
                }

                public void onFinish() {
                }
            });
            // Settling the server lets the request and its callback run before the check.
            server.settle();
            // Only onAdFailed is checked; whether onFinish also ran is left untested.
            assertTrue(failed[0]);
        } finally {
            AdViewApi.adUrl = platform;
        }
    }

    @Test
    public void informationRowDropsThePictureOfTheItemItShowedBefore() {
        InfoRmationItemProvider provider = new InfoRmationItemProvider();
        // No adapter attaches this provider, so its context is set by hand before convert.
        provider.mContext = RuntimeEnvironment.getApplication();
        // The row is inflated with no parent, as a fresh view holder.
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(provider.mContext).inflate(provider.layout(), null));
        ImageView picture = row.getView(R.id.infoimage);
        // The picture gets a drawable first, so a null afterwards proves convert cleared it.
        picture.setImageResource(R.mipmap.morentupian_bg);
        // The article has a title but no picture, so nothing should replace the cleared image.
        ItemsBean article = new ItemsBean();
        article.setTitle("校园生活小贴士");
        provider.convert(row, article, 0);
        assertNull(picture.getDrawable());
    }

    @Test
    public void serviceSectionIsDrawnInEachRowItIsBoundTo() {
        ServiceItemProvider provider = new ServiceItemProvider();
        provider.mContext = RuntimeEnvironment.getApplication();
        ItemsBean water = new ItemsBean();
        water.setTitle("饮水");
        // One item whose single link points at an image on the local server.
        water.setLinkUrls(java.util.Collections.singletonList(server.url() + "/img/service/water.png"));
        SectionsBean section = new SectionsBean();
        section.setItems(java.util.Collections.singletonList(water));
        // The section is drawn, scrolls off and comes back in another row.
        provider.convert(new BaseViewHolder(LayoutInflater.from(provider.mContext).inflate(provider.layout(), null)), section, 0);
        BaseViewHolder back = new BaseViewHolder(LayoutInflater.from(provider.mContext).inflate(provider.layout(), null));
        // The same section bound again into a fresh row must give that row exactly one child in
        // addLinear, one for the single item.
        provider.convert(back, section, 0);
        assertEquals(1, ((ViewGroup) back.getView(R.id.addLinear)).getChildCount());
    }

    @Test
    public void adWebRowShowsTheAdMarkupItKeeps() {
        AdWebItemProvider provider = new AdWebItemProvider();
        provider.mContext = RuntimeEnvironment.getApplication();
        BaseViewHolder row = new BaseViewHolder(LayoutInflater.from(provider.mContext).inflate(provider.layout(), null));
        ItemsBean ad = new ItemsBean();
        ad.setTitle("校园广告");
        // The item's markup is held in MSG.
        ad.setMSG("<p>秋季运动会报名</p>");
        provider.convert(row, ad, 0);
        android.webkit.WebView page = find(row.itemView, android.webkit.WebView.class);
        // The shadow's last loadData call must carry the markup unchanged.
        assertEquals("<p>秋季运动会报名</p>", shadowOf(page).getLastLoadData().data);
    }

    @Test
    public void adWebRowAsksForItsAdOnceWhenItIsBoundAgain() {
        AdWebItemProvider provider = new AdWebItemProvider();
        provider.mContext = RuntimeEnvironment.getApplication();
        // The item has no fields set.
        ItemsBean ad = new ItemsBean();
        // The row scrolls off and comes back.
        for (int i = 0; i < 2; i++) {
            provider.convert(new BaseViewHolder(LayoutInflater.from(provider.mContext).inflate(provider.layout(), null)), ad, 0);
        }
        // Settling lets any ad requests finish before the logs are counted.
        server.settle();
        // One log line under the request tag means the two binds asked for the ad once between
        // them.
        assertEquals(1, ShadowLog.getLogsForTag("XYZ_获取广告地址=").size());
    }

    @Test
    public void goodsTabSearchesTheShop() {
        signIn();
        MainFragment main = home(MainFragment.TAB_ALMM);
        ALMMHomeFragment goods = (ALMMHomeFragment) main.fragments[MainFragment.TAB_ALMM];
        // Tapping the goods tab's search field opens the search screen.
        goods.edittextMall.performClick();
        phone.settle();
        ALMMSearchActivity search = (ALMMSearchActivity) phone.top();
        phone.type(R.id.edittextMall, "耳机");
        // souSuoImg starts the search for the typed text.
        phone.click(R.id.souSuoImg);
        // The seeded shop has a single match for 耳机.
        assertEquals(1, search.items.size());
        assertTrue(search.items.get(0).getTitle().contains("蓝牙耳机"));
        // The search history is saved under ALMMSearch, which closeScreens clears after each test.
        assertTrue(SPUtils.getInstance().getString("ALMMSearch").contains("耳机"));
    }

    @Test
    public void goodsSearchKeepsItsResultsAfterMoreAndAnItemAreViewed() {
        signIn();
        MainFragment main = home(MainFragment.TAB_ALMM);
        ((ALMMHomeFragment) main.fragments[MainFragment.TAB_ALMM]).edittextMall.performClick();
        phone.settle();
        ALMMSearchActivity search = (ALMMSearchActivity) phone.top();
        phone.type(R.id.edittextMall, "耳机");
        phone.click(R.id.souSuoImg);
        // Loading more asks for a further page; with one seeded match the list must not grow or
        // lose it.
        search.myyuyuefragmenthomeRefresh.autoLoadMore();
        phone.settle();
        // Opening the first result and then finishing it returns to the search screen, which must
        // still hold its result.
        search.myyuyuefragmentrecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.settle();
        phone.top().finish();
        phone.settle();
        assertEquals(1, search.items.size());
    }

    @Test
    public void informationTabDropsTheSlotsTheAdPlatformLeavesEmpty() {
        signIn();
        MainFragment main = home(MainFragment.TAB_INFO);
        RsInforMationFragment info = (RsInforMationFragment) main.fragments[MainFragment.TAB_INFO];
        // Every slot asked the platform; none got an ad, so rows are hidden and no page follows.
        assertFalse(info.hasShownAd());
        // Fewer slots than PAGE_SIZE tells the fragment no further page follows.
        assertTrue(info.slots.size() < RsInforMationFragment.PAGE_SIZE);
        RecyclerView rows = info.getView().findViewById(R.id.rs_info_recycler);
        // Only rows laid out as children are checked, and each row's linear must be GONE.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.linear).getVisibility());
        }
    }

    @Test
    public void videoTabsBarToggleReadsWhatItsNextTapDoes() {
        signIn();
        MainFragment main = home(MainFragment.TAB_VIDEO);
        // The bar is hidden and lableImg2 reads 展开; a tap shows the bar and it reads 收起, the next hides it again.
        assertEquals(R.mipmap.recharge_detail_collapse, shadowOf(main.lableImg2.getDrawable()).getCreatedFromResId());
        main.lableImg2.performClick();
        phone.settle();
        // After one tap the bottom bar is shown.
        assertEquals(View.VISIBLE, main.mBottomBar.getVisibility());
        assertEquals(R.mipmap.recharge_detail_expand, shadowOf(main.lableImg2.getDrawable()).getCreatedFromResId());
        main.lableImg2.performClick();
        phone.settle();
        // After a second tap it is hidden again.
        assertEquals(View.GONE, main.mBottomBar.getVisibility());
        assertEquals(R.mipmap.recharge_detail_collapse, shadowOf(main.lableImg2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void taskTabOpensTheRankingList() {
        signIn();
        MainFragment main = home(MainFragment.TAB_TASK);
        IntegralTaskHomeFragment task = (IntegralTaskHomeFragment) main.fragments[MainFragment.TAB_TASK];
        // The tab's task page is requested with the user's token as a query parameter.
        assertTrue(shadowOf(task.webView).getLastLoadedUrl().contains("/taskApp/index.html?token="));
        // The page calls its bridge to show the ranking list.
        task.bridge.showRankList();
        phone.settle();
        RankListDialog ranks = (RankListDialog) phone.dialog();
        // The ranking dialog's list holds three rows.
        assertEquals(3, ranks.recyclerView.getAdapter().getItemCount());
    }
}
