/*
 * Binder client for two calls that send no arguments, only the descriptor token. getOaid reads a
 * string under transaction code 3, and isTrackingLimited reads an int under code 1. asInterface
 * returns the in-process implementation when one is registered under the descriptor, and otherwise
 * wraps the binder in Proxy. Both Proxy methods fall back to the static defaultImpl when transact
 * reports failure, and recycle their parcels on every path.
 */
package com.pribefen.ads.uw.progurad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMsaIdService extends IInterface {
    String getOaid() throws RemoteException;

    boolean isTrackingLimited() throws RemoteException;

    abstract class Stub extends Binder implements IMsaIdService {
        public static IMsaIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must equal the token written by both Proxy methods, or remote calls
            // will not match.
            IInterface localInterface = binder.queryLocalInterface("com.bun.lib.MsaIdInterface");
            if (localInterface == null || !(localInterface instanceof IMsaIdService)) {
                return new Proxy(binder);
            }
            return (IMsaIdService) localInterface;
        }

        public static IMsaIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements IMsaIdService {
            public static IMsaIdService defaultImpl;
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    // Code 3 must match the remote side's numbering for this call; a false result
                    // uses defaultImpl only when one is set.
                    if (!remote.transact(3, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isTrackingLimited() throws RemoteException {
                // Stays false unless the reply carries a non-zero int.
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if (!this.remote.transact(1, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isTrackingLimited();
                    }
                    reply.readException();
                    // Any non-zero value counts as limited, so 1 and -1 both return true, and only
                    // 0 returns false.
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    // Recycled in finally so neither parcel is lost, even when readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }


    }

}
