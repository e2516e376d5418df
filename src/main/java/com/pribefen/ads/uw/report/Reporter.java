/*
 * Singleton sender of event reports: reportEvent wraps a lazily built data object with the event
 * name, type and package name into one JSON body and posts it to REPORT_URL through AdHttpUtils.
 */
package com.pribefen.ads.uw.report;

import android.content.Context;

import com.pribefen.ads.uw.common.rest.AdHttpUtils;
import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;
import com.pribefen.ads.uw.config.utils.LogcatUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;

import org.json.JSONObject;

import java.util.function.Supplier;

/**
 * Sends events of the YdSDK (fills, crashes) to the report service. The event body is built on a
 * pool thread; an event whose body cannot be built is dropped.
 */
public class Reporter {
    public static final String REPORT_URL = "https://config.example/server/report";
    private static Reporter instance;
    private final Context context;

    private Reporter(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized Reporter getInstance(Context context) {
        if (instance == null) {
            instance = new Reporter(context);
        }
        return instance;
    }

    /**
     * data is evaluated only inside the task, so with immediate false the cost of building it
     * falls on a pool thread, while immediate true runs everything, including the post call, on
     * the caller's thread.
     */
    public void reportEvent(String event, String type, Supplier<JSONObject> data, boolean immediate) {
        Runnable task = () -> {
            try {
                JSONObject body = data.get();
                // A null body from the supplier drops the event without sending a request.
                if (body == null) {
                    return;
                }
                JSONObject json = new JSONObject();
                json.put("event", event);
                json.put("type", type);
                json.put("bundle", context.getPackageName());
                json.put("data", body);
                AdHttpUtils.getInstance().doPost(REPORT_URL, null, json.toString(), new HttpCallbackStringListener() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed post is only logged; nothing is retried.
                        LogcatUtil.d("report " + event + " failed: " + e.getMessage());
                    }

                    @Override
                    public void onJump(String url) {
                    }
                });
            } catch (Throwable t) {
                // Supplier and JSON exceptions are caught here, so a bad event does not throw out
                // of the task on either thread.
                LogcatUtil.debug(t);
            }
        };
        if (immediate) {
            task.run();
        } else {
            ThreadPoolManager.getInstance().addTask(task);
        }
    }
}
