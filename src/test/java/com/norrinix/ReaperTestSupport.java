package com.norrinix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.HomeTestBase;
import com.norrinix.loader.ExtendParamCache;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.ReaperInit;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiHelper;
import server.ReaperRoutes;

/** Starts the ad layer for a test as the app does, with a config of two networks per position. */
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

    /** The app id the app starts the layer with (BaseApplication.initReaper). */
    public static final String APP_ID = "YOUR_REAPER_APP_ID";

    /**
     * Starts the layer as the app does for a saved user: the local server holds the app's config,
     * the demo user signs in and BaseApplication's services start (initServices, initReaper), and
     * the config the layer fetches from the server is in force.
     */
    public static ReaperApi start(HomeTestBase app, String config) throws Exception {
        newProcess(config);
        app.signIn();
        awaitConfig(config);
        return ReaperInit.getReaperApi();
    }

    /**
     * A fresh install's start: the app's preferences (kept by SPUtils across tests), the start's
     * flag and the layer's statics as a new process has them, and the app's config on the local
     * server.
     */
    public static void newProcess(String config) throws Exception {
        SPUtils.getInstance().clear();
        ApiHelper.sdkInitialized = false;
        ReaperRoutes.configs.put(APP_ID, config);
        Field api = ReaperInit.class.getDeclaredField("sReaperApi");
        api.setAccessible(true);
        api.set(null, null);
        ExtendParamCache.mContext = null;
        ExtendParamCache.extendParamMap.clear();
        ExtendParamCache.needSaveProperties.clear();
        ExtendParamCache.threadStarted = false;
        Constructor<?> thread = ExtendParamCache.checkContextThread.getClass().getDeclaredConstructor();
        thread.setAccessible(true);
        ExtendParamCache.checkContextThread = (Thread) thread.newInstance();
    }

    /** Waits until the layer has fetched this config and saved the extend params set before its start. */
    public static void awaitConfig(String config) throws InterruptedException {
        Application context = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 200 && !config.equals(SharedPrefUtils.getString(context, ConfigUpdater.KEY_CONFIG, null)); i++) {
            Thread.sleep(25);
        }
        if (!config.equals(SharedPrefUtils.getString(context, ConfigUpdater.KEY_CONFIG, null))) {
            throw new AssertionError("the layer did not fetch its config: " + ReaperRoutes.queries);
        }
        for (int i = 0; i < 200 && !ExtendParamCache.needSaveProperties.isEmpty(); i++) {
            Thread.sleep(25);
        }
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
