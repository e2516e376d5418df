/*
 * Returns the first non-null element of a list, or null when the list is null, empty or holds only
 * nulls.
 */
package com.pribefen.ads.uw.common.util;

import java.util.List;

public class Check {

    public static <T> T findFirstNonNull(List<T> list) {
        if (list == null) {
            return null;
        }
        for (T t : list) {
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
