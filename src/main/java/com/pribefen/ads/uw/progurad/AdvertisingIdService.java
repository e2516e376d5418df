/*
 * Binder client: asInterface returns the service object itself when it lives in this process, and
 * otherwise a Proxy that marshals each call into a Parcel and sends it to the remote binder.
 */
package com.pribefen.ads.uw.progurad;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client of the advertising id service of Google Play services.
 */
public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited(boolean paramBoolean) throws RemoteException;

    abstract class AdvertisingIdStub {
        /**
         * Interface token written first in every request, so the receiving side can check that the
         * call is meant for this interface.
         */
        private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

        public static AdvertisingIdService asInterface(IBinder binder) {
            // Without a binder there is no connection, so null comes back instead of a proxy.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface gives the object only for an in-process binder, which skips the
            // Parcel round trip.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AdvertisingIdService) {
                return (AdvertisingIdService) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements AdvertisingIdService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getAdvertisingId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Transaction code 1 selects the id call; flags 0 make it a blocking two-way
                    // call that fills reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote before its result, so the string is
                    // read only on success.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isAdTrackingLimited(boolean paramBoolean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as an int, 1 for true and 0 for false, and the reply is
                    // decoded the same way.
                    data.writeInt(paramBoolean ? 1 : 0);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
