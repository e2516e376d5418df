package com.norrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.ReaperInit;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the ad layer for a test with a config of two networks per position. */
public final class ReaperTestSupport {

    /** Every position is served by Pangle first (priority 1), then GDT (priority 2). */
    public static String config(String... positionsAndAdvTypes) {
        StringBuilder positions = new StringBuilder();
        for (int i = 0; i < positionsAndAdvTypes.length; i += 2) {
            if (positions.length() > 0) {
                positions.append(',');
            }
            String type = positionsAndAdvTypes[i + 1];
            positions.append('"').append(positionsAndAdvTypes[i]).append("\":[")
                    .append("{\"sdk\":\"chuanshanjia\",\"code_id\":\"887001\",\"adv_type\":\"").append(type)
                    .append("\",\"priority\":1,\"weight\":\"10\",\"timeout\":3000},")
                    .append("{\"sdk\":\"guangdiantong\",\"code_id\":\"601001\",\"adv_type\":\"").append(type)
                    .append("\",\"priority\":2,\"weight\":\"10\",\"timeout\":3000}]");
        }
        return "{\"sdks\":{\"chuanshanjia\":{\"app_id\":\"5001\"},\"guangdiantong\":{\"app_id\":\"1101\"}},"
                + "\"positions\":{" + positions + "}}";
    }

    /** A fresh api for this test's application, started as the app starts it, with the given config. */
    public static ReaperApi start(Application app, String config) throws Exception {
        Field api = ReaperInit.class.getDeclaredField("sReaperApi");
        api.setAccessible(true);
        api.set(null, null);
        ReaperApi reaperApi = ReaperInit.init(app);
        reaperApi.init(app, "YOUR_REAPER_APP_ID", "YOUR_REAPER_APP_KEY");
        ConfigUpdater.applyConfig(config, false);
        return reaperApi;
    }

    /** Lets the networks answer and their timeouts run out. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** Records the calls a listener hears, in order, as "name:firstArg:secondArg". */
    public static final class Calls implements InvocationHandler {
        public final List<String> heard = new ArrayList<>();

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    default:
                        return "listener";
                }
            }
            StringBuilder call = new StringBuilder(method.getName());
            for (int i = 0; args != null && i < args.length && i < 2; i++) {
                call.append(':').append(args[i]);
            }
            heard.add(call.toString());
            return null;
        }

        public String last() {
            return heard.isEmpty() ? "" : heard.get(heard.size() - 1);
        }

        @SuppressWarnings("unchecked")
        public <T> T as(Class<T> type) {
            return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
        }
    }

    private ReaperTestSupport() {
    }
}
