package com.cysanix.valranex.h5web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J27: web pages of the home screen: a feed article opens in the cached page, from the local server. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends HomeTestBase {

    @Test
    public void feedArticleOpensInTheCachedPage() throws Exception {
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        RecyclerView feed = main.fragments[MainFragment.TAB_HOME].getView().findViewById(R.id.home_recycler);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        phone.settle();
        View title = findText(feed, "校园生活小贴士");
        assertNotNull("the feed's article", title);
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        phone.settle();
        H5CachePageActivity page = (H5CachePageActivity) phone.top();
        assertEquals("校园生活小贴士", page.mTitle.getText().toString());
        String url = shadowOf((android.webkit.WebView) page.webview.getView()).getLastLoadedUrl();
        assertEquals(server.url() + "/tips.html", url);
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }
}
