/*
 * Drives the wallet's recharge detail screen under Robolectric. Each test signs in, opens the
 * wallet from the personal centre, taps the detail button and takes the first fragment of
 * RechargeDetailActivity, whose adapter starts with month rows. Tapping a month row makes the
 * fragment fetch that month's records and insert them under the row. The tests find the row by the
 * yyyy-MM key of the user's first recharge, as held on the local server.
 */
package com.cysanix.valranex.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.home.activity.RechargeDetailActivity;
import com.cysanix.valranex.home.fragment.FreeDetailFragment;
import com.cysanix.valranex.home.model.MonthModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.WalletRoutes;

/** J22: the wallet's detail lists the last months; a tapped month opens the main balance's records of it. */
@RunWith(RobolectricTestRunner.class)
public class BalanceDetailTest extends WalletTestBase {

    @Test
    public void aMonthOpensItsRecords() {
        String customer = String.valueOf(signIn().customerId);
        fromPersonalCentre("校园生活卡");
        phone.click(R.id.wallet_detail);
        RechargeDetailActivity detail = (RechargeDetailActivity) phone.top();
        FreeDetailFragment main = (FreeDetailFragment) detail.fragments.get(0);
        // Before any tap, the adapter holds only the month rows, three of them.
        assertEquals(3, main.adapter.getItemCount());

        // The month of the user's first recharge.
        WalletRoutes.Recharge first = WalletRoutes.account(customer).recharges.get(0);
        // Turns the recharge's createAt millis into the yyyy-MM key that findMonth is given;
        // Locale.US keeps the digits plain ASCII.
        String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(first.createAt));
        MonthModel row = main.findMonth(month);
        RecyclerView list = main.getView().findViewById(R.id.rv);
        // getChildAt counts laid-out children, so the row's index in items matches its child only
        // while the list sits at its top.
        list.getChildAt(main.items.indexOf(row)).performClick();
        phone.settle();

        // Three month rows plus the one record the tap inserted make four.
        assertEquals(4, main.adapter.getItemCount());
        assertNotNull(findText(list, "购买30米"));
    }

    @Test
    public void aMonthTappedBeforeAnotherGetsItsOwnRecords() {
        String customer = String.valueOf(signIn().customerId);
        fromPersonalCentre("校园生活卡");
        phone.click(R.id.wallet_detail);
        RechargeDetailActivity detail = (RechargeDetailActivity) phone.top();
        FreeDetailFragment main = (FreeDetailFragment) detail.fragments.get(0);
        WalletRoutes.Recharge first = WalletRoutes.account(customer).recharges.get(0);
        MonthModel row = main.findMonth(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date(first.createAt)));
        // Picks any month but row: index 0, or 1 when row is itself first.
        MonthModel other = (MonthModel) main.items.get(main.items.indexOf(row) == 0 ? 1 : 0);
        RecyclerView list = main.getView().findViewById(R.id.rv);

        // The second month is tapped before the first month's reply has come.
        list.getChildAt(main.items.indexOf(row)).performClick();
        list.getChildAt(main.items.indexOf(other)).performClick();
        phone.settle();

        // Once both replies have settled, the first reply has to land on row with its one record,
        // and nothing on the month tapped second.
        assertNotNull(row.getSubItems());
        assertEquals(1, row.getSubItems().size());
        assertTrue(other.getSubItems() == null || other.getSubItems().isEmpty());
    }
}
