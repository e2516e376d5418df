package com.cysanix.valranex.social;

import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;

import org.junit.Test;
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
