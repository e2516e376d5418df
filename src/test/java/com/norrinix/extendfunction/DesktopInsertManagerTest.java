/*
 * Checks the failure path of the desktop insert manager. With a config naming the primary
 * position, fetchAd returns null. Once posted work runs, the show callback hears exactly
 * onAdFailed and the ad listener's last call starts with onFailed:. The singleton manager is
 * initialised and given both callbacks before the fetch. A later unlock broadcast must add no new
 * show.
 */
package com.norrinix.extendfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cysanix.valranex.home.HomeTestBase;
import com.anyun.immo.InsertConfig;
import com.norrinix.ReaperTestSupport;
import com.norrinix.extendfunction.config.LockerReceiver;
import com.norrinix.extendfunction.desktopinsert.DesktopInsertManager;
import com.norrinix.extendfunction.desktopinsert.ShowCallback;
import com.norrinix.loader.listener.ExtendDesktopInsertAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S7: a desktop insert ad is fetched for its position; without an ad the show callback and the listener hear the failure. */
@RunWith(RobolectricTestRunner.class)
public class DesktopInsertManagerTest extends HomeTestBase {

    @Test
    public void insertWithoutAdFailsAndUnlockShowsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The config maps the primary position to its insert type; the fetch below asks for that
        // position through an InsertConfig.
        ReaperTestSupport.start(this, ReaperTestSupport.config("pos_insert_primary", "native_interaction"));
        DesktopInsertManager manager = DesktopInsertManager.getInstance();
        manager.init(app);
        ReaperTestSupport.Calls shows = new ReaperTestSupport.Calls();
        ReaperTestSupport.Calls listener = new ReaperTestSupport.Calls();
        manager.setShowCallback(shows.as(ShowCallback.class));
        manager.setAdListener(listener.as(ExtendDesktopInsertAdListener.class));

        // fetchAd returns null right away; the callbacks only arrive after idle runs the posted
        // work.
        assertNull(manager.fetchAd(new InsertConfig("1", "pos_insert", "pos_insert_primary"), true));
        ReaperTestSupport.idle();

        // The heard list is the assertion message, so a failure prints every call made.
        assertEquals(shows.heard.toString(), "[onAdFailed]", shows.heard.toString());
        assertTrue(listener.last(), listener.last().startsWith("onFailed:"));
        // ACTION_USER_PRESENT is the broadcast sent when the screen is unlocked.
        new LockerReceiver().onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        // Still one call means unlocking after a failed fetch shows nothing.
        assertEquals(1, shows.heard.size());
    }
}
