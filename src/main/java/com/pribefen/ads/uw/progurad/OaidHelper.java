/*
 * Reads an OAID by binding to a system service, sending it two requests that carry a Binder
 * callback, and waiting up to three seconds on a latch. getOaidInfo owns the whole sequence: it
 * creates the shared OaidInfo and latch, the service connection sends the requests, and the
 * callback stub fills the info and releases the latch. The caller's thread blocks during the wait,
 * and service connection callbacks arrive on the main thread, so this must be called off the main
 * thread for the requests to be sent before the timeout.
 */
package com.pribefen.ads.uw.progurad;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class OaidHelper {

    /**
     * The defaults, a null oaid and false, are what the caller gets on timeout, a failed bind or
     * any error.
     */
    public static class OaidInfo {
        public String oaid = null;
        public boolean limitAdTracking = false;
    }

    public static class OaidCallbackStub extends Binder implements IInterface {
        private final CountDownLatch countDownLatch;
        private final OaidInfo oaidInfo;

        public OaidCallbackStub(CountDownLatch countDownLatch, OaidInfo oaidInfo) {
            this.countDownLatch = countDownLatch;
            this.oaidInfo = oaidInfo;
            // Registering the descriptor lets queryLocalInterface recognise this object; the same
            // descriptor is checked on incoming calls.
            attachInterface(this, "com.hihonor.cloudservice.oaid.IOAIDCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
            } catch (Throwable t) {
                LogcatUtil.debug(t);
            }
            // The reply is read in a fixed order: an int status, then an int that is non-zero when
            // a Bundle follows, then the Bundle. The order must match what the service writes.
            int baseResponse = data.readInt();
            if (data.readInt() != 0) {
                try {
                    Bundle bundle = Bundle.CREATOR.createFromParcel(data);
                    bundle.setClassLoader(OaidInfo.class.getClassLoader());
                    String oaId = bundle.getString("oa_id_flag");
                    // Only status 0 with a non-null id counts. Anything else leaves the info
                    // untouched and the latch closed, so the caller waits for the timeout or a
                    // disconnect.
                    if (baseResponse == 0 && oaId != null) {
                        oaidInfo.oaid = oaId;
                        oaidInfo.limitAdTracking = bundle.getBoolean("oa_id_limit_state");
                        // Fields are written before countDown, so the waiting thread sees them
                        // once await returns.
                        countDownLatch.countDown();
                    }
                } catch (Throwable t) {
                    LogcatUtil.debug(t);
                }
            }
            if (reply != null) {
                reply.writeNoException();
            }
            // Every transaction is reported as handled, whatever its code.
            return true;
        }
    }

    public static OaidInfo getOaidInfo(Context context) {
        final OaidInfo oaidInfo = new OaidInfo();
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final OaidCallbackStub callback = new OaidCallbackStub(countDownLatch, oaidInfo);
        ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Both requests share one callback. The first valid reply releases the latch; a
                // later valid reply only overwrites the fields.
                requestOaid(service, callback, 1);
                requestOaid(service, callback, 2);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // A disconnect ends the wait early, and the caller gets whatever was filled so
                // far, possibly just the defaults.
                countDownLatch.countDown();
            }
        };
        Intent intent = new Intent("com.hihonor.id.HnOaIdService");
        intent.setPackage("com.hihonor.id");
        try {
            boolean result = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            // When bindService returns false, no connection will arrive, so there is no wait.
            if (result) {
                try {
                    // The boolean from await is ignored, so both timeout and success fall through
                    // to returning the info.
                    countDownLatch.await(3, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    LogcatUtil.debug(e);
                }
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        } finally {
            try {
                // Unbinding runs in finally even when binding failed or threw; any exception from
                // it is only logged.
                context.unbindService(conn);
            } catch (Throwable e) {
                LogcatUtil.debug(e);
            }
        }
        return oaidInfo;
    }

    public static void requestOaid(IBinder iBinder,
                                   OaidCallbackStub callback, int flags) {
        transactOaid(iBinder, callback, flags);
    }

    private static void transactOaid(IBinder iBinder,
                                     OaidCallbackStub callback, int flags) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The interface token must come first, followed by the callback binder the service
            // calls back on.
            data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            data.writeStrongBinder(callback);
            // Flag 0 makes a synchronous call; readException rethrows any exception the service
            // wrote, and that exception is then logged.
            iBinder.transact(flags, data, reply, 0);
            reply.readException();
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        } finally {
            // Both pooled parcels are returned in every path.
            data.recycle();
            reply.recycle();
        }
    }
}
