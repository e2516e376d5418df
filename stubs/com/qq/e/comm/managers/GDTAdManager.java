// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

public class GDTAdManager {
    GDTAdManager() {}

    /**
     * Shows the dialog for a downloaded app not yet opened or installed, and returns its type; the
     * stand-in downloads nothing, so there is never one to show and it returns 0.
     */
    public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
        return 0;
    }
}
