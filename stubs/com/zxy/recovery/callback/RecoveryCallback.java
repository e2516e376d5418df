/*
 * Stand-in for Recovery's com.zxy.recovery.callback.RecoveryCallback (not served): what the crash
 * recovery tells the app about a crash: its stack trace, its cause, the exception's class with the
 * throwing class, method and line, and the throwable.
 */
package com.zxy.recovery.callback;

public interface RecoveryCallback {
    void stackTrace(String stackTrace);

    void cause(String cause);

    void throwable(Throwable throwable);

    void exception(String exceptionClassName, String throwClassName, String throwMethodName, int throwLineNumber);
}
