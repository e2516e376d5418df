/*
 * Opens the campus hotspot list from the home tab and checks its first article's title. It then
 * opens that article and posts a comment through a dialog and an input popup, and waits for the
 * comment to appear in the page's bottom list.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** Job 19: the campus hotspots from the home tab, and an article page that takes a comment. */
public class HotspotsTest extends SocialTestBase {

    @Test
    public void hotspotOpensAndTakesAComment() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.my_campus_hotspot_ll);
        ListView list = (ListView) top(CampusHotspot.class).findViewById(R.id.campus_hotspot_list);
        // The list is wrapped with header views, so counts and items come from the wrapped
        // adapter, while click positions count the header rows too.
        until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        HotSpotBean first = (HotSpotBean) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("新图书馆正式开放", first.getTitle());

        // Flat position 2 is where the test expects the first article's row. The page it opens
        // must get that article's id as its "id" extra.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        HotSpotHomePage page = top(HotSpotHomePage.class);
        assertEquals(first.getId(), page.getIntent().getStringExtra("id"));
        phone.click(R.id.hotpage_commentsbtn);
        // Dialog item 1 opens the comment popup, whose first child is the text field and whose
        // second child is the send control.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout content = (LinearLayout) input.getContentView();
        ((EditText) content.getChildAt(0)).setText("终于开放了");
        content.getChildAt(1).performClick();
        ListView comments = (ListView) page.findViewById(R.id.mybottom_listview);
        until(() -> comments.getAdapter().getCount() == 1);
    }
}
