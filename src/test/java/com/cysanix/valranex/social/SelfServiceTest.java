package com.cysanix.valranex.social;

import android.content.Intent;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.SelfServiceCenterActivity;

import org.junit.Test;

/** Job 23: the self-service center shows the balance and the latest news from the service info. */
public class SelfServiceTest extends SocialTestBase {

    @Test
    public void serviceInfoFillsTheCenter() throws Exception {
        loginAs(XIAOMING);
        SelfServiceCenterActivity center = start(SelfServiceCenterActivity.class,
                new Intent(app(), SelfServiceCenterActivity.class).putExtra("turntype", "center")).get();
        TextView money = (TextView) center.findViewById(R.id.self_money_actualtv);
        TextView news = (TextView) center.findViewById(R.id.self_adtv);
        waitFor(() -> "0.00".equals(money.getText().toString()));
        waitFor(() -> news.getText().toString().contains("校运会"));
    }
}
