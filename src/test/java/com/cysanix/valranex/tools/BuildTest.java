/*
 * Checks, under Robolectric with a plain Application, that the manifest's launcher is the splash
 * screen and that some generated resource ids keep the fixed integers the code uses literally.
 */
package com.cysanix.valranex.tools;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.cysanix.valranex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's own checks: the manifest's launcher and the literal resource ids that the code uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void launcherIsTheSplashScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Without a launcher activity the intent is null and this line fails with a
        // NullPointerException, not an assertion.
        assertEquals("com.cysanix.valranex.home.activity.SplashActivity", launch.getComponent().getClassName());
    }

    @Test
    public void literalIdsKeepTheirValues() {
        // Any change to resource generation that moves one of these ids fails here.
        assertEquals(2131165870, R.id.show_house_back);
        assertEquals(2130903230, R.layout.fragment_building_list);
        assertEquals(2130837681, R.drawable.f000);
        assertEquals(2131558413, R.style.friend_dialog_style);
        Application app = RuntimeEnvironment.getApplication();
        // The reverse check: this literal number must still resolve to the entry named here.
        assertEquals("f106", app.getResources().getResourceEntryName(2130837787));
    }
}
