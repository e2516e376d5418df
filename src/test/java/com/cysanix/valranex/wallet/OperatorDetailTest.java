/*
 * Opens the operator detail from the wallet and checks that it shows the name, the services and
 * the single contact of the operator for the signed-in user's area, as the local server holds
 * them.
 */
package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.OperatorDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the wallet's operator detail shows the introduction of the user's area's operator. */
@RunWith(RobolectricTestRunner.class)
public class OperatorDetailTest extends WalletTestBase {

    @Test
    public void showsTheIntroductionOfTheAreasOperator() {
        signIn();
        fromPersonalCentre("校园生活卡");
        phone.click(R.id.operator_detail);

        assertEquals(OperatorDetailActivity.class, phone.top().getClass());
        assertEquals("东方大学生活服务中心", text(R.id.tv_operator_name));
        assertEquals("洗浴、饮水、洗衣、吹风", text(R.id.tv_operator_content));
        ListView contacts = phone.view(R.id.operator_contact_recycle);
        // The contacts ListView holds exactly one entry.
        assertEquals(1, contacts.getAdapter().getCount());
    }
}
