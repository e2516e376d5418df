package com.norrinix;

/**
 * Text of a throwable for logs and error callbacks.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /** The class name and message of the throwable and of its root cause, if that differs. */
    public static String getErrorMessage(Throwable t) {
        if (t == null) {
            return "";
        }
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        String msg = t.getClass().getName() + ": " + t.getMessage();
        if (root != t) {
            msg += ", caused by " + root.getClass().getName() + ": " + root.getMessage();
        }
        return msg;
    }
}
