/*
 * Checks the delay on extend param changes. Two quick setExt1 calls must cause a single config
 * fetch that carries the later value. That fetch must come only once more than ten seconds of
 * main-looper time have passed since the last call. The server's stored config is swapped to a new
 * position first, so the refetch is visible in the positions the layer knows.
 */
package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.ConfigUpdater;
import com.norrinix.ReaperTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.ReaperRoutes;

/** S6: a changed extend param is saved and, 10 s after the last change, the config is fetched again with it. */
@RunWith(RobolectricTestRunner.class)
public class ExtendParamCacheTest extends HomeTestBase {

    @Test
    public void changedParamRefetchesTheConfigAfterTenSeconds() throws Exception {
        ReaperTestSupport.start(this, ReaperTestSupport.config("pos_start", "native_feed"));
        // The query count after start-up is the baseline; later checks count from it.
        int fetched = ReaperRoutes.queries.size();
        ReaperRoutes.configs.put(ReaperTestSupport.APP_ID, ReaperTestSupport.config("pos_campus_2", "native_feed"));

        ExtendParamSetter.setExt1("campus-1");
        // The second value replaces the first, so only campus-2 should be sent.
        ExtendParamSetter.setExt1("campus-2");
        // Nine seconds is under the ten-second wait, so no fetch may have been sent yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        // A short real-time sleep gives background threads a chance to send an early query, so the
        // equality below means something.
        Thread.sleep(300);
        assertEquals(fetched, ReaperRoutes.queries.size());

        // 9 + 2 = 11 seconds since the last change, past the ten-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Polls up to 100 × 50 ms = 5 s of real time until the new config has been applied.
        for (int i = 0; i < 100 && ConfigUpdater.getAdSenses("pos_campus_2").isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals(fetched + 1, ReaperRoutes.queries.size());
        // queries.get(fetched) is the first query after the baseline.
        assertEquals("campus-2", ReaperRoutes.queries.get(fetched).get(ExtendParamSetter.KEY_EXT1));
        assertEquals(ReaperTestSupport.APP_ID, ReaperRoutes.queries.get(fetched).get("app_id"));
        assertEquals(2, ConfigUpdater.getAdSenses("pos_campus_2").size());
        // An empty old position shows the config was replaced, not merged.
        assertTrue(ConfigUpdater.getAdSenses("pos_start").isEmpty());
    }
}
