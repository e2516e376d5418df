package com.torvarel.zggson.nodie;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive service that MainEngine starts when it is not running; the system restarts it after
 * it is killed.
 */
public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
