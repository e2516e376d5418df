package com.cysanix.valranex.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysanix.valranex.common.utils.utilcode.util.Utils;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.tools.LocalServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import app.config.UserPrefs;
import server.Accounts;

/**
 * Drives the wallet's screens in a test as the phone would: the demo user signed in, screens
 * opened from intents, the activities they start followed and the finished ones closed, taps, and
 * the local server's answers let in.
 */
final class WalletPhone {
    final LocalServerRule server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    WalletPhone(LocalServerRule server) {
        this.server = server;
    }

    /** Signs the demo account in on the server and saves it in the app, as the login does. */
    Accounts.Account signIn() {
        Utils.init(RuntimeEnvironment.getApplication());
        Accounts.Account a = Accounts.signIn(Accounts.byPhone(Accounts.DEMO_PHONE));
        UserInfoModel user = new UserInfoModel();
        user.setUserId(String.valueOf(a.customerId));
        user.setToken(a.token);
        user.setAccount(a.phone);
        user.setUsername(a.name);
        user.setCampusId(a.areaId);
        user.setCampusName(a.areaName);
        UserPrefs.saveUserInfo(user);
        return a;
    }

    Activity open(Class<? extends Activity> type, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        return open(i);
    }

    Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        settle();
        return top();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the screens and the server run until quiet, following started activities and closing finished ones. */
    void settle() {
        for (int round = 0; round < 50; round++) {
            server.settle();
            Intent next = top() == null ? null : shadowOf(top()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null && !stopAt(next)) {
                shadowOf(top()).getNextStartedActivity();
                open(next);
                return;
            }
            boolean popped = false;
            while (top() != null && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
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

    /** Activities a test answers itself (the scanner) are not opened. */
    private boolean stopAt(Intent next) {
        return next.getComponent().getClassName().endsWith("CaptureActivity");
    }

    Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    <T extends View> T view(int id) {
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

    String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /** A tap, some time after the last one (the app drops taps that come too fast). */
    void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        settle();
    }

    void click(int id) {
        click(view(id));
    }

    /** The first view under root showing the text, or null. */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            c.get().finish();
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
