/*
 * Checks the dorm screens. The room page is reached from the personal centre. The dorm management
 * activity is built directly with Robolectric for building 5 to cover the repair button, advice
 * after the page is created again, paging of notices, and the daily sign-in. Tests that build the
 * activity close it themselves with pause, stop and destroy. server.settle lets pending
 * fake-server requests finish before views are checked.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.QinManagerActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;
import com.cysanix.valranex.fragment.dormitory_homepage.GonggaoFragment;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.SocialRoutes;

/** Job 22: the user's dorm room from the personal center; the daily sign-in of the dorm. */
public class DormRoomTest extends SocialTestBase {

    @Test
    public void roomPageShowsTheRoom() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting_and_bedroom);
        TextView title = (TextView) top(BedRoomInfoActivity.class).findViewById(R.id.title_room_info);
        // Only the start of the title is checked, so any text after the building and room does not
        // matter.
        until(() -> title.getText().toString().startsWith("梅园1号楼101"));
    }

    /** A tap on 报修 before the residency check has answered leaves the button taking taps once it has. */
    @Test
    public void repairButtonTakesTapsAfterAnEarlyTap() throws Exception {
        signIn(XIAOMING);
        // The activity is built with the building id extra instead of through the menu, so the
        // test controls its lifecycle.
        ActivityController<QinManagerActivity> dorm = Robolectric.buildActivity(QinManagerActivity.class,
                new Intent(app(), QinManagerActivity.class).putExtra("building_id", "5")).setup();
        // The tap comes before settle, so the residency check has not answered yet.
        dorm.get().findViewById(R.id.domitory_baoxiu_goto).performClick();
        server.settle();
        assertTrue(dorm.get().findViewById(R.id.domitory_baoxiu_goto).isClickable());
        dorm.pause().stop().destroy();
    }

    /** The dorm's page created again (a turn of the phone) keeps its building: advice is still sent. */
    @Test
    public void adviceIsSentAfterThePageIsCreatedAgain() throws Exception {
        signIn(XIAOMING);
        ActivityController<QinManagerActivity> dorm = Robolectric.buildActivity(QinManagerActivity.class,
                new Intent(app(), QinManagerActivity.class).putExtra("building_id", "5")).setup();
        dorm.get().findViewById(R.id.radio_bt_right).performClick();
        server.settle();
        // recreate destroys the activity and creates it again as a rotation would; the second tap
        // on the advice tab must still find building 5.
        dorm.recreate();
        dorm.get().findViewById(R.id.radio_bt_right).performClick();
        server.settle();
        ((TextView) dorm.get().findViewById(R.id.adviceescho_et_content)).setText("楼道灯坏了");
        dorm.get().findViewById(R.id.adviceescho_bt_gotoadvice).performClick();
        until(() -> "提交成功，感谢你的宝贵意见！".equals(ShadowToast.getTextOfLatestToast()));
        dorm.pause().stop().destroy();
    }

    /** A next page of notices that failed (no network) comes with the next pull. */
    @Test
    public void noticesPageThatFailedComesWithTheNextPull() throws Exception {
        List<JSONObject> board = new ArrayList<>();
        // Eleven notices with ids "700" to "7010": one more than the ten rows of the first page,
        // so a second page holds one.
        for (int i = 0; i < 11; i++) {
            board.add(new JSONObject().put("id", "70" + i).put("type", "1").put("content", "通知" + i).put("time", "2021-03-01 08:00"));
        }
        // The static map of the fake server is reached by reflection and keyed by building id.
        ReflectionHelpers.<Map<String, List<JSONObject>>>getStaticField(SocialRoutes.class, "dormMessages").put("5", board);
        signIn(XIAOMING);
        ActivityController<QinManagerActivity> dorm = Robolectric.buildActivity(QinManagerActivity.class,
                new Intent(app(), QinManagerActivity.class).putExtra("building_id", "5")).setup();
        dorm.get().findViewById(R.id.radio_bt_gonggao).performClick();
        server.settle();
        GonggaoFragment notices = (GonggaoFragment) dorm.get().getSupportFragmentManager().findFragmentByTag("gonggao");
        ListView list = (ListView) dorm.get().findViewById(R.id.lv_domitory_msgs);
        // The list wraps its rows in a HeaderViewListAdapter, so the wrapped count excludes header
        // and footer views.
        until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
        // Port 1 on localhost refuses connections, so this load fails; finally restores the server
        // address, so later requests reach it again.
        System.setProperty("valranex.server", "http://127.0.0.1:1");
        try {
            notices.onLoadMore();
            server.settle();
        } finally {
            System.setProperty("valranex.server", server.url());
        }
        // The next load must bring the page that failed, giving 11 rows instead of skipping it.
        notices.onLoadMore();
        server.settle();
        assertEquals(11, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        dorm.pause().stop().destroy();
    }

    @Test
    public void theDormSignInIsOnceADay() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting_person_qd);
        until(() -> "签到成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same day must get the already-signed-in toast.
        phone.click(R.id.setting_person_qd);
        until(() -> "今天已签到^_^,明日再来^_^".equals(ShadowToast.getTextOfLatestToast()));
    }
}
