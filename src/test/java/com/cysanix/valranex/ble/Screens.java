package com.cysanix.valranex.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.tools.LocalServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import server.Accounts;

/**
 * Drives the device screens in a test as the phone would: the demo user signed in, activities
 * opened from their intents (and the ones they start followed), taps and typing, and the local
 * server and the main looper let run until both are quiet.
 */
public final class Screens {
    private final LocalServerRule server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Screens(LocalServerRule server) {
        this.server = server;
    }

    /** Signs the demo user in as the login screen leaves it: the saved user and the app's services. */
    public Accounts.Account signIn() {
        Accounts.Account a = Accounts.signIn(Accounts.byPhone(Accounts.DEMO_PHONE));
        SPUtils sp = SPUtils.getInstance();
        sp.put("user_id", String.valueOf(a.customerId));
        sp.put("user_campus_id", a.areaId);
        sp.put("user_account", a.phone);
        sp.put("user_name", a.name);
        sp.put("user_token", a.token);
        sp.put("sb_account", a.phone);
        BaseApplication.eventBus = BaseApplication.bus;
        return a;
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.push(c);
            BaseApplication.currentActivity = c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
        return top();
    }

    public Activity open(Class<? extends Activity> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the server, the looper and the screens settle; started activities are opened, finished ones closed. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            server.settle();
            Intent next = top() == null ? null : shadowOf(top()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
            boolean popped = false;
            while (top() != null && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (top() != null) {
                    stack.peek().restart().resume();
                    BaseApplication.currentActivity = top();
                }
                popped = true;
            }
            if (!popped) {
                return;
            }
        }
    }

    /** Lets time pass (polls, delays), then settles. */
    public void waitFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        settle();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public <T extends View> T view(int id) {
        Dialog d = dialog();
        View v = d == null ? null : d.findViewById(id);
        if (v == null && top() != null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " on " + top());
        }
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    /** A tap, some time after the last one (the screens drop taps that come too fast). */
    public void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        settle();
    }

    public void click(int id) {
        click(view(id));
    }

    public void type(int id, String text) {
        this.<TextView>view(id).setText(text);
        settle();
    }

    /** The shown view (of the top screen or its dialog) whose text holds the given words. */
    public TextView text(String words) {
        Dialog d = dialog();
        TextView t = d == null ? null : find(d.getWindow().getDecorView(), words);
        if (t == null && top() != null) {
            t = find(top().getWindow().getDecorView(), words);
        }
        if (t == null) {
            throw new AssertionError("no text '" + words + "' on " + top());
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
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            settle();
        } else {
            click(v);
        }
    }

    /** Waits, in real time as well (screens that poll from a thread), until the condition holds. */
    public void until(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + millis + " ms on " + top());
            }
            waitFor(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            c.get().finish();
            c.pause().stop().destroy();
        }
    }
}
