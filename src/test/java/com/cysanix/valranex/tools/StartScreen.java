package com.cysanix.valranex.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.LocalServer;

/**
 * Runs the app's screens for the start command; not a test (no Test suffix, so Surefire skips it).
 * Arguments (system property start.args, one a line or space separated):
 * {@code --activity CLASS}, {@code --extra KEY=VALUE}, then steps {@code click:ID_OR_TEXT},
 * {@code type:ID=TEXT}, {@code back}, {@code wait:MS}. After the start and after each step it prints
 * the top activity, any open dialog and the visible view tree, and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        List<String> args = new ArrayList<>();
        for (String a : System.getProperty("start.args", "").split("[\\n ]+")) {
            if (!a.isEmpty()) {
                args.add(a);
            }
        }
        System.out.println("local server: " + LocalServer.startAndPoint());
        com.cysanix.valranex.ble.BleDeviceRig.installServerDevices(); // part devices: washers in Bluetooth range
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            String a = args.get(i);
            if (a.equals("--activity")) {
                intent = new Intent().setClassName(app, args.get(++i));
            } else if (a.equals("--extra")) {
                String[] kv = args.get(++i).split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            } else {
                steps.add(a);
            }
        }
        open(intent);
        report("start");
        for (String step : steps) {
            if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                if (v == null) {
                    throw new AssertionError("no view " + step.substring(6));
                }
                // part devices: a tap on a text goes to the view under it that takes taps, or to its list as an item
                View row = v;
                while (!row.isClickable() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
                    row = (View) row.getParent();
                }
                if (!row.isClickable() && row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    (row.isClickable() ? row : v).performClick();
                }
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                if (!(v instanceof EditText)) {
                    throw new AssertionError("no text field " + kv[0]);
                }
                ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
            } else if (step.equals("back")) {
                Dialog d = dialog();
                if (d != null) {
                    d.onBackPressed();
                } else {
                    top().get().onBackPressed();
                }
            } else if (step.startsWith("wait:")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(step.substring(5))));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            report(step);
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.peek();
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    /** Runs the main looper and lets background work (network) post back; follows started and finished activities. */
    private void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Intent next = null;
            if (top() != null) {
                next = shadowOf(top().get()).getNextStartedActivity();
            }
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                continue;
            }
            while (top() != null && top().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (top() != null) {
                    top().restart().resume();
                }
            }
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View find(String key) {
        Dialog d = dialog();
        View found = null;
        if (d != null) {
            found = find(d.getWindow().getDecorView(), key);
        }
        if (found == null && top() != null) {
            found = find(top().get().getWindow().getDecorView(), key);
        }
        return found;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (idName(v).equals(key) || (v instanceof TextView && ((TextView) v).getText().toString().equals(key))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) {
            return "";
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + v.getId();
        }
    }

    private void report(String step) throws Exception {
        System.out.println("== " + step);
        if (top() == null) {
            System.out.println("no activity left");
            return;
        }
        Activity a = top().get();
        System.out.println("activity: " + a.getClass().getName());
        View decor = a.getWindow().getDecorView();
        print(decor, "  ");
        Dialog d = dialog();
        if (d != null) {
            System.out.println("dialog: " + d.getClass().getName());
            print(d.getWindow().getDecorView(), "  ");
        }
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
            dv.draw(canvas);
            canvas.restore();
        }
        String path = System.getProperty("start.png", "target/start.png");
        for (String p : new String[] {path, path.replace(".png", "-" + (shot++) + ".png")}) {
            try (FileOutputStream out = new FileOutputStream(p)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
        String id = idName(v);
        if (!id.isEmpty()) {
            s.append(" #").append(id);
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        s.append(" ").append(v.getWidth()).append('x').append(v.getHeight());
        System.out.println(s);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
