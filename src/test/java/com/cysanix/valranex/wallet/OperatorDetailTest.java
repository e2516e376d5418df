package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.OperatorDetailActivity;
import com.cysanix.valranex.home.model.OperatorModel;
import com.cysanix.valranex.tools.LocalServerRule;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J23: the operator detail, opened with the operator the wallet's list shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OperatorDetailTest {
    @Rule
    public final LocalServerRule server = new LocalServerRule();
    private final WalletPhone phone = new WalletPhone(server);

    @After
    public void close() {
        phone.closeAll();
    }

    @Test
    public void showsTheIntroductionOfTheAreasOperator() {
        phone.signIn();
        OperatorModel operator = new Gson().fromJson("{\"areaId\":102,\"areaName\":\"南方学院\",\"operateId\":\"2\"}", OperatorModel.class);
        Activity screen = phone.open(OperatorDetailActivity.class, new Intent().putExtra(OperatorDetailActivity.EXTRA_OPERATOR_DETAIL, operator));

        assertEquals("南方学院后勤服务公司", phone.text(R.id.tv_operator_name));
        assertEquals("洗浴、洗衣", phone.text(R.id.tv_operator_content));
        ListView contacts = screen.findViewById(R.id.operator_contact_recycle);
        assertEquals(1, contacts.getAdapter().getCount());
    }
}
