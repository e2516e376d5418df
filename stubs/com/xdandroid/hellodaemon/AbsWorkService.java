/*
 * Stand-in for HelloDaemon's AbsWorkService (not served), under the short names the service
 * overrides: c() should the work stop, a() is it running, d() start it, e() stop it, b() the
 * service is being killed, a(intent, null) the binder. Each start command checks them in that
 * order. The static a() stops restarting the work.
 */
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class AbsWorkService extends Service {

    static boolean sShouldStopService;

    public abstract Boolean c(Intent intent, int flags, int startId);

    public abstract Boolean a(Intent intent, int flags, int startId);

    public abstract void d(Intent intent, int flags, int startId);

    public abstract void e(Intent intent, int flags, int startId);

    public abstract IBinder a(Intent intent, Void alwaysNull);

    public abstract void b(Intent rootIntent);

    /** Stops the work from being started again. */
    public static void a() {
        sShouldStopService = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean shouldStop = c(intent, flags, startId);
        if (Boolean.TRUE.equals(shouldStop) || sShouldStopService) {
            e(intent, flags, startId);
            stopSelf();
            return START_NOT_STICKY;
        }
        Boolean running = a(intent, flags, startId);
        if (!Boolean.TRUE.equals(running)) {
            d(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return a(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        b(rootIntent);
    }

    @Override
    public void onDestroy() {
        b(null);
        super.onDestroy();
    }
}
