package com.cysanix.valranex.common.base;

import com.cysanix.valranex.common.utils.utilcode.util.LogUtils;

/**
 * Logs every uncaught exception, then passes it on to the handler that was the default before
 * install ran.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    public Thread.UncaughtExceptionHandler defaultHandler;
    public static void install() {
        // The constructor saves the current default before this line replaces it. A second install
        // would delegate to the first and log twice.
        CrashHandler crashHandler = new CrashHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
    public CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtExceptionHandler
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.e("crash","myCrashHandler...");
        defaultHandler.uncaughtException(t, e);// 崩溃后将其交给系统默认的异常处理器来处理
    }

}
