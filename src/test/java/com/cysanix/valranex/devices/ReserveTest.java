/*
 * Signs in, taps dcxiyi on the home tab and checks the page it opens by its class and its title
 * text.
 */
package com.cysanix.valranex.devices;

import static org.junit.Assert.assertTrue;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.reserve.Reserve1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the home screen's dcxiyi button opens the reserved page under its title. */
@RunWith(RobolectricTestRunner.class)
public class ReserveTest extends DevicesTestBase {

    @Test
    public void theButtonOpensTheReservedPage() {
        signIn();
        home(MainFragment.TAB_HOME);
        phone.click(R.id.dcxiyi);
        // The title is searched in Reserve1Activity's own window, so text on the home screen
        // beneath cannot satisfy the check.
        assertTrue(phone.top() instanceof Reserve1Activity);
        assertTrue(findText(phone.top().getWindow().getDecorView(), "蓝牙洗衣") != null);
    }
}
