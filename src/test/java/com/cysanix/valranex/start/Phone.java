package com.cysanix.valranex.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysanix.valranex.tools.LocalServerRule;
import com.yzq.zxinglibrary.encode.CodeCreator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app in a test as the phone would: opens activities from their intents, follows the
 * ones they start and the ones that finish, taps and types, and lets the local server answer; a
 * picture put on it ({@link #pick}) is in its media store and chosen at the next pick or photo, and
 * its crop screen accepts a crop as shown. Its camera has a flash, and a shown screen's camera preview
 * gets its surface.
 */
public final class Phone {
    private final LocalServerRule server;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The activities started for a result: their result goes back to the one below when they finish. */
    private final java.util.Set<Activity> forResult = new java.util.HashSet<>();
    /** The result of a screen that finished under another, kept for its starter until it is on top again. */
    private final java.util.Map<Activity, Activity> results = new java.util.HashMap<>();
    private boolean askedForResult;
    /** The surfaces the phone has created for shown SurfaceViews. */
    private final java.util.Set<SurfaceHolder> surfaces = new java.util.HashSet<>();
    /** The picture that the next pick or photo request gets (pick), its media store uri, and that store. */
    private File picture;
    private Uri pictureUri;
    private Media media;

    public Phone(LocalServerRule server) {
        this.server = server;
        forgetLastTap();
        hasCameraFlash();
    }

    /**
     * The phone's camera has a flash: it is listed among the system's available features, which the
     * yzq scanners walk to show their torch control (setSystemFeature does not list it there), and
     * it is a system feature, which the washers' scanner asks for.
     */
    private static void hasCameraFlash() {
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addSystemAvailableFeature(flash);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(flash.name, true);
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
            createSurfaces(top().getWindow().getDecorView());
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

    /**
     * A shown screen's SurfaceViews (a scanner's camera preview) get their surface, as the phone gives
     * them when it shows the window: the holders' callbacks hear it created, once per surface.
     */
    private void createSurfaces(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof SurfaceView && surfaces.add(((SurfaceView) v).getHolder())) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.OPAQUE, v.getWidth(), v.getHeight());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                createSurfaces(((ViewGroup) v).getChildAt(i));
            }
        }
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
            if (next != null && next.getComponent() == null && asked != null && asked.intent.filterEquals(next)
                    && (choosePicture(next) || crop(next))) {
                continue;
            }
            if (next != null && next.getComponent() != null) {
                if (!next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    continue; // another app's screen (WeChat, a bank): not installed here
                }
                askedForResult = asked != null && asked.requestCode >= 0 && asked.intent.filterEquals(next);
                open(next);
                return;
            }
            java.util.List<ActivityController<? extends Activity>> screens = new ArrayList<>(stack);
            for (int k = 1; k < screens.size(); k++) {
                if (screens.get(k).get().isFinishing()) { // finished under a screen it started: destroyed
                    stack.remove(screens.get(k));
                    Activity done = screens.get(k).destroy().get();
                    if (forResult.remove(done) && k + 1 < screens.size()) { // its result waits for its starter
                        results.put(screens.get(k + 1).get(), done);
                    }
                }
            }
            boolean popped = false;
            while (top() != null && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (top() != null && !forResult.remove(done)) {
                    done = results.remove(top());
                }
                if (done != null && top() != null) {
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

    /**
     * Puts a picture on the phone, a PNG of a QR code holding text that the media store lists, which
     * the user chooses at the next pick (ACTION_PICK, ACTION_GET_CONTENT) or photo (ACTION_IMAGE_CAPTURE)
     * that the top screen starts for a result.
     */
    public File pick(String text) throws Exception {
        Bitmap bmp = CodeCreator.createQRCode(text, 240, 240, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the storage that holds it
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        picture = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (media == null) {
            media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        }
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, picture.getPath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, picture.getName());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        row.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        pictureUri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return picture;
    }

    /** The user chooses the picture at a pick or photo request (the camera writes it where the request says). */
    private boolean choosePicture(Intent request) {
        String action = String.valueOf(request.getAction());
        boolean photo = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        if (picture == null || !(photo || action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT))) {
            return false;
        }
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            if (photo && out != null) {
                Files.copy(picture.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, photo ? null : new Intent().setData(pictureUri));
        picture = null;
        return true;
    }

    /**
     * The gallery's crop screen (offered alone by a chooser), accepted as shown: the picture of the
     * request's uri is written where its EXTRA_OUTPUT names.
     */
    private boolean crop(Intent request) {
        Intent crop = Intent.ACTION_CHOOSER.equals(request.getAction()) ? request.getParcelableExtra(Intent.EXTRA_INTENT) : request;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!"com.android.camera.action.CROP".equals(crop.getAction()) || out == null) {
            return false;
        }
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(crop.getData())) {
            Files.copy(in, new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, null);
        return true;
    }

    /** The phone's media store (content://media): the pictures put on the phone, newest first. */
    public static class Media extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            row.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(0, row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /** Every picture, or the one whose id ends the uri; the columns asked for. */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String[] columns = projection != null ? projection : rows.isEmpty() ? new String[0]
                    : rows.get(0).keySet().toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                if (!uri.getLastPathSegment().matches("\\d+") || uri.getLastPathSegment().equals(row.getAsString("_id"))) {
                    Object[] values = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        values[i] = row.get(columns[i]);
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        /** The picture's file, as the store opens it for a reader. */
        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor c = query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new java.io.FileNotFoundException(uri.toString());
                }
                return android.os.ParcelFileDescriptor.open(new File(c.getString(0)), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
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
