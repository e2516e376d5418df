package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EducationalAdministrationActivity;
import com.cysanix.valranex.activity.TeachRencentLyActivity;
import com.cysanix.valranex.bean.BulletinModel;

import org.junit.Test;

/** Job 20: the school's bulletins, and an agency's page with its statements. */
public class SchoolNewsTest extends SocialTestBase {

    @Test
    public void bulletinOpensItsAgency() throws Exception {
        loginAs(XIAOMING);
        TeachRencentLyActivity bulletins = start(TeachRencentLyActivity.class,
                new Intent(app(), TeachRencentLyActivity.class).putExtra(TeachRencentLyActivity.TEACH_DATA_TYPE, "41")).get();
        ListView list = (ListView) bulletins.findViewById(R.id.teach_recently_xlistview);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        BulletinModel bulletin = (BulletinModel) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("期末考试安排", bulletin.getTitle());
        list.performItemClick(null, 2, 0);
        Intent agency = shadowOf(bulletins).getNextStartedActivity();
        assertEquals(EducationalAdministrationActivity.class.getName(), agency.getComponent().getClassName());
        assertEquals("61", agency.getStringExtra("sid"));

        EducationalAdministrationActivity page = start(EducationalAdministrationActivity.class, agency).get();
        ListView statements = (ListView) page.findViewById(R.id.edu_admin_sta_list);
        TextView name = (TextView) ((HeaderViewListAdapter) statements.getAdapter()).getView(1, null, statements)
                .findViewById(R.id.agency_name);
        waitFor(() -> "教务处".equals(name.getText().toString()));
        waitFor(() -> ((HeaderViewListAdapter) statements.getAdapter()).getWrappedAdapter().getCount() == 1);
    }
}
