package com.cysanix.valranex.devices;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.home.HomeTestBase;
import com.cysanix.valranex.home.fragment.MainFragment;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Accounts;
import server.DevicesRoutes;
import server.WalletRoutes;

/** The device screens' tests: the demo user on the home screen, a service entry of its feed tapped. */
public abstract class DevicesTestBase extends HomeTestBase {

    /** The demo user has paid every consume order (the device screens ask for an unpaid one first). */
    public static void payOpenOrders() {
        WalletRoutes.Account account = WalletRoutes.account(String.valueOf(Accounts.byPhone(Accounts.DEMO_PHONE).customerId));
        for (WalletRoutes.Order order : account.orders) {
            if (order.payType == null) {
                order.payType = "6";
            }
        }
    }

    /** The newest locker order (the server's seeded overtime parcels come first). */
    public static JSONObject newestLockerOrder() {
        JSONObject last = null;
        for (JSONObject order : DevicesRoutes.lockerOrders.values()) {
            last = order;
        }
        return last;
    }

    /** Signs the demo user in; the phone's user has let the app use the camera and the storage (scans). */
    @Override
    public Accounts.Account signIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return super.signIn();
    }

    /** Signs in, opens the home tab and taps the feed's service entry titled title. */
    public MainFragment openService(String title) {
        signIn();
        MainFragment main = home(MainFragment.TAB_HOME);
        View entry = findText(phone.top().getWindow().getDecorView(), title);
        if (entry == null) {
            throw new AssertionError("no service entry " + title);
        }
        // The tap lands on the entry's row, which takes it.
        View row = entry;
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        row.performClick();
        phone.settle();
        return main;
    }

    /** The shown view (of the top screen or its dialog) whose text holds the given words. */
    public TextView text(String words) {
        Dialog d = phone.dialog();
        TextView t = d == null ? null : find(d.getWindow().getDecorView(), words);
        if (t == null && phone.top() != null) {
            t = find(phone.top().getWindow().getDecorView(), words);
        }
        if (t == null) {
            throw new AssertionError("no text '" + words + "' on " + phone.top());
        }
        return t;
    }

    public boolean shows(String words) {
        try {
            text(words);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    private static TextView find(View v, String words) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), words);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the row (list item) that holds the given words. */
    public void clickRow(String words) {
        View v = text(words);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        phone.settle();
    }

    /** Lets the phone's time pass with real time (screens that poll from a thread) until the condition holds. */
    public void until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms on " + phone.top());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            phone.settle();
        }
    }
}
