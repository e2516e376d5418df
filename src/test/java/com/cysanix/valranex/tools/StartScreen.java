package com.cysanix.valranex.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.social.ShadowRawResourceFd;
import com.cysanix.valranex.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.Codes;
import server.LocalServer;

/**
 * Runs the app's screens for the start command; not a test (no Test suffix, so Surefire skips it).
 * Arguments (system property start.args, one a line or space separated):
 * {@code --activity CLASS}, {@code --extra KEY=VALUE}, then steps {@code click:ID_OR_TEXT},
 * {@code type:ID=TEXT} (TEXT {@code @SMS:PHONE} or {@code @PIC:PHONE}: the last SMS or picture code the
 * local server issued for PHONE), {@code back} (the back key through the top window), {@code drag:ID_OR_TEXT=DX,DY}
 * (a finger pressed on the view, moved by DX,DY pixels, held and lifted), {@code wait:MS}, {@code scan:TEXT} (the open
 * scanner's camera reads a QR code holding TEXT), {@code pick:TEXT} (a picture of a QR code holding TEXT is put on
 * the phone, listed by its media store, and chosen at the next pick or photo that the app asks for, so the
 * step comes before the tap that asks) and {@code relaunch}. A view is found by its id name or shown text,
 * failing that by the hint an empty field shows or its content description. The phone ({@link Phone})
 * pauses a covered screen, hands results back and answers permission requests with "allow". After the
 * start and after each step it prints the toasts shown, the top activity, any open dialog or popup and the
 * visible view trees, and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowRawResourceFd.class)
public class StartScreen {

    private final Phone phone = new Phone(new LocalServerRule());
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private int shot;
    private int toasts;

    @Test
    public void run() throws Exception {
        List<String> args = new ArrayList<>();
        for (String a : System.getProperty("start.args", "").split("[\\n ]+")) {
            if (!a.isEmpty()) {
                args.add(a);
            }
        }
        System.out.println("local server: " + LocalServer.startAndPoint());
        com.cysanix.valranex.ble.BleDeviceRig.installServerDevices(); // washers in Bluetooth range
        // the phone's sounds play, as in the tests (social/SocialTestBase)
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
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
        phone.open(new Intent(intent));
        settle();
        report("start");
        for (String step : steps) {
            if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                if (v == null) {
                    throw new AssertionError("no view " + step.substring(6));
                }
                if (v.isFocusableInTouchMode()) {
                    v.requestFocus(); // a tap on a field gives it the focus, as on a phone
                }
                // a tap on a text goes to the view under it that takes taps, or to its list as an item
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
                String text = kv.length > 1 ? kv[1] : "";
                if (text.startsWith("@SMS:") || text.startsWith("@PIC:")) {
                    String to = text.substring(5);
                    text = text.startsWith("@SMS:") ? Codes.lastSms(to) : Codes.pictureCode(to);
                    if (text == null) {
                        throw new AssertionError("no code issued for " + to);
                    }
                }
                ((EditText) v).setText(text);
            } else if (step.equals("back")) {
                back();
            } else if (step.startsWith("drag:")) {
                int eq = step.lastIndexOf('=');
                View v = find(step.substring(5, eq));
                if (v == null) {
                    throw new AssertionError("no view " + step.substring(5, eq));
                }
                String[] by = step.substring(eq + 1).split(",");
                drag(v, Integer.parseInt(by[0]), Integer.parseInt(by[1]));
            } else if (step.startsWith("wait:")) {
                // the clock and the phone's threads (a poll that sleeps, a socket) run on together
                for (long ms = Long.parseLong(step.substring(5)); ms > 0; ms -= 50) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 50)));
                    Thread.sleep(Math.min(ms, 50));
                    phone.settle();
                }
            } else if (step.startsWith("scan:")) {
                scan(step.substring(5));
            } else if (step.startsWith("pick:")) {
                phone.pick(step.substring(5));
            } else if (step.equals("relaunch")) {
                phone.closeAll();
                phone.open(new Intent(intent));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
            report(step);
        }
    }

    /**
     * The back key, down then up, through the top window as the phone sends it: a focusable popup, else the
     * newest dialog, else the screen (its onKeyDown/onKeyUp, then onBackPressed).
     */
    private void back() {
        PopupWindow popup = popup();
        Dialog d = dialog();
        View w = popup != null && popup.isFocusable() ? popup.getContentView().getRootView()
                : d != null ? d.getWindow().getDecorView() : phone.top().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        w.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        w.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /**
     * A finger pressed at the view's centre, moved by dx,dy in steps a frame apart, held still (so it does not
     * fling) and lifted; the touches go to its window's root view, so a wheel or scroller around the view gets
     * them. Frames are then drawn while the wheel snaps to its item (a view's scroll runs as it is drawn).
     */
    private void drag(View v, int dx, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View root = v.getRootView();
        long down = SystemClock.uptimeMillis();
        int steps = 10;
        for (int i = 0; i <= steps + 2; i++) {
            // down, the moves, the finger held still (a move where it rests, so the speed is nil), up
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i <= steps + 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            float f = Math.min(i, steps) / (float) steps;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(i == steps + 1 ? 300 : 16));
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        for (int frame = 0; frame < 120; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen(windows());
        }
    }

    /**
     * The open scanner's camera reads a QR code holding text: the decoded text takes the stand-in's
     * path of a decoded frame (zxing-lite's onResultCallback, the yzq handler's handleDecode).
     * BGAQRCode's view only decodes picked pictures here (MainFragment's hidden one), so no open
     * scanner has its camera.
     */
    private void scan(String text) {
        Activity top = phone.top();
        if (top instanceof com.king.zxing.CaptureActivity) {
            ((com.king.zxing.CaptureActivity) top).onResultCallback(text);
        } else if (top instanceof com.yzq.zxinglibrary.android.CaptureHost) {
            ((com.yzq.zxinglibrary.android.CaptureHost) top).handleDecode(text);
        } else {
            throw new AssertionError("no scanner open on " + top);
        }
    }

    /** Runs the main looper and lets background work (network) post back; the phone follows the screens. */
    private void settle() throws Exception {
        for (int round = 0; round < 40; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            phone.settle();
            allowAskedPermissions();
            Thread.sleep(25);
        }
        phone.settle(); // what the last round's threads posted, and the requests it sent
        if (phone.top() != null) {
            // a view animation starts when its screen is next drawn: the phone draws a frame and runs it out
            screen(windows());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            phone.settle();
        }
    }

    /** The user taps "allow" on the top screen's permission request: granted, and its answer delivered. */
    private void allowAskedPermissions() {
        Activity top = phone.top();
        ShadowActivity.PermissionsRequest asked = top == null ? null : shadowOf(top).getLastRequestedPermission();
        if (asked != null && answered.add(asked)) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
    }

    /** The newest dialog still showing over the top screen (a closed or covered screen's dialogs are not on the screen). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && onTop(shown.get(i).getContext())) {
                return shown.get(i);
            }
        }
        return null;
    }

    private boolean onTop(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == phone.top();
    }

    /** The popup window that shows over the top screen, or null. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && onTop(popup.getContentView().getContext()) ? popup : null;
    }

    /** The windows over the top screen that take taps first: a shown popup, then the newest shown dialog. */
    private Map<String, View> windows() {
        Map<String, View> windows = new LinkedHashMap<>();
        PopupWindow popup = popup();
        if (popup != null) {
            windows.put("popup: " + popup.getClass().getName(), popup.getContentView().getRootView());
        }
        Dialog d = dialog();
        if (d != null) {
            windows.put("dialog: " + d.getClass().getName(), d.getWindow().getDecorView());
        }
        return windows;
    }

    /** By id name or shown text; failing that, by the hint an empty text view shows or the content description. */
    private View find(String key) {
        View found = find(key, false);
        return found != null ? found : find(key, true);
    }

    private View find(String key, boolean byHint) {
        for (View w : windows().values()) {
            View found = find(w, key, byHint);
            if (found != null) {
                return found;
            }
        }
        return phone.top() == null ? null : find(phone.top().getWindow().getDecorView(), key, byHint);
    }

    private View find(View v, String key, boolean byHint) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (byHint ? key.equals(hint(v)) || key.equals(String.valueOf(v.getContentDescription())) : idName(v).equals(key) || (v instanceof TextView && ((TextView) v).getText().toString().equals(key))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, byHint);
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
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        }
        if (phone.top() == null) {
            System.out.println("no activity left");
            return;
        }
        Activity a = phone.top();
        System.out.println("activity: " + a.getClass().getName());
        View decor = a.getWindow().getDecorView();
        print(decor, "  ");
        Map<String, View> windows = windows();
        for (Map.Entry<String, View> w : windows.entrySet()) {
            System.out.println(w.getKey());
            print(w.getValue(), "  ");
        }
        Bitmap bmp = screen(windows);
        String path = System.getProperty("start.png", "target/start.png");
        for (String p : new String[] {path, path.replace(".png", "-" + (shot++) + ".png")}) {
            try (FileOutputStream out = new FileOutputStream(p)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The top screen drawn, with its windows over it. */
    private Bitmap screen(Map<String, View> windows) {
        View decor = phone.top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        draw(decor, canvas);
        List<View> over = new ArrayList<>(windows.values());
        Collections.reverse(over);
        for (View wv : over) {
            // each window where its layout puts it on the screen
            Rect at = new Rect();
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) wv.getLayoutParams();
            Gravity.apply(lp.gravity, wv.getWidth(), wv.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            canvas.save();
            canvas.translate(at.left, at.top);
            draw(wv, canvas);
            canvas.restore();
        }
        return bmp;
    }

    /** Draws a window's view at the phone's time (no frame of the window is drawn here, so its drawing time stands still). */
    private static void draw(View v, Canvas canvas) {
        Object info = ReflectionHelpers.getField(v, "mAttachInfo");
        if (info != null) {
            ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
        }
        v.draw(canvas);
    }

    /** The hint an empty text view shows, or null. */
    private static String hint(View v) {
        if (!(v instanceof TextView) || ((TextView) v).getText().length() > 0 || ((TextView) v).getHint() == null
                || ((TextView) v).getHint().length() == 0) {
            return null;
        }
        return ((TextView) v).getHint().toString();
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
        } else if (hint(v) != null) {
            s.append(" hint \"").append(hint(v)).append('"');
        } else if (v.getContentDescription() != null) {
            s.append(" desc \"").append(v.getContentDescription()).append('"');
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
