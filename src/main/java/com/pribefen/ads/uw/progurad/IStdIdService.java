/*
 * Same Binder client pattern as IOpenIdService, reusing its getOpenId call under a different
 * descriptor. asInterface2 is the entry point here; the inherited asInterface would check the
 * parent's descriptor and return the parent's Proxy instead.
 */
package com.pribefen.ads.uw.progurad;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStdIdService extends IOpenIdService {
    abstract class Stub extends IOpenIdService.Stub {
        public static IStdIdService asInterface2(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.oplus.stdid.IStdID");
            if (localInterface == null || !(localInterface instanceof IStdIdService)) {
                return new Proxy(binder);
            }
            return (IStdIdService) localInterface;
        }

        /**
         * Hides the parent's static method, so the Proxy below falls back to its own defaultImpl
         * rather than the one in IOpenIdService.Stub.Proxy.
         */
        public static IOpenIdService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static class Proxy implements IStdIdService {
            /**
             * Typed as IOpenIdService, so any implementation of the parent interface can serve as
             * the fallback.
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
                    // The token must match the descriptor checked in asInterface2; the argument
                    // order and transaction code 1 are the same as in the parent.
                    data.writeInterfaceToken("com.oplus.stdid.IStdID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(idType);
                    // As in the parent, a failed transact returns the fallback's answer only when
                    // a defaultImpl is set; otherwise the reply is read.
                    if (!remote.transact(1, data, reply, 0)
                            && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOpenId(packageName, signature, idType);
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
        }
    }

}
