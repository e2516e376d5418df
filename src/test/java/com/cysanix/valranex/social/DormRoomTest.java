package com.cysanix.valranex.social;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cysanix.valranex.QinManagerActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 22: the user's dorm room from the personal center; the daily sign-in of the dorm. */
public class DormRoomTest extends SocialTestBase {

    @Test
    public void roomPageShowsTheRoom() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting_and_bedroom);
        TextView title = (TextView) top(BedRoomInfoActivity.class).findViewById(R.id.title_room_info);
        until(() -> title.getText().toString().startsWith("梅园1号楼101"));
    }

    /** A tap on 报修 before the residency check has answered leaves the button taking taps once it has. */
    @Test
    public void repairButtonTakesTapsAfterAnEarlyTap() throws Exception {
        signIn(XIAOMING);
        ActivityController<QinManagerActivity> dorm = Robolectric.buildActivity(QinManagerActivity.class,
                new Intent(app(), QinManagerActivity.class).putExtra("building_id", "5")).setup();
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
        dorm.recreate();
        dorm.get().findViewById(R.id.radio_bt_right).performClick();
        server.settle();
        ((TextView) dorm.get().findViewById(R.id.adviceescho_et_content)).setText("楼道灯坏了");
        dorm.get().findViewById(R.id.adviceescho_bt_gotoadvice).performClick();
        until(() -> "提交成功，感谢你的宝贵意见！".equals(ShadowToast.getTextOfLatestToast()));
        dorm.pause().stop().destroy();
    }

    @Test
    public void theDormSignInIsOnceADay() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting_person_qd);
        until(() -> "签到成功^_^".equals(ShadowToast.getTextOfLatestToast()));
        phone.click(R.id.setting_person_qd);
        until(() -> "今天已签到^_^,明日再来^_^".equals(ShadowToast.getTextOfLatestToast()));
    }
}
