/*
 * Signs a user in, opens the personal tab of the home screen and checks the name and masked phone
 * the centre shows. It then follows the feedback menu entry into the conversation screen and sends
 * one message. The test reads the fragment's fields directly and checks the fake server's stored
 * feedback through HomeRoutes. position finds a menu entry by its label, so the test does not
 * depend on a fixed order in the grid.
 */
package com.cysanix.valranex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.NewFeedBackActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.HomeRoutes;

/** J11: the personal centre shows the user and its menu; the feedback entry leads to the conversation. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends HomeTestBase {

    @Test
    public void showsTheUserAndLeadsToTheFeedbackConversation() {
        long customerId = signIn().customerId;
        MainFragment main = home(MainFragment.TAB_PERSONAL);
        // The fragment comes from the host's fragment array at the personal tab index, which must
        // be the same index that was passed to home.
        NewPersonalCenterFragment centre = (NewPersonalCenterFragment) main.fragments[MainFragment.TAB_PERSONAL];
        assertEquals("演示用户", centre.userName.getText().toString());
        assertEquals("138****0000", centre.phone.getText().toString());

        // The service's welcome reply is unread: the feedback entry carries the new-message mark.
        GridView menu = centre.gridView;
        // The same index serves both the model list and the grid adapter, which assumes the two
        // keep the same order.
        int feedback = position(centre, "意见反馈");
        assertTrue(centre.models.get(feedback).isNewMsg());

        // performItemClick needs a row view, so the adapter builds one for the position; the
        // position is passed as both position and id.
        menu.performItemClick(menu.getAdapter().getView(feedback, null, menu), feedback, feedback);
        // settle lets the started activity come up before top reads it.
        phone.settle();
        NewFeedBackActivity conversation = (NewFeedBackActivity) phone.top();
        RecyclerView rows = conversation.findViewById(R.id.feedback_recycler);
        assertEquals("a date line and the welcome reply", 2, rows.getAdapter().getItemCount());

        phone.type(R.id.feedback_input, "三号楼热水不热");
        phone.click(R.id.feedback_send);
        // The server keeps feedback per customer id as a string key, and the last element is the
        // message just sent.
        List<JSONObject> sent = HomeRoutes.feedback.get(String.valueOf(customerId));
        assertEquals("三号楼热水不热", sent.get(sent.size() - 1).optString("content"));
        // The date line and the welcome reply make two rows, so the sent message must bring the
        // count to three.
        assertEquals(3, rows.getAdapter().getItemCount());
        // After a send the input is expected to be empty again.
        assertEquals("", ((TextView) conversation.findViewById(R.id.feedback_input)).getText().toString());
    }

    /**
     * Returns the index of the first model whose name equals the label. It throws AssertionError
     * instead of returning -1, so a missing entry fails the test and names the entry.
     */
    private static int position(NewPersonalCenterFragment centre, String name) {
        for (int i = 0; i < centre.models.size(); i++) {
            if (name.equals(centre.models.get(i).getName())) {
                return i;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }
}
