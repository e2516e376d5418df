package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.CampusHotspot;
import com.cysanix.valranex.activity.HotSpotHomePage;
import com.cysanix.valranex.bean.campushotspot.HotSpotBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 19: the campus hotspots list and an article page with its comments. */
public class HotspotsTest extends SocialTestBase {

    @Test
    public void hotspotOpensAndTakesAComment() throws Exception {
        loginAs(XIAOMING);
        CampusHotspot hotspots = open(CampusHotspot.class);
        ListView list = (ListView) hotspots.findViewById(R.id.campus_hotspot_list);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        HotSpotBean first = (HotSpotBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("新图书馆正式开放", first.getTitle());

        HotSpotHomePage page = start(HotSpotHomePage.class, new Intent(app(), HotSpotHomePage.class)
                .putExtra("id", first.getId()).putExtra("type", 1).putExtra("position", 0)).get();
        page.findViewById(R.id.hotpage_commentsbtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout content = (LinearLayout) input.getContentView();
        ((EditText) content.getChildAt(0)).setText("终于开放了");
        content.getChildAt(1).performClick();
        ListView comments = (ListView) page.findViewById(R.id.mybottom_listview);
        waitFor(() -> comments.getAdapter().getCount() == 1);
    }
}
