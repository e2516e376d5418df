package com.cysanix.valranex.common.base;

import com.zxy.recovery.core.Recovery;

/**
 * Gives the crash recovery its callback, which logs each crash (BaseApplication.CrashLogger).
 */
public final class CrashRecoveryInit {
    private CrashRecoveryInit() {
    }

    public static void init() {
        Recovery.getInstance().callback(new BaseApplication.CrashLogger());
    }
}
