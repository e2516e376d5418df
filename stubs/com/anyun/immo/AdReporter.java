// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
// Reports are only logged: the service that collected them is not rebuilt.
package com.anyun.immo;

public final class AdReporter {
    private AdReporter() {}

    public static void reportInsertStyle(String positionId, String insertStyle) {
        Logger.debug("AdReporter", "reportInsertStyle " + positionId + " " + insertStyle);
    }

    public static void reportPositionType(String positionId, String positionType) {
        Logger.debug("AdReporter", "reportPositionType " + positionId + " " + positionType);
    }
}
