/*
 * Fetches an advertising identifier by binding to the service named by the intent's action and
 * package, handing the binder to ServiceIdHelper.fetchId, which reports the result through the
 * given OaidCallback. isSupported only checks that the "com.android.vending" package is installed,
 * so callers use it as a cheap gate before setCallback.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

class GmsAdIdProvider implements OaidProvider {
    private final Context context;

    public GmsAdIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(OaidCallback oaidCallback) {
        // A missing context or callback makes this a no-op, so the callback is never invoked in
        // that case.
        if (context == null || oaidCallback == null) {
            return;
        }
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        ServiceIdHelper.fetchId(context, intent, oaidCallback, new ServiceIdHelper.BinderIdReader() {
            @Override
            public String readId(IBinder iBinder) throws RemoteException {
                AdvertisingIdService iInterface = AdvertisingIdService.AdvertisingIdStub
                        .asInterface(iBinder);
                // The limited-tracking flag is only logged; the identifier is returned either way.
                if (iInterface.isAdTrackingLimited(true)) {
                    OaidLogger.logDebug("User has disabled advertising identifier");
                }
                return iInterface.getAdvertisingId();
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
                    .getPackageInfo("com.android.vending", 0);
            // getPackageInfo throws NameNotFoundException for an absent package, so that case
            // reaches the catch and yields false.
            return packageInfo != null;
        } catch (Throwable th) {
            OaidLogger.logDebug(th);
            return false;
        }
    }

}
