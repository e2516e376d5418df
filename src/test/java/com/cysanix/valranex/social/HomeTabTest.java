package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.CampusHotspot;
import com.cysanix.valranex.customview.viewpager.CustomViewPager;

import org.junit.Test;

/** Job 6: the home tab with the banner ads, the campus headlines and the hotspot entry. */
public class HomeTabTest extends SocialTestBase {

    @Test
    public void homeTabShowsHeadlinesAndBannerAndOpensHotspots() throws Exception {
        loginAs(XIAOMING);
        MainActivity main = open(MainActivity.class);
        ListView headlines = (ListView) main.findViewById(R.id.mainfragmentone_home_statenent_list);
        waitFor(() -> headlines.getAdapter().getCount() == 2);
        CustomViewPager banner = (CustomViewPager) main.findViewById(R.id.mainone_imgviewpager);
        waitFor(() -> banner.getAdapter() != null);

        main.findViewById(R.id.my_campus_hotspot_ll).performClick();
        assertEquals(CampusHotspot.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
