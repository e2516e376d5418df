/*
 * Plain stand-in for the CMB pay SDK's API (not served; a pay service): a(request) sends a pay
 * request, d(intent, handler) reads a result the bank app sent back. There is no bank app here,
 * so nothing is sent, no result ever comes back, and the order stays unpaid.
 */
package cmbapi;

import android.content.Intent;

public class a_2 {

    final String appId;

    a_2(String appId) {
        this.appId = appId;
    }

    public boolean a(i_2 request) {
        return false;
    }

    public boolean d(Intent intent, f_2 handler) {
        return false;
    }
}
