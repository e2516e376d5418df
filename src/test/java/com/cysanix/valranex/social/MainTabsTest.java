/*
 * Signs in and waits for the user's authentication info to load. It then switches to the fourth
 * tab and checks that its fragment shows while the first tab's fragment is hidden.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;

/** Job 5: the old main screen with its tabs. */
public class MainTabsTest extends SocialTestBase {

    @Test
    public void tabsShowTheirFragmentAndTheUserIsLoaded() throws Exception {
        MainActivity main = signIn(XIAOMING);
        until(() -> BaseApplication.userAuthenticationInfo != null);
        phone.click(R.id.radio_layout4);
        // Pending fragment transactions are run first so that isVisible reflects the tab switch.
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.fragment4.isVisible());
        assertFalse(main.fragment1.isVisible());
    }
}
