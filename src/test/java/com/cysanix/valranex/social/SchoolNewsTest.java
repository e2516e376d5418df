package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.EducationalAdministrationActivity;
import com.cysanix.valranex.activity.TeachRencentLyActivity;
import com.cysanix.valranex.bean.BulletinModel;

import org.junit.Test;

/** Job 20: the school's bulletins from the home tab, and an agency's page with its statements. */
public class SchoolNewsTest extends SocialTestBase {

    @Test
    public void bulletinOpensItsAgency() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.my_search_ll);
        ListView list = (ListView) top(TeachRencentLyActivity.class).findViewById(R.id.teach_recently_xlistview);
        until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        BulletinModel bulletin = (BulletinModel) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("期末考试安排", bulletin.getTitle());
        list.performItemClick(null, 2, 0);
        EducationalAdministrationActivity page = top(EducationalAdministrationActivity.class);
        assertEquals("61", page.getIntent().getStringExtra("sid"));

        ListView statements = (ListView) page.findViewById(R.id.edu_admin_sta_list);
        TextView name = (TextView) ((HeaderViewListAdapter) statements.getAdapter()).getView(1, null, statements)
                .findViewById(R.id.agency_name);
        until(() -> "教务处".equals(name.getText().toString()));
        until(() -> ((HeaderViewListAdapter) statements.getAdapter()).getWrappedAdapter().getCount() == 1);
    }
}
