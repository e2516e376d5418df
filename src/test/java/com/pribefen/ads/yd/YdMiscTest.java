package com.pribefen.ads.yd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.cysanix.valranex.tools.LocalServerRule;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norvabex.sspsdk.component.webview.QyWebViewCore;
import com.pribefen.ads.uw.progurad.CrashHandler;
import com.pribefen.ads.uw.progurad.OaidCallback;
import com.pribefen.ads.uw.progurad.OaidRequester;
import com.ta.utdid2.device.UTDevice;
import com.tencent.qalhttp.QALHttpStack;
import com.torvarel.zggson.nodie.MainEngine;
import com.torvarel.zggson.nodie.MyService;

import org.apache.http.HttpResponse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.YdRoutes;

/** The small outside pieces: device ids, crash log, iQiyi web view, UTDID, QAL http, keep-alive. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YdMiscTest {

    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /** S15: with no id service on the device the OAID request ends in an error; a crash of the SDK is saved and passed on. */
    @Test
    public void oaidWithoutServiceFailsAndSdkCrashIsSaved() {
        Context context = RuntimeEnvironment.getApplication();
        List<Throwable> oaidErrors = new ArrayList<>();
        OaidRequester.requestOaid(context, new OaidCallback() {
            @Override public void onOAIDGetComplete(String oaid) { }
            @Override public void onOAIDGetError(Throwable e) { oaidErrors.add(e); }
        });
        assertEquals("Unsupported", oaidErrors.get(0).getMessage());

        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        try {
            CrashHandler.getInstance().init(context);
            RuntimeException crash = new RuntimeException("boom in com.pribefen.ads.uw.test");
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, passedOn.get(0));
            File[] logs = new File(CrashHandler.getInstance().getCrashLogDir(context)).listFiles();
            assertEquals(1, logs.length);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** S19: the iQiyi web view runs JavaScript and names its version in the user agent. */
    @Test
    public void qyWebViewAppliesItsSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QyWebViewCore view = new QyWebViewCore(activity);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().getUserAgentString().endsWith(" iad-version/1.4.01"));
    }

    /** S20: the UTDID is stable for the installation; without a context it is the fixed fallback. */
    @Test
    public void utdidIsStable() {
        Context context = RuntimeEnvironment.getApplication();
        String id = UTDevice.getUtdid(context);
        assertEquals(24, id.length());
        assertEquals(id, UTDevice.getUtdid(context));
        assertEquals("ffffffffffffffffffffffff", UTDevice.getUtdid(null));
    }

    /** S21: a Volley request sent through the QAL stack gets the server's status and body. */
    @Test
    public void qalStackPerformsVolleyRequest() throws Exception {
        StringRequest request = new StringRequest(Request.Method.POST, server.url() + "/server/report", r -> { }, e -> { }) {
            @Override
            public byte[] getBody() {
                return "hello".getBytes();
            }
        };
        HttpResponse response = new QALHttpStack().performRequest(request, Collections.emptyMap());
        assertEquals(200, response.getStatusLine().getStatusCode());
        InputStream in = response.getEntity().getContent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[256];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        assertEquals("{\"code\":0}", out.toString("UTF-8"));
        assertEquals("[hello]", YdRoutes.reports.toString());
    }

    /** The running-service list as the framework hands it out (an ArrayList, which MainEngine casts to). */
    @Implements(ActivityManager.class)
    public static class ArrayListActivityManager extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            return new ArrayList<>(super.getRunningServices(maxNum));
        }
    }

    /** S22: the keep-alive engine starts its service when it is not running. */
    @Test
    @Config(shadows = ArrayListActivityManager.class)
    public void mainEngineStartsItsService() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new MainEngine(activity, "com.torvarel.zggson.nodie");
        Intent started = shadowOf(activity).getNextStartedService();
        assertNotNull(started);
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
    }
}
