package com.norrinix.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norrinix.ConfigUpdater;
import com.norrinix.ReaperTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** S6: a changed extend param is saved and, 10 s after the last change, the config is fetched again with it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtendParamCacheTest {

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(ConfigUpdater.PROPERTY_CONFIG_URL);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void changedParamRefetchesTheConfigAfterTenSeconds() throws Exception {
        final List<String> queries = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/reaper/config", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            queries.add(query);
            String body = ReaperTestSupport.config(query.contains("reaper_ext1=campus-2") ? "pos_campus_2" : "pos_start",
                    "native_feed");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty(ConfigUpdater.PROPERTY_CONFIG_URL,
                "http://localhost:" + server.getAddress().getPort() + "/reaper/config");
        Application app = RuntimeEnvironment.getApplication();

        ReaperTestSupport.start(app, ReaperTestSupport.config());
        waitFor(queries, 1);
        ExtendParamSetter.setExt1("campus-1");
        ExtendParamSetter.setExt1("campus-2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Thread.sleep(300);
        assertEquals(1, queries.size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(queries, 2);
        assertTrue(queries.get(1), queries.get(1).contains("reaper_ext1=campus-2"));
        assertTrue(queries.get(1), queries.get(1).contains("app_id=YOUR_REAPER_APP_ID"));
        for (int i = 0; i < 50 && ConfigUpdater.getAdSenses("pos_campus_2").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(2, ConfigUpdater.getAdSenses("pos_campus_2").size());
        assertFalse(ConfigUpdater.getAdSenses("pos_start").size() > 0);
    }

    private static void waitFor(List<String> queries, int count) throws InterruptedException {
        for (int i = 0; i < 100 && queries.size() < count; i++) {
            Thread.sleep(50);
        }
        assertEquals(queries.toString(), count, queries.size());
    }
}
