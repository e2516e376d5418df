/*
 * Stand-in for the CMB pay SDK's API factory (not served): a(context, appId) makes the API,
 * c() releases it.
 */
package cmbapi;

import android.content.Context;

public class b {

    private static a_2 api;

    public static a_2 a(Context context, String appId) {
        api = new a_2(appId);
        return api;
    }

    public static void c() {
        api = null;
    }
}
