/*
 * Defines a Binder interface through which an ad's landing page asks for its URL, reports whether
 * it loaded, forwards URLs and asks to close. Stub receives calls in the ad's process and
 * dispatches each transaction code to the matching method. Proxy turns the same methods into
 * transactions on a remote binder. asInterface chooses between them: the local object when the
 * binder lives in this process, otherwise a Proxy. Every call starts with the DESCRIPTOR token,
 * and onTransact checks it before reading any arguments.
 */
package com.norrinix;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * How the landing page of an ad talks to the ad that opened it: it asks for the address, reports
 * whether the page loaded, hands on addresses it cannot show itself and says when it closed.
 */
public interface AdWebBinder extends IInterface {

    String getUrl() throws RemoteException;

    void onResult(boolean success) throws RemoteException;

    void onOpenUrl(String url) throws RemoteException;

    void closeView() throws RemoteException;

    /** The side of the ad, living in the app's process. */
    abstract class Stub extends Binder implements AdWebBinder {
        public static final String DESCRIPTOR = "com.norrinix.AdWebBinder";
        /**
         * Transaction codes shared by Stub and Proxy, so both sides must use the same values for
         * each method.
         */
        public static final int TRANSACTION_getUrl = 1;
        public static final int TRANSACTION_onResult = 2;
        public static final int TRANSACTION_onOpenUrl = 3;
        public static final int TRANSACTION_closeView = 4;

        /**
         * Registers this object under DESCRIPTOR, so queryLocalInterface returns it to callers in
         * the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder that is this process's own Stub is returned directly,
         * so in-process calls skip parceling.
         */
        public static AdWebBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AdWebBinder) {
                return (AdWebBinder) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the interface token and reads arguments in the order Proxy wrote
            // them. It then writes a no-exception header before any result, which Proxy consumes
            // with readException.
            switch (code) {
                case TRANSACTION_getUrl:
                    data.enforceInterface(DESCRIPTOR);
                    String url = getUrl();
                    reply.writeNoException();
                    reply.writeString(url);
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as ints, and any nonzero value reads as true.
                    onResult(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onOpenUrl:
                    data.enforceInterface(DESCRIPTOR);
                    onOpenUrl(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeView:
                    data.enforceInterface(DESCRIPTOR);
                    closeView();
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** The side of the page, when it runs in another process. */
        private static class Proxy implements AdWebBinder {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Sends the data synchronously with flags 0 and returns the reply for the caller to
             * read and recycle. The data parcel is always recycled here. The reply is recycled
             * here only when transact or readException throws, so it is never recycled twice.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            /**
             * Every outgoing parcel starts with the token that onTransact's enforceInterface
             * checks.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public String getUrl() throws RemoteException {
                Parcel reply = call(TRANSACTION_getUrl, start());
                String url = reply.readString();
                reply.recycle();
                return url;
            }

            @Override
            public void onResult(boolean success) throws RemoteException {
                Parcel data = start();
                data.writeInt(success ? 1 : 0);
                call(TRANSACTION_onResult, data).recycle();
            }

            @Override
            public void onOpenUrl(String url) throws RemoteException {
                Parcel data = start();
                data.writeString(url);
                call(TRANSACTION_onOpenUrl, data).recycle();
            }

            @Override
            public void closeView() throws RemoteException {
                call(TRANSACTION_closeView, start()).recycle();
            }
        }
    }
}
