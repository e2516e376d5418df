/*
 * Follows the school bulletins from the home tab to the agency that posted them and that agency's
 * statements. It checks that loading more statements brings the next page, and that the agency,
 * club and club-news lists hide their empty hint once they hold entries. The paging test adds
 * entries to SocialRoutes' static BULLETINS array before signing in. count reads a list's size
 * past its header wrapper.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EducationalAdministrationActivity;
import com.cysanix.valranex.activity.TeachEducationalListActivity;
import com.cysanix.valranex.activity.TeachRencentLyActivity;
import com.cysanix.valranex.activity.TeachRencentlyTeamActivity;
import com.cysanix.valranex.activity.TeachTeamlistActivity;
import com.cysanix.valranex.activity.TeamNewsMainActivity;
import com.cysanix.valranex.bean.BulletinModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import server.SocialRoutes;

/** Job 20: the school's bulletins from the home tab, and an agency's page with its statements. */
public class SchoolNewsTest extends SocialTestBase {

    @Test
    public void bulletinOpensItsAgency() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.my_search_ll);
        ListView list = (ListView) top(TeachRencentLyActivity.class).findViewById(R.id.teach_recently_xlistview);
        // The single bulletin is counted on the wrapped adapter, since the list carries a header.
        until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        BulletinModel bulletin = (BulletinModel) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("期末考试安排", bulletin.getTitle());
        // Flat position 2 is where the test expects the bulletin's row. The agency page opened
        // from it must get sid 61.
        list.performItemClick(null, 2, 0);
        EducationalAdministrationActivity page = top(EducationalAdministrationActivity.class);
        assertEquals("61", page.getIntent().getStringExtra("sid"));

        ListView statements = (ListView) page.findViewById(R.id.edu_admin_sta_list);
        // Header position 1 gives the view holding the agency name, which is filled in once the
        // agency loads.
        TextView name = (TextView) ((HeaderViewListAdapter) statements.getAdapter()).getView(1, null, statements)
                .findViewById(R.id.agency_name);
        until(() -> "教务处".equals(name.getText().toString()));
        until(() -> ((HeaderViewListAdapter) statements.getAdapter()).getWrappedAdapter().getCount() == 1);
    }

    /** An agency with more statements than a page: loading more brings the second page, not the first again. */
    @Test
    public void agencyStatementsLoadTheNextPage() throws Exception {
        JSONArray bulletins = ReflectionHelpers.getStaticField(SocialRoutes.class, "BULLETINS");
        // Eleven copies of the first bulletin are added, with ids 900 up to 9010. The load-more
        // step must end at 12 entries, with the first page holding 10.
        for (int i = 0; i < 11; i++) {
            bulletins.put(new JSONObject(bulletins.getJSONObject(0).toString()).put("id", "90" + i).put("content", "通知" + i));
        }
        signIn(XIAOMING);
        EducationalAdministrationActivity page = (EducationalAdministrationActivity) phone.open(
                new Intent(app(), EducationalAdministrationActivity.class).putExtra("sid", "61"));
        ListView statements = (ListView) page.findViewById(R.id.edu_admin_sta_list);
        until(() -> ((HeaderViewListAdapter) statements.getAdapter()).getWrappedAdapter().getCount() == 10);
        // Load more is called directly. A repeat of the first page would give 20 entries instead
        // of 12.
        page.onLoadMore();
        phone.settle();
        assertEquals(12, ((HeaderViewListAdapter) statements.getAdapter()).getWrappedAdapter().getCount());
    }

    /** Lists that found entries (agencies, clubs, a club's news) show no "nothing found" hint. */
    @Test
    public void listsWithEntriesShowNoEmptyHint() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.my_search_ll);
        top(TeachRencentLyActivity.class);
        // The top bar button leads from the bulletin list to the list of agencies.
        phone.click(R.id.topview_img_toBtn);
        TeachEducationalListActivity agencies = top(TeachEducationalListActivity.class);
        until(() -> count(agencies, R.id.teach_list) == 2);
        assertEquals(View.GONE, agencies.findViewById(R.id.hinttext_disucus).getVisibility());

        // Both screens above the main one are finished so that the club entry on the home tab can
        // be clicked.
        agencies.finish();
        top(TeachRencentLyActivity.class).finish();
        top(MainActivity.class);
        phone.click(R.id.my_corporation_ll);
        top(TeachRencentlyTeamActivity.class);
        phone.click(R.id.topview_img_toBtn);
        TeachTeamlistActivity clubs = top(TeachTeamlistActivity.class);
        until(() -> count(clubs, R.id.public_all_list_listview) == 1);
        assertEquals(View.GONE, clubs.findViewById(R.id.public_all_list_hintview).getVisibility());
        ((ListView) clubs.findViewById(R.id.public_all_list_listview)).performItemClick(null, 1, 0);
        // Clicking the one club at position 1, just after the header, opens its news page.
        TeamNewsMainActivity news = top(TeamNewsMainActivity.class);
        until(() -> count(news, R.id.edu_admin_stalistview) == 2);
        // the screen's own hint, beside the list (the list's header holds another view of that id)
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0);
        // The hint is taken by position, as the second child of the screen's root layout.
        assertEquals(View.GONE, root.getChildAt(1).getVisibility());
    }

    /**
     * Returns a list's entry count without its header or footer rows.
     */
    private static int count(android.app.Activity screen, int list) {
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(list)).getAdapter()).getWrappedAdapter().getCount();
    }
}
