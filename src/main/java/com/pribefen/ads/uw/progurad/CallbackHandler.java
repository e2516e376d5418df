/*
 * Delivers network results to a listener on the main thread. Each send method wraps a value in a
 * Message with a what code, and the handler built in the constructor dispatches it by that code: 0
 * success, 1 error, 302 jump. init must be called with a context before any instance is created;
 * otherwise handler stays null and every send is dropped silently.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pribefen.ads.uw.common.rest.HttpCallbackStringListener;

public class CallbackHandler<T> {
    /**
     * Static, so it is shared by every instance, and it is set only by init.
     */
    private static Context appContext;
    public Handler handler;

    public CallbackHandler(final HttpCallbackStringListener listener) {
        if (appContext == null || listener == null) {
            return;
        }

        // The main looper makes handleMessage run on the UI thread, whichever thread calls the
        // send methods.
        handler = new Handler(appContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int what = msg.what;
                if (what == 0) {
                    listener.onSuccess(msg.obj.toString());
                } else if (what == 1) {
                    listener.onError((Exception) msg.obj);
                } else if (what == 302) {
                    listener.onJump(msg.obj.toString());
                }
            }
        };
    }

    public CallbackHandler(final ResponseCallback listener) {
        if (appContext == null || listener == null) {
            return;
        }

        handler = new Handler(appContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only codes 0 and 1 are handled here, so a jump message sent to this variant is
                // dropped.
                int what = msg.what;
                if (what == 0) {
                    // In this variant a success message must carry a byte[]; any other object
                    // fails the cast.
                    listener.onSuccess((byte[]) msg.obj);
                } else if (what == 1) {
                    listener.onError((Exception) msg.obj);
                }
            }
        };
    }

    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Message.obtain draws from the shared pool; when handler is null the message is never sent.
     */
    public void sendSuccess(T json) {
        Message message = Message.obtain();
        message.obj = json;
        message.what = 0;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public void sendJump(T url) {
        Message message = Message.obtain();
        message.obj = url;
        message.what = 302;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public void sendError(Exception ex) {
        Message message = Message.obtain();
        message.obj = ex;
        message.what = 1;
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
