package com.cysanix.valranex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.tools.LocalServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Drives the app in a test as the phone would: opens activities from their intents, follows the
 * ones they start and the ones that finish, taps and types, and lets the local server answer.
 */
public final class Phone {
    private final LocalServerRule server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result: their result goes back to the one below when they finish. */
    private final java.util.Set<Activity> forResult = new java.util.HashSet<>();
    private boolean askedForResult;

    public Phone(LocalServerRule server) {
        this.server = server;
        forgetLastTap();
    }

    /**
     * The tap throttles outlive a test: the app's remembers the last tap on the clock of an earlier
     * test (each test's clock starts again), and the bound views' one may still wait for a message
     * that test's looper dropped. Both start fresh, as on a start of the app.
     */
    private static void forgetLastTap() {
        try {
            java.lang.reflect.Field lastClick = com.cysanix.valranex.h5web.utils.ClickUtils.class.getDeclaredField("lastClick");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top() != null) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            if (askedForResult) {
                forResult.add(top());
                askedForResult = false;
            }
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs until the screens and the server are quiet, opening started and closing finished activities. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            server.settle();
            org.robolectric.shadows.ShadowActivity.IntentForResult asked =
                    top() == null ? null : shadowOf(top()).getNextStartedActivityForResult();
            Intent next = top() == null ? null : shadowOf(top()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                if (!next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    continue; // another app's screen (WeChat, a bank): not installed here
                }
                askedForResult = asked != null && asked.requestCode >= 0 && asked.intent.filterEquals(next);
                open(next);
                return;
            }
            boolean popped = false;
            while (top() != null && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (top() != null && forResult.remove(done)) {
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                if (top() != null) {
                    stack.peek().restart().resume();
                }
                popped = true;
            }
            if (!popped) {
                return;
            }
        }
    }

    /** The dialog opened last of those still showing, or null. */
    public Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public <T extends View> T view(int id) {
        Dialog d = dialog();
        View v = d == null ? null : d.findViewById(id);
        if (v == null && top() != null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)
                    + " on " + top());
        }
        @SuppressWarnings("unchecked") T t = (T) v;
        return t;
    }

    /** A tap, some time after the last one (the app drops taps that come too fast). */
    public void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view(id).performClick();
        settle();
    }

    public void type(int id, String text) {
        this.<TextView>view(id).setText(text);
        settle();
    }

    /** Closes every screen, so the next test starts with none open. */
    public void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            c.get().finish();
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
