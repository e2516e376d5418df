/*
 * Client side of a Binder interface with one call: it sends a package name, a signature and an id
 * type, then reads back a string. Stub.asInterface returns the in-process implementation when the
 * binder has one registered under the descriptor. Otherwise it wraps the binder in Proxy. Proxy
 * writes the arguments in a fixed order under the same descriptor token. When the transaction
 * reports failure, it falls back to the static defaultImpl.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenIdService extends IInterface {
    String getOpenId(String packageName, String signature, String idType) throws RemoteException;

    abstract class Stub extends Binder implements IOpenIdService {
        public static IOpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns non-null only for a binder in the same process
            // registered with this exact descriptor, which must match the token Proxy writes.
            IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface == null || !(localInterface instanceof IOpenIdService)) {
                return new Proxy(binder);
            }
            return (IOpenIdService) localInterface;
        }

        public static IOpenIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements IOpenIdService {
            /**
             * Shared by every Proxy and null unless set elsewhere; when null, the fallback path is
             * skipped.
             */
            public static IOpenIdService defaultImpl;
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getOpenId(String packageName, String signature, String idType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The write order must match the order the remote side reads its arguments;
                    // transaction code 1 selects this call.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(idType);
                    // transact returning false with a defaultImpl set returns that
                    // implementation's answer; with no defaultImpl, the reply is read anyway.
                    if (!remote.transact(1, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOpenId(packageName, signature, idType);
                    }
                    // Rethrows any exception the remote side wrote into the reply, so the string
                    // is read only after a successful call.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled on every path, including the fallback return and
                    // thrown exceptions.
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
