/*
 * Turns a bind-service round trip into a callback: the connection reads the id off the main thread
 * through ThreadPoolManager, and the callback receives either the id or an error, with the binding
 * released afterwards.
 */
package com.pribefen.ads.uw.progurad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;

/**
 * Reads an id from a system or vendor service: binds the service, reads the id from its binder on a
 * pool thread, reports it and unbinds. A service that cannot be bound is reported as an error.
 */
public class ServiceIdHelper {

    public interface BinderIdReader {
        String readId(IBinder binder) throws RemoteException;
    }

    public static void fetchId(Context context, Intent intent, OaidCallback callback, BinderIdReader reader) {
        // Binding on the application context ties the connection to the app rather than to a
        // short-lived component; the given context is used only when it has none.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // onServiceConnected runs on the main thread, so the blocking binder call is moved
                // to the pool.
                ThreadPoolManager.getInstance().addTask(() -> {
                    try {
                        String id = reader.readId(service);
                        // A null or empty id counts as failure, not as a result.
                        if (id == null || id.isEmpty()) {
                            callback.onOAIDGetError(new SdkException("empty id"));
                        } else {
                            callback.onOAIDGetComplete(id);
                        }
                    } catch (Throwable t) {
                        callback.onOAIDGetError(t);
                    } finally {
                        try {
                            // this is the connection itself, so each successful bind is released
                            // once the id has been read or has failed; errors while unbinding are
                            // swallowed.
                            app.unbindService(this);
                        } catch (Throwable ignored) {
                        }
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound;
        try {
            // BIND_AUTO_CREATE starts the service if it is not running; any throw, such as a
            // SecurityException, is reported as the error and ends the call.
            bound = app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            callback.onOAIDGetError(t);
            return;
        }
        // On false no connection callback follows, so the error is reported here after a
        // best-effort unbind.
        if (!bound) {
            try {
                app.unbindService(connection);
            } catch (Throwable ignored) {
            }
            callback.onOAIDGetError(new SdkException("service not bound"));
        }
    }
}
