/*
 * Stand-in for Recovery's com.zxy.recovery.callback.RecoveryCallback (not served): what the crash
 * recovery tells the app about a crash, under the method names the app's code implements:
 * a(stack trace), b(cause), a(throwable) and a(exception class, throwing class, method, line).
 */
package com.zxy.recovery.callback;

public interface RecoveryCallback {
    void a(String stackTrace);

    void b(String cause);

    void a(Throwable throwable);

    void a(String exceptionClassName, String throwClassName, String throwMethodName, int throwLineNumber);
}
