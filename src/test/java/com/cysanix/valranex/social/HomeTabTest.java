package com.cysanix.valranex.social;

import android.widget.ListView;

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
        CustomViewPager banner = (CustomViewPager) main.findViewById(R.id.mainone_imgviewpager);
        until(() -> banner.getAdapter() != null);
    }
}
