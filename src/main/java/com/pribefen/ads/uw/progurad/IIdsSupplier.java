/*
 * Binder client for a single call that sends only the descriptor token under transaction code 3
 * and reads back a string. asInterface returns the in-process implementation when one is
 * registered under the descriptor, and otherwise wraps the binder in Proxy. When transact reports
 * failure and a static defaultImpl is set, Proxy returns that implementation's answer instead.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IIdsSupplier extends IInterface {
    String getId() throws RemoteException;

    abstract class Stub extends Binder implements IIdsSupplier {
        public static IIdsSupplier asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must match the token Proxy writes; any binder without a local match
            // is wrapped.
            IInterface localInterface = binder.queryLocalInterface("com.android.creator.IdsSupplier");
            if (localInterface == null || !(localInterface instanceof IIdsSupplier)) {
                return new Proxy(binder);
            }
            return (IIdsSupplier) localInterface;
        }

        public static IIdsSupplier getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements IIdsSupplier {
            /**
             * Shared by all Proxy instances and consulted only when a transaction fails.
             */
            public static IIdsSupplier defaultImpl;
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // Code 3 must match the remote side's numbering for this call; with no
                    // defaultImpl, a failed transact still goes on to read the reply.
                    if (!remote.transact(3, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getId();
                    }
                    // Rethrows an exception written by the remote side before the string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }


    }

}
