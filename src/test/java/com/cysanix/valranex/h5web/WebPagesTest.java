/*
 * Robolectric tests checking that the pages of the home feed, the personal centre and the
 * first-start agreement dialog load from the local server at the expected paths. Each test reads
 * the URL or data last handed to a WebView's shadow and compares it with server.url() plus a path;
 * some then request that URL to see that the server really answers. tapFeedEntry reaches a feed
 * entry by its text after scrolling the feed to its end.
 */
package com.cysanix.valranex.h5web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.activity.AboutAppActivity;
import com.cysanix.valranex.home.activity.HomeItemDataDetailActivity;
import com.cysanix.valranex.home.activity.WebActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;
import com.cysanix.valranex.home.widget.AgreeAgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.HomeRoutes;

/** J27: the web pages of the home screen and the personal centre load from the local server. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends HomeTestBase {

    /** Taps the home feed's entry with that text, as a finger on it would (on the row that takes taps). */
    void tapFeedEntry(MainFragment main, String text) {
        // The home tab's fragment must already have its view, so home(TAB_HOME) has to run before
        // this.
        RecyclerView feed = main.fragments[MainFragment.TAB_HOME].getView().findViewById(R.id.home_recycler);
        // Scrolling to the last item lets rows far down the feed be laid out, since findText only
        // searches views that exist.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        phone.settle();
        // findText returns the TextView holding the text, which need not be the view that takes
        // taps.
        View entry = findText(feed, text);
        assertNotNull(text, entry);
        // The climb stops at the first clickable ancestor and assumes one exists above the text.
        while (!entry.isClickable()) {
            entry = (View) entry.getParent();
        }
        entry.performClick();
        phone.settle();
    }

    @Test
    public void feedArticleOpensInTheCachedPage() throws Exception {
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        tapFeedEntry(main, "校园生活小贴士");
        H5CachePageActivity page = (H5CachePageActivity) phone.top();
        assertEquals("校园生活小贴士", page.mTitle.getText().toString());
        String url = shadowOf((android.webkit.WebView) page.webview.getView()).getLastLoadedUrl();
        // The article's URL is the server root plus /tips.html, with no query appended.
        assertEquals(server.url() + "/tips.html", url);
        // A separate HTTP request proves the server serves that page with status 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void feedNoticeShowsItsDetailFromTheServer() {
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        tapFeedEntry(main, "新学期校园卡办理指南");
        HomeItemDataDetailActivity detail = (HomeItemDataDetailActivity) phone.top();
        // The detail is handed to the web view as data with a base URL, not as a URL, so the HTML
        // text itself is compared.
        String shown = shadowOf((android.webkit.WebView) detail.detailWebView.getView()).getLastLoadDataWithBaseURL().data;
        // The expected text is built with the activity's own buildHtmlDocument from the server's
        // stored detail for ART-1, so the check is about which detail was shown, not about the
        // template.
        assertEquals(detail.buildHtmlDocument(HomeRoutes.itemDetails.get("ART-1")), shown);
    }

    @Test
    public void aboutPageAndItsAgreementLoadFromTheServer() {
        signIn();
        NewPersonalCenterFragment centre = (NewPersonalCenterFragment) home(MainFragment.TAB_PERSONAL).fragments[MainFragment.TAB_PERSONAL];
        GridView menu = centre.gridView;
        int about = 0;
        // The about entry is found by name; with no such entry, get throws
        // IndexOutOfBoundsException.
        while (!"关于APP".equals(centre.models.get(about).getName())) {
            about++;
        }
        menu.performItemClick(menu.getAdapter().getView(about, null, menu), about, about);
        phone.settle();
        AboutAppActivity page = (AboutAppActivity) phone.top();
        // The about page lives under /wap/ on the local server.
        assertEquals(server.url() + "/wap/about.html", shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl());

        // The about page's user-agreement link opens a WebActivity.
        phone.click(R.id.user_agreement_about);
        WebActivity agreement = (WebActivity) phone.top();
        // WebActivity.webView is a platform WebView, so shadowOf takes it directly, unlike the
        // wrapped views above that need getView().
        assertEquals(server.url() + "/dcwap/userAgreement.html", shadowOf(agreement.webView).getLastLoadedUrl());
    }

    /** The first start's agreement dialog: a tap on a link of its page opens that page, the time appended, as served. */
    @Test
    public void agreementDialogLinksOpenTheirPages() throws Exception {
        // No signIn runs here, so the app starts with no saved user, and the test expects the
        // agreement dialog to be the dialog shown.
        phone.launch();
        android.webkit.WebView dialogPage = ((AgreeAgreementDialog) phone.dialog()).agree_agreement_webview;
        URL page = new URL(shadowOf(dialogPage).getLastLoadedUrl());
        // The dialog's page is fetched once from the server to read its links.
        String html = new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8);
        for (String[] link : new String[][]{{"userAgreement", "用户协议"}, {"privacyPolicy", "隐私政策"}}) {
            // Each href must end in "?t=" with nothing after it; group 1 captures that relative
            // URL.
            Matcher href = Pattern.compile("href=\"(" + link[0] + "\\.html\\?t=)\"").matcher(html);
            assertTrue(html, href.find());
            // The relative href is resolved against the dialog page's own URL.
            String url = new URL(page, href.group(1)).toString();
            // Calling the client's shouldOverrideUrlLoading stands in for a tap on the link, and a
            // WebActivity is expected to open.
            shadowOf(dialogPage).getWebViewClient().shouldOverrideUrlLoading(dialogPage, url);
            phone.settle();
            String loaded = shadowOf(((WebActivity) phone.top()).webView).getLastLoadedUrl();
            // Pattern.quote keeps "?" and "." literal, so the loaded URL must be exactly the
            // tapped one followed by one or more digits, the appended time.
            assertTrue(loaded, loaded.matches(Pattern.quote(url) + "\\d+"));
            // The served page must carry the link's own title, such as 用户协议 for userAgreement.
            assertTrue(new String(new URL(loaded).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + link[1]));
        }
    }
}
