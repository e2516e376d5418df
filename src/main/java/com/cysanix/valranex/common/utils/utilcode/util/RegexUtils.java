package com.cysanix.valranex.common.utils.utilcode.util;

/**
 * Text pattern checks.
 */
public final class RegexUtils {
    private RegexUtils() {
    }

    /** A signed decimal number such as "12", "-3.50" or "0.5". */
    public static boolean isNumeric(CharSequence input) {
        return input != null && input.toString().matches("-?\\d+(\\.\\d+)?");
    }
}
