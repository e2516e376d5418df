/*
 * Builds a splash view for a splash position inside a container set as the activity's content and
 * creates it. It checks that the listener hears exactly one onSplashAdFailed naming the second
 * network, and that nothing was added to the container.
 */
package com.norrinix.loader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ReaperTestSupport;
import com.norrinix.loader.listener.SplashViewListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** S1: the layer's splash asks its networks in order and tells the page that no splash came. */
@RunWith(RobolectricTestRunner.class)
public class SplashViewTest extends HomeTestBase {

    @Test
    public void splashWithoutAdTellsThePageItFailed() throws Exception {
        ReaperTestSupport.start(this, ReaperTestSupport.config("pos_splash", "openapp_adv"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container is the activity's content, so any splash view would land in a visible
        // page.
        activity.setContentView(container);
        ReaperTestSupport.Calls calls = new ReaperTestSupport.Calls();

        SplashView.Builder builder = new SplashView.Builder(activity);
        builder.setPosId("pos_splash");
        builder.setContainer(container);
        builder.setTimeout(3000);
        builder.setListener(calls.as(SplashViewListener.class));
        // build only assembles the view; the load starts with create below.
        SplashView splash = builder.build(activity);
        splash.create(activity);
        // Idle runs the posted attempts so the failure arrives before the checks.
        ReaperTestSupport.idle();

        assertEquals(calls.heard.toString(), 1, calls.heard.size());
        assertTrue(calls.last(), calls.last().startsWith("onSplashAdFailed:"));
        // The message names the second network, so the attempts went past the first.
        assertTrue(calls.last(), calls.last().contains("guangdiantong"));
        // No children: a failed splash leaves the container empty.
        assertEquals(0, container.getChildCount());
    }
}
