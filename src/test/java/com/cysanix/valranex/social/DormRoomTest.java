package com.cysanix.valranex.social;

import android.content.Intent;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.showbuildinginfo.BedRoomInfoActivity;

import org.junit.Test;

/** Job 22: a dorm room's page with its building and number. */
public class DormRoomTest extends SocialTestBase {

    @Test
    public void roomPageShowsTheRoom() throws Exception {
        loginAs(XIAOMING);
        BedRoomInfoActivity room = start(BedRoomInfoActivity.class,
                new Intent(app(), BedRoomInfoActivity.class).putExtra("room_id", "501")).get();
        TextView title = (TextView) room.findViewById(R.id.title_room_info);
        waitFor(() -> title.getText().toString().startsWith("梅园1号楼101"));
    }
}
