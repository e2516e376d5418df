/*
 * Signs in as 小明, opens the self-service center from the personal center tab, and waits for the
 * server's answers to fill the balance and news views.
 */
package com.cysanix.valranex.social;

import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.SelfServiceCenterActivity;

import org.junit.Test;

/** Job 23: the self-service center from the personal center shows the balance and the latest news. */
public class SelfServiceTest extends SocialTestBase {

    @Test
    public void serviceInfoFillsTheCenter() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.school_help);
        SelfServiceCenterActivity center = top(SelfServiceCenterActivity.class);
        TextView money = (TextView) center.findViewById(R.id.self_money_actualtv);
        TextView news = (TextView) center.findViewById(R.id.self_adtv);
        // The balance is compared as the exact text "0.00", so any change to its formatting or to
        // the seeded balance fails here; until keeps polling because the answer lands after the
        // screen opens.
        until(() -> "0.00".equals(money.getText().toString()));
        until(() -> news.getText().toString().contains("校运会"));
    }
}
