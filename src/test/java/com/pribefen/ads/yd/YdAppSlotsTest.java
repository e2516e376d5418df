package com.pribefen.ads.yd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.activity.SettingActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.android.YFAdsManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import server.Areas;
import server.HomeRoutes;
import server.YdRoutes;

/** The YF ad slots of the app, reached from its start: the personalised-ads switch and the home slots. */
@RunWith(RobolectricTestRunner.class)
public class YdAppSlotsTest extends HomeTestBase {

    /** A2: personal centre -> settings: 个性化推荐 is on at first (as the layers start); turning it off limits personalisation in the layer's requests. */
    @Test
    public void settingsSwitchLimitsPersonalAds() throws Exception {
        SPUtils.getInstance().remove("individuation_switch");
        YFAdsManager.getInstance().getYFAdsConfig().setLimitPersonal(false);
        signIn();
        MainFragment main = home(MainFragment.TAB_PERSONAL);
        tapCentreEntry(main, main.getString(R.string.myusergerenshezhi));
        SettingActivity screen = (SettingActivity) phone.top();
        assertTrue(screen.individuation_switch.isChecked());

        phone.click(R.id.individuation_switch);
        assertFalse(SPUtils.getInstance().getBoolean("individuation_switch", true));
        assertTrue(YFAdsManager.getInstance().getYFAdsConfig().isLimitPersonal());
        assertEquals(0, DeviceUtil.getDeviceInfo().getInt("personalized"));
    }

    /** A3: the home page's YF slots (banner and single ad) ask the layer, whose config names no source: no ad. */
    @Test
    public void homeSlotsEndInNoAd() throws Exception {
        JSONObject top = HomeRoutes.homePages.get(Areas.DEFAULT_AREA_ID).getJSONObject(0);
        top.getJSONArray("blockRankVos").getJSONObject(0).getJSONArray("itemData")
                .put(0, yfItem("BN-YF", "yd-home-banner"));
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        // the user scrolls down the feed, so every row of it is shown
        androidx.recyclerview.widget.RecyclerView feed = main.fragments[MainFragment.TAB_HOME].getView().findViewById(R.id.home_recycler);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            feed.scrollToPosition(i);
            phone.settle();
        }
        YdWait.until(() -> errors().size() >= 2);

        List<String> asked = new ArrayList<>();
        for (String body : YdRoutes.configRequests) {
            asked.add(new JSONObject(body).optString("pos_id"));
        }
        assertTrue(asked.toString(), asked.contains("yd-home-banner"));
        assertTrue(asked.toString(), asked.contains("yd-home-single"));
        assertTrue(errors().toString(), errors().contains("Single onAdFailed: 20401"));
        assertTrue(errors().toString(), errors().contains("Banner onAdFailed: 广告加载失败（错误码 20401）"));
    }

    /** Two YF single-ad rows on one screen: each keeps its own banner, so each hears its own answer. */
    @Test
    public void twoSingleAdRowsEachEndInTheirOwnNoAd() throws Exception {
        JSONArray blocks = new JSONArray()
                .put(HomeRoutes.block("S1", "SINGLE_AD", 1, 3.44f, yfItem("AD-YF1", "yd-home-single")))
                .put(HomeRoutes.block("S2", "SINGLE_AD", 2, 3.44f, yfItem("AD-YF2", "yd-home-single2")));
        HomeRoutes.homePages.put(Areas.DEFAULT_AREA_ID, new JSONArray().put(new JSONObject().put("plateId", "P1")
                .put("showName", "").put("isShow", 0).put("plateSortId", 1).put("blockRankVos", blocks)));
        signIn();
        home(MainFragment.TAB_HOME);
        YdWait.until(() -> errors().size() >= 2);
        assertEquals(errors().toString(), 2, java.util.Collections.frequency(errors(), "Single onAdFailed: 20401"));
    }

    private static JSONObject yfItem(String code, String placement) throws Exception {
        return HomeRoutes.item(code, "广告", "", "").put("source", "7").put("androidButtAddress", placement);
    }

    /** The YF failures the home providers logged, without the message of the error code. */
    private static List<String> errors() {
        List<String> errors = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YF_ERROR")) {
            errors.add(item.msg.replaceAll("(onAdFailed: \\d+).*", "$1"));
        }
        return errors;
    }
}
