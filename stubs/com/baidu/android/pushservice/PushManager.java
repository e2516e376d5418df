/* Stand-in for Baidu Push (com.baidu.android.pushservice): there is no push service, so starting
 * work binds nothing and the service reports itself off and not connected. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static boolean isPushEnabled(Context context) {
        return false;
    }

    public static boolean isConnected(Context context) {
        return false;
    }
}
