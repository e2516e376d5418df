/*
 * Binder client for a vendor id service with a single call: asInterface gives the local object
 * when it is in-process, otherwise a Proxy whose getId sends transaction 1 carrying only the
 * interface token and reads one string back.
 */
package com.pribefen.ads.uw.progurad;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client of Samsung's device id service.
 */
public interface DeviceIdService extends IInterface {
    String getId() throws RemoteException;

    abstract class DeviceIdServiceStub {
        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                // A null binder yields null rather than a proxy.
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof DeviceIdService) {
                return (DeviceIdService) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements DeviceIdService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(1, data, reply, 0);
                    // A remote exception is rethrown before the reply string is read; both parcels
                    // are recycled in finally either way.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
