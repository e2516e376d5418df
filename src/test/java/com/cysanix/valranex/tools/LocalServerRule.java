package com.cysanix.valranex.tools;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import org.junit.rules.ExternalResource;

import java.time.Duration;

import server.LocalServer;

/**
 * For tests of every part: starts the local server (stubs/server) once, points the app's requests
 * at it (valranex.server) and resets its data before each test. settle() lets the main looper and
 * the requests in flight run until both are quiet, as the phone would.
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
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0) {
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
}
