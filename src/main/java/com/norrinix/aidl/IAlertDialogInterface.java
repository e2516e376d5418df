/*
 * Defines a Binder IPC contract for an alert dialog: the remote side supplies the title, message
 * and button text and is told when OK is pressed. Stub is the receiving end: onTransact unpacks
 * each numbered call, runs the local implementation and writes back the result or exception. Proxy
 * is the calling end: each method writes the interface token, sends the matching code through
 * transact and reads the reply. If the remote does not handle the code, Proxy falls back to a
 * process-wide default implementation. asInterface chooses between the local object and a new
 * Proxy.
 */
package com.norrinix.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAlertDialogInterface extends IInterface {
    String getButtonText() throws RemoteException;

    String getMessage() throws RemoteException;

    String getTitle() throws RemoteException;

    void onClickOk() throws RemoteException;

    abstract class Stub extends Binder implements IAlertDialogInterface {
        public static final String DESCRIPTOR = "com.norrinix.aidl.IAlertDialogInterface";
        /**
         * These codes are the wire contract. Proxy sends the same codes, with getTitle as 2 and
         * getMessage as 3. Changing only one side swaps or breaks calls.
         */
        public static final int TRANSACTION_getButtonText = 1;
        public static final int TRANSACTION_getTitle = 2;
        public static final int TRANSACTION_getMessage = 3;
        public static final int TRANSACTION_onClickOk = 4;

        public static IAlertDialogInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // When the binder is a Stub in this process, attachInterface in its constructor makes
            // queryLocalInterface return it, and calls go straight to it. Otherwise, as with a
            // binder from another process, a Proxy is built so that each call is marshalled
            // through transact.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IAlertDialogInterface)) {
                return new Proxy(iBinder);
            }
            return (IAlertDialogInterface) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getButtonText /*1*/: {
                    // Every case checks the interface token that Proxy writes first. A parcel
                    // carrying a different descriptor makes enforceInterface throw instead of
                    // running the method.
                    data.enforceInterface(DESCRIPTOR);
                    String result = getButtonText();
                    // writeNoException must come before the result, because Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getTitle /*2*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getTitle();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getMessage /*3*/: {
                    data.enforceInterface(DESCRIPTOR);
                    String result = getMessage();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_onClickOk /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    onClickOk();
                    reply.writeNoException();
                    return true;
                // Answers the descriptor query without a token check. Any other code goes to
                // Binder, which handles its own system codes and otherwise reports the call as not
                // handled.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Registration happens only once: after a default is set, any further call throws, even
         * with null. A null argument on the first call leaves the default unset and returns false.
         */
        public static boolean setDefaultImpl(IAlertDialogInterface iAlertDialogInterface) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iAlertDialogInterface == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iAlertDialogInterface;
                return true;
            }
        }

        public static IAlertDialogInterface getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static class Proxy implements IAlertDialogInterface {
            /**
             * A shared fallback that every Proxy uses when transact returns false, meaning the
             * remote did not handle the code.
             */
            public static IAlertDialogInterface sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getButtonText() throws RemoteException {
                // Both parcels come from the Parcel pool and are recycled in finally on every
                // path. This includes the return through the default implementation and a rethrown
                // remote exception.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The default implementation runs only when transact returns false and a
                    // default is registered. Otherwise readException rethrows any exception the
                    // remote side wrote, and then the string is read.
                    if (!this.mRemote.transact(Stub.TRANSACTION_getButtonText, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getButtonText();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getMessage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getMessage, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMessage();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getTitle() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getTitle, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTitle();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onClickOk() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Follows the same rule as the getters with the test inverted. If the call was
                    // handled, or no default is set, the reply is checked for a remote exception.
                    // Only an unhandled call with a default set runs the default locally.
                    if (this.mRemote.transact(Stub.TRANSACTION_onClickOk, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().onClickOk();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Implementation that returns null from every getter and does nothing on onClickOk. asBinder
     * also returns null, so it has no binder of its own. As a class nested in an interface, it is
     * implicitly public and static.
     */
    class Default implements IAlertDialogInterface {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getButtonText() throws RemoteException {
            return null;
        }

        @Override
        public String getMessage() throws RemoteException {
            return null;
        }

        @Override
        public String getTitle() throws RemoteException {
            return null;
        }

        @Override
        public void onClickOk() throws RemoteException {
        }
    }
}
