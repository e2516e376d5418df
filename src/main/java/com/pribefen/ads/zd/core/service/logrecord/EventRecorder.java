/*
 * Collects selected analytics events in memory and hands them in batches to WriteEventFileTask,
 * which writes each batch to a file and starts an upload through LogFileHelper. onEvent keeps only
 * event names in the configured allow list, or in a built-in default list. It flushes when the
 * buffer passes the batch limit, or when the flush interval has elapsed since the last upload
 * pass. After every pass, LogFileHelper calls back into scheduleFlush, which posts a
 * FlushEventsTask on the main thread after the interval; this repeats the cycle while an oaid is
 * known. Moving to the background flushes everything buffered.
 */
package com.pribefen.ads.zd.core.service.logrecord;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.AdSdk;
import com.pribefen.ads.zd.core.YfzdAdConfig;
import com.pribefen.ads.zd.core.router.helper.AppStateHelper;
import com.pribefen.ads.zd.core.router.log.EventBean;
import com.pribefen.ads.zd.core.router.log.EventListBean;
import com.pribefen.ads.zd.core.router.service.AppStateService;
import com.pribefen.ads.zd.core.router.service.LogRecordService;
import com.pribefen.ads.zd.core.service.AppState;
import com.pribefen.ads.core.utils.Charsets;
import com.pribefen.ads.core.utils.ConfigUtil;
import com.pribefen.ads.core.utils.DeviceInfo;
import com.pribefen.ads.core.utils.GsonHolder;
import com.pribefen.ads.core.utils.KeyValueStore;
import com.pribefen.ads.core.utils.PackageConfig;
import com.pribefen.ads.core.utils.SignUtils;
import com.pribefen.ads.core.utils.ThreadPools;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class EventRecorder implements LogRecordService {

    /**
     * Buffered events waiting to be written; onEvent keeps the buffer at no more than 200 by
     * dropping the oldest.
     */
    public final List<EventBean> pendingEvents = Collections.synchronizedList(new ArrayList<>());
    public final Random random = new Random();
    /**
     * Cached request header parameters; they are cached only once an oaid is known, so they are
     * rebuilt until then.
     */
    public ConcurrentHashMap<String, Object> commonParams;
    public final Handler handler;
    /**
     * The delayed FlushEventsTask currently posted to handler, or null. While it is non-null, a
     * timed flush is already due, so onEvent does not flush on time.
     */
    public Runnable pendingFlush;
    /**
     * Time the last upload pass ended, set by scheduleFlush; 0 until the first pass.
     */
    public long lastFlushTime;
    public volatile List<String> uploadEvents;
    /**
     * True only when uploadEvents came from remote configuration; while false, the configuration
     * is read again on every event.
     */
    public volatile boolean uploadEventsConfigured = false;
    public String oaid;

    public static final int defaultCode = 0;

    static {
        // Looks up the charset once when the class loads; the result is not kept.
        Charset.forName("UTF-8");
    }

    public EventRecorder() {
        // Bound to the main looper, so timed flushes run on the main thread while file writing
        // goes to the ThreadPools pool.
        handler = new Handler(Looper.getMainLooper());
        try {
            // The callback field is static, so the most recently constructed recorder receives the
            // end of every upload pass.
            registerFlushCallback();
            // 切到后台时 flush
            AppStateHelper.register(new AppStateService.AppStateListener() {
                @Override
                public void onAppStateUpdate(boolean foreground) {
                    try {
                        // Going to the background writes all buffered events at once instead of a
                        // single batch.
                        if (!foreground) {
                            flush(true);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onActivityResume(Activity activity) {
                }

                @Override
                public void onActivityPause(Activity activity) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void registerFlushCallback() {
        LogFileHelper.callback = this::scheduleFlush;
    }

    public final void refreshUploadEvents() {
        try {
            // Once a configured list is loaded it is kept; until then the configuration is read
            // again on each call.
            if (uploadEventsConfigured && uploadEvents != null && !uploadEvents.isEmpty()) return;
            String[] fetched = null;
            String configKey = ConfigUtil.configKey;
            ConfigUtil.logBean = PackageConfig.getLogBean();
            if (ConfigUtil.logBean != null) {
                fetched = ConfigUtil.logBean.getUploadEvents();
            }
            if (fetched != null && fetched.length > 0) {
                uploadEvents = Arrays.asList(fetched);
                uploadEventsConfigured = true;
            } else if (uploadEvents == null || uploadEvents.isEmpty()) {
                uploadEvents = new ArrayList<>(Arrays.asList("e1", "s1", "s3", "e5", "s5", "e6", "e7", "s7", "f7", "e8"));
                uploadEventsConfigured = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEvent(int code, EventBean bean) {
        try {
            // Events without a name are ignored.
            if (bean == null || TextUtils.isEmpty(bean.event)) return;

            refreshUploadEvents();
            if (uploadEvents == null || uploadEvents.isEmpty() || !uploadEvents.contains(bean.event)) return;

            pendingEvents.add(bean);

            // More than ConfigUtil.limit(10) buffered events triggers a batch flush right away.
            if (pendingEvents.size() > ConfigUtil.limit(10)) {
                flush(false);
            } else {
                boolean shouldFlush = false;
                if (!TextUtils.isEmpty(getOaid())) {
                    long timeDueMs = getFlushIntervalMs();
                    // Example: with the 60 s background default, the last pass 70 s ago, no timed
                    // flush posted and an oaid present, 70,000 ≥ 60,000, so a batch is flushed
                    // now. Because lastFlushTime starts at 0, the first qualifying event after an
                    // oaid appears flushes immediately.
                    if (pendingFlush == null && timeDueMs > 0 && System.currentTimeMillis() - lastFlushTime >= timeDueMs) {
                        shouldFlush = true;
                    }
                }
                if (shouldFlush) {
                    flush(false);
                }
            }
            // Removes one oldest event per call, so the buffer holds at most 200 entries after
            // each call; events beyond that are dropped rather than written.
            if (pendingEvents.size() > 200) {
                pendingEvents.remove(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when events are buffered or finished files are waiting on disk.
     */
    public static boolean hasPendingEvents(EventRecorder recorder) {
        return !recorder.pendingEvents.isEmpty() || LogFileHelper.hasPendingFiles();
    }

    public final void flush(boolean flushAll) {
        // With nothing buffered but files on disk, a task with no events is started only to run an
        // upload pass.
        if (pendingEvents.isEmpty()) {
            if (hasPendingEvents(this)) {
                ThreadPools.Holder.INSTANCE.execute(new WriteEventFileTask(this, null));
            }
            return;
        }
        // Example: with 25 buffered and a limit of 10, the first 10 go; with flushAll, all 25 go.
        List<EventBean> eventsCopy;
        synchronized (pendingEvents) {
            int count = flushAll ? pendingEvents.size() : Math.min(pendingEvents.size(), ConfigUtil.limit(10));
            List<EventBean> eventsToFlush = pendingEvents.subList(0, count);
            // The batch is copied before the sublist view is cleared, which removes those entries from
            // pendingEvents; the task then owns the copy.
            eventsCopy = new ArrayList<>(eventsToFlush);
            eventsToFlush.clear();
        }
        ThreadPools.Holder.INSTANCE.execute(new WriteEventFileTask(this, eventsCopy));
    }

    /**
     * Runs when an upload pass ends. It cancels any posted timed flush and posts a new one after
     * the current interval, but only while an oaid is available.
     */
    private void scheduleFlush() {
        lastFlushTime = System.currentTimeMillis();
        try {
            if (pendingFlush != null) {
                handler.removeCallbacks(pendingFlush);
                pendingFlush = null;
            }
        } catch (Exception ignored) {
        }
        try {
            long timeDueMs = getFlushIntervalMs();
            if (timeDueMs > 0 && !TextUtils.isEmpty(getOaid())) {
                pendingFlush = new FlushEventsTask(this);
                handler.postDelayed(pendingFlush, timeDueMs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the batch to JSON, Base64-encodes its UTF-8 bytes and overwrites the file,
     * producing the text LogFileHelper decodes before upload. Returns false on an empty result or
     * a write error, and the caller then deletes the file.
     */
    public static boolean writeBeanToFile(EventRecorder recorder, EventListBean bean, File file) {
        String text = null;
        try {
            text = GsonHolder.GSON.toJson(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(text)) {
            Log.e("d", "content is null, return");
            return false;
        }
        String base64 = null;
        try {
            base64 = Base64.encodeToString(text.getBytes(Charsets.UTF_8), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(base64)) {
            Log.e("d", "content64 is null, return");
            return false;
        }
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
            bw.write(base64);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the cached map when present. Otherwise it builds device and app fields plus a nested
     * uid map, with key a holding the oaid when known and key b holding the device id or an empty
     * string.
     */
    public static Map buildCommonParams(EventRecorder recorder) {
        if (recorder.commonParams != null && !recorder.commonParams.isEmpty()) {
            return recorder.commonParams;
        }
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("os", 2);
        map.put("commit", "0224fa7ca");
        map.put("oem", "1011");
        map.put("sdk_code", 3000613L);
        map.put("app_ver", DeviceInfo.getAppVersion(AppContextHolder.getContext()));
        String pkg = ConfigUtil.getPackageName(AppContextHolder.getContext());
        map.put("app_pkg", pkg == null ? "" : pkg);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("device_type", SignUtils.getNetworkType());
        map.put("inst_uuid", KeyValueStore.getInstance().getString("inst_uuid", ""));
        map.put("init_uuid", YfzdAdConfig.initUUID());
        Map<String, String> uid = new HashMap<>(4);
        recorder.oaid = recorder.getOaid();
        if (!TextUtils.isEmpty(recorder.oaid)) {
            uid.put("a", recorder.oaid);
            // Caching only when an oaid exists means a map built without one is rebuilt next time
            // and picks up a later oaid.
            recorder.commonParams = map;
        }
        String deviceId = DeviceInfo.getDeviceId(AppContextHolder.getContext());
        uid.put("b", deviceId == null ? "" : deviceId);
        map.put("uid", uid);
        return map;
    }

    public final String getOaid() {
        // Keeps the first non-empty oaid; while none is known, each call asks AdSdk again.
        if (TextUtils.isEmpty(oaid)) {
            String id = AdSdk.getLocalOaid();
            if (!TextUtils.isEmpty(id)) {
                oaid = id;
            }
        }
        return oaid;
    }

    /**
     * Returns milliseconds. In the foreground it uses the configured timeDur or 10 s; in the
     * background, the configured backGroundTimeDur or 60 s. For example, a configured 30 gives
     * 30,000. A configured 0 disables timed flushes, because callers require a positive value.
     */
    public final long getFlushIntervalMs() {
        long sdk = 60;
        if (AppState.isForeground()) {
            sdk = 10;
            String configKey = ConfigUtil.configKey;
            ConfigUtil.logBean = PackageConfig.getLogBean();
            if (ConfigUtil.logBean != null && ConfigUtil.logBean.getTimeDur() != null) {
                sdk = ConfigUtil.logBean.getTimeDur();
            }
        } else {
            String configKey = ConfigUtil.configKey;
            ConfigUtil.logBean = PackageConfig.getLogBean();
            if (ConfigUtil.logBean != null && ConfigUtil.logBean.getBackGroundTimeDur() != null) {
                sdk = ConfigUtil.logBean.getBackGroundTimeDur();
            }
        }
        return sdk * 1000L;
    }
}
