/*
 * Stand-in for HelloDaemon's DaemonEnv (com.xdandroid.hellodaemon, not served): remembers the work
 * service and its check interval, and starts that service (and binds to it, which keeps it
 * running while the app lives).
 */
package com.xdandroid.hellodaemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class DaemonEnv {

    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static int sWakeUpInterval = 6 * 60 * 1000;

    private DaemonEnv() {
    }

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, Integer wakeUpInterval) {
        sApp = app;
        sServiceClass = serviceClass;
        if (wakeUpInterval != null) {
            sWakeUpInterval = wakeUpInterval;
        }
    }

    public static void startServiceMayBind(final Class<? extends android.app.Service> serviceClass) {
        if (sApp == null) {
            return;
        }
        final Intent intent = new Intent(sApp, serviceClass);
        sApp.startService(intent);
        sApp.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                startServiceMayBind(serviceClass);
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
