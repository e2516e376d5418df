// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
// Events are only logged: the service that collected them is not rebuilt.
package com.anyun.immo;

import android.content.Context;

public final class EventReporter {
    private EventReporter() {}

    public static void reportEvent(Context context, String event) {
        Logger.debug("EventReporter", "reportEvent " + event);
    }
}
