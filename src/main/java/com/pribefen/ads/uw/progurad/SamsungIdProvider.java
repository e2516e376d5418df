/*
 * Reads a device identifier by binding to an explicitly named DeviceIdService component, handing
 * the binder to ServiceIdHelper.fetchId, which reports the result through the given OaidCallback.
 * isSupported only checks that the service's package is installed, so callers use it as a gate
 * before setCallback.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

class SamsungIdProvider implements OaidProvider {
    private final Context context;

    public SamsungIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(OaidCallback oaidCallback) {
        // A missing context or callback makes this a no-op, so the callback is never invoked in
        // that case.
        if (context == null || oaidCallback == null) {
            return;
        }
        Intent intent = new Intent();
        // An explicit component is set instead of an action, so only that one class can be bound.
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        ServiceIdHelper.fetchId(context, intent, oaidCallback, new ServiceIdHelper.BinderIdReader() {
            @Override
            public String readId(IBinder iBinder) throws RemoteException {
                DeviceIdService iInterface = DeviceIdService.DeviceIdServiceStub
                        .asInterface(iBinder);
                // A null interface is raised as an SdkException with a message, instead of failing
                // at getId.
                if (iInterface == null) {
                    throw new SdkException("IDeviceIdService is null");
                }
                return iInterface.getId();
            }
        });
    }

    @Override
    public boolean isSupported() {
        if (context == null) {
            return false;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.samsung.android.deviceidservice", 0);
            // A missing package makes getPackageInfo throw, so the catch yields false.
            return packageInfo != null;
        } catch (Throwable th) {
            OaidLogger.logDebug(th);
            return false;
        }
    }
}
