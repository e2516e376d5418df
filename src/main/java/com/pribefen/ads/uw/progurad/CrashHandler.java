/*
 * Installs itself as the process-wide uncaught exception handler and turns each crash's stack
 * trace into a small JSON record. It writes that record to a timestamped file in the app cache,
 * but only when the text mentions this SDK's package. A later call to scheduleUpload runs
 * uploadCachedCrashes on a pooled thread, which reads each stored file, rebuilds a crash event
 * with app and device details, hands it to Reporter and then deletes the file. init must run
 * first, because both saving and uploading build the folder path from the context it stores. After
 * saving, control passes to the previously installed handler, or the process is killed when there
 * was none.
 */
package com.pribefen.ads.uw.progurad;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;
import com.pribefen.ads.uw.report.Reporter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Makes init take effect only once; a second install would capture this handler as its own
     * defaultHandler, and uncaughtException would then call itself.
     */
    private boolean initialized = false;
    /**
     * Set and never cleared, so scheduleUpload queues the upload pass at most once for this
     * instance.
     */
    private boolean uploading = false;
    private static volatile CrashHandler instance = null;
    private boolean enabled = false;


    private CrashHandler() {
    }

    /**
     * Returns null for malformed text rather than throwing, so reportCrash skips such a file and
     * leaves it in the folder.
     */
    private JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Runs as the supplier passed to Reporter; any failure while gathering app or device values
     * yields null instead of an exception.
     */
    private static JSONObject buildCrashEvent(String crashTime, String crashMsg) {
        try {
            JSONObject crashEvent = new JSONObject();
            crashEvent.put("crash_time", crashTime);
            crashEvent.put("crash_msg", crashMsg);
            crashEvent.put("bundle", DeviceUtil.getMyPackageName());
            crashEvent.put("app_version", DeviceUtil.getVersionName() + "_" + DeviceUtil.getVersionCode());
            crashEvent.put("sdk_version", "2.9.2");
            crashEvent.put("app_id", DeviceUtil.appId);
            crashEvent.put("device_info", DeviceUtil.getDeviceInfo());
            return crashEvent;
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Captures the full printStackTrace output, causes included. The keys crashTime and crashMsg
     * must match what reportCrash reads back from the saved file.
     */
    private JSONObject toCrashObject(Throwable e) throws IOException, JSONException {
        JSONObject crashObject = new JSONObject();
        String time = getTimestamp();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            e.printStackTrace(new PrintStream(stream));
        } finally {
            stream.close();
        }
        String errorMsg = stream.toString();
        crashObject.put("crashTime", time);
        crashObject.putOpt("crashMsg", errorMsg);
        return crashObject;
    }

    /**
     * The file is deleted only when its JSON parsed and the event was handed to the reporter, so
     * unparsable files stay in the folder.
     */
    private void reportCrash(final StringBuilder jsonStr, final File file) {
        final JSONObject json = parseJson(jsonStr.toString());
        if (null != json) {
            final String crashTime = json.optString("crashTime");
            final String crashMsg = json.optString("crashMsg");
            final Reporter reporter = Reporter.getInstance(DeviceUtil.getContext());
            reporter.reportEvent("event_crash", "track", () -> buildCrashEvent(crashTime, crashMsg), true);
            if (null != file) {
                file.delete();
            }
        }
    }

    private void saveCrashLog(JSONObject crashObject) {
        if (null == crashObject) {
            return;
        }
        try {
            // 过滤不是本sdk的崩溃
            String jsonStr = crashObject.toString();
            // A plain substring test over the whole JSON text, so any trace with a frame or
            // message from this package is kept, even if the crash began elsewhere.
            if (!jsonStr.contains("com.pribefen.ads.uw")) {
                return;
            }
            final File folder = new File(getCrashLogDir(context));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            final String timestamp = getTimestamp();
            // Names have second resolution and FileWriter truncates, so two crashes within the
            // same second share one file and the later record replaces the earlier one.
            final File crashLogFile = new File(folder.getPath() + File.separator + "crash" + timestamp + ".txt");
            final PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(crashLogFile)));
            writer.println(crashObject.toString());
            writer.close();
            LogcatUtil.i("save crash logs");
        } catch (Throwable ex) {
            LogcatUtil.e("dump crash info failed: " + ex.getMessage());
        }
    }
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }


    private void uploadCachedCrashes() {
        final File folder = new File(getCrashLogDir(context));
        if (!folder.exists()) {
            return;
        }
        final File[] files = folder.listFiles();
        if (null == files) {
            return;
        }
        // Every file in the folder is treated as one crash record; lines are joined without
        // separators, which matches the single println written by saveCrashLog.
        for (File file: files) {
            try {
                final StringBuilder sb = new StringBuilder();
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
                if (sb.length() > 0) {
                    reportCrash(sb, file);
                }
                inputStream.close();
            } catch (Throwable e) {
                LogcatUtil.e("request upload crash failed: " + e.getMessage());
            }
        }
    }

    /**
     * Uses the pattern yyyy-MM-dd HH:mm:ss in the default time zone. A new formatter per call
     * means callers never share one SimpleDateFormat, which is not thread-safe.
     */
    public String getTimestamp() {
        String timeFormat = "yyyy-MM-dd HH:mm:ss";
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        final long timestamp = System.currentTimeMillis();
        return sdf.format(new Date(timestamp));
    }

    /**
     * Both the writer and the uploader build paths from this directory, so changing it leaves
     * existing logs where they will never be read.
     */
    public String getCrashLogDir(Context context) {
        return context.getCacheDir().getPath() + "/ydsaas/crash/log/";
    }


    public void init(Context context) {
        if (!initialized && null != context) {
            this.context = context;
            // The previous handler is kept before this one replaces it, so crashes still reach it
            // afterwards.
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
            initialized = true;
        }
    }

    public void scheduleUpload() {
        if (uploading) {
            return;
        }
        uploading = true;
        try {
            ThreadPoolManager.getInstance().addTask(this::uploadCachedCrashes);
        } catch (Throwable t) {
            LogcatUtil.e(t.getMessage());
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            // Any failure while saving is swallowed, so the chaining below always runs.
            saveCrashLog(toCrashObject(e));
        } catch (Throwable ex) {
            LogcatUtil.debug(ex);
        }
        // Chaining lets the earlier handler finish the crash as usual; without one, the process is
        // killed directly.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
