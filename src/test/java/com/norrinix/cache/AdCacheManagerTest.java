/*
 * Drives a cached ad's landing address from openUrl to page close. openUrl must start the layer's
 * web page activity, and that page must load the same address into the WebView that is the first
 * child of its content. Finishing the page and tearing the activity down must leave a web result
 * on the ad, a last dispatched event and one view-in/view-out pair. Both listeners are installed
 * before openUrl so no call made during open or close is missed.
 */
package com.norrinix.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.AdEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.ReaperTestSupport;
import com.norrinix.activities.ReaperWebViewActivity;
import com.norrinix.loader.ReaperViewManager;
import com.norrinix.loader.listener.ReaperViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** S8: a cached ad's landing page opens in the layer's web page, which reads its address and reports back through the binder. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest extends HomeTestBase {

    @Test
    public void landingPageOpensReportsAndCloses() throws Exception {
        ReaperTestSupport.start(this, ReaperTestSupport.config());
        Application app = RuntimeEnvironment.getApplication();
        ReaperTestSupport.Calls views = new ReaperTestSupport.Calls();
        // The Calls recorder stands in for the view listener and stores method names in call order
        // in heard.
        ReaperViewManager.getInstance().setViewOutListener(views.as(ReaperViewListener.class));
        final List<AdEvent> events = new ArrayList<>();
        // Records every event the singleton dispatcher sends; the recorder is removed only after
        // idling, so events posted by the close path are still caught.
        AdEventDispatcher.EventListener recorder = (context, event) -> events.add(event);
        AdEventDispatcher.getInstance().addListener(recorder);
        AdInfo2 ad = new AdInfo2();

        AdCacheManager.getInstance(app).openUrl("https://ads.example/landing?id=7", ad);
        // Takes the intent openUrl started; it is null if no activity was started, which the next
        // assertion catches.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReaperWebViewActivity.class.getName(), started.getComponent().getClassName());

        // The activity is built from the started intent so it sees the extras openUrl put there;
        // setup runs it through create, start and resume.
        ActivityController<ReaperWebViewActivity> page = Robolectric.buildActivity(ReaperWebViewActivity.class, started).setup();
        ViewGroup content = page.get().findViewById(android.R.id.content);
        // The cast assumes the WebView is the content's first child; wrapping it in another view
        // would fail here.
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals("https://ads.example/landing?id=7", shadowOf(webView).getLastLoadedUrl());
        // The shadow WebView only records the address it was given, so the page-finished callback
        // is invoked by hand on the client the activity installed.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://ads.example/landing?id=7");
        // The lifecycle runs pause, stop, destroy in order, and idle then lets posted work finish
        // before the result, event and view calls are read.
        page.pause().stop().destroy();
        ReaperTestSupport.idle();
        AdEventDispatcher.getInstance().removeListener(recorder);

        assertEquals(Boolean.TRUE, ad.getExtra(AdInfo2.KEY_WEB_RESULT));
        // Only the last event is checked, so earlier events may be anything.
        assertEquals("cache_5", events.get(events.size() - 1).getName());
        // The exact string fixes both the count and the order: one onViewIn, then one onViewOut.
        assertEquals("[onViewIn, onViewOut]", views.heard.toString());
    }
}
