package com.cysanix.valranex.social;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.customview.viewpager.CustomViewPager;

import org.junit.Test;

/** Job 6: the home tab shows the school's headlines and the banner. */
public class HomeTabTest extends SocialTestBase {

    @Test
    public void homeTabShowsHeadlinesAndBanner() throws Exception {
        MainActivity main = signIn(XIAOMING);
        ListView headlines = (ListView) main.findViewById(R.id.mainfragmentone_home_statenent_list);
        until(() -> headlines.getAdapter().getCount() == 2);
        // 查看更多 on its white list, the 'no news' hint on the grey page: both readable
        TextView more = main.findViewById(R.id.btn_mainfragment_check_more), none = main.findViewById(R.id.hint_view_mainfragmentone);
        assertTrue(reads(more, main.findViewById(R.id.main_one_lv)));
        assertTrue(reads(none, (View) main.findViewById(R.id.main_one_pulllayout).getParent()));
        CustomViewPager banner = (CustomViewPager) main.findViewById(R.id.mainone_imgviewpager);
        until(() -> banner.getAdapter() != null);
    }
}
