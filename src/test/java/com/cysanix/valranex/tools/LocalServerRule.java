package com.cysanix.valranex.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.cysanix.valranex.common.base.BaseApplication;
import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Set;

import server.LocalServer;

/**
 * For every test: starts the local server (stubs/server) once, points the app's requests
 * at it (valranex.server) and resets its data before each test. settle() lets the main looper and
 * the requests in flight (OkGo's and the older version's Volley ones) run until both are quiet, as
 * the phone would.
 * Use: {@code @Rule public final LocalServerRule server = new LocalServerRule();}
 */
public class LocalServerRule extends ExternalResource {
    private String url;

    @Override
    protected void before() {
        url = LocalServer.startAndPoint();
        LocalServer.reset();
    }

    public String url() {
        return url;
    }

    /** Runs the main looper (10 ms of clock a round) until no request is in flight and nothing is due. */
    public void settle() {
        for (int round = 0; round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                    && OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() == 0
                    && !volleyBusy() && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0 && !volleyBusy()) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("requests still in flight after settle()");
    }

    /** A Volley request of the older version not yet answered (its answer comes on the main looper). */
    private static boolean volleyBusy() {
        RequestQueue queue = ReflectionHelpers.getStaticField(BaseApplication.class, "volleyQueue");
        Set<Request<?>> current = queue == null ? null : ReflectionHelpers.getField(queue, "mCurrentRequests");
        if (current != null) {
            synchronized (current) {
                for (Request<?> request : current) {
                    if (!request.isCanceled()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
