/*
 * Collects by reflection the values of a class's static final fields whose declared type is
 * exactly the one asked for.
 */
package com.pribefen.ads.uw.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtils {

    /**
     * Values of the static final fields of clazz whose type is type.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getStaticFinalValues(Class<?> clazz, Class<T> type) {
        List<T> values = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            // The types must be identical, so a field declared as a subclass or interface of the
            // type is skipped. Inherited fields are not searched, because getDeclaredFields lists
            // only this class's own fields.
            if (Modifier.isStatic(m) && Modifier.isFinal(m) && f.getType() == type) {
                // A field that cannot be read is left out instead of failing the whole call.
                try {
                    f.setAccessible(true);
                    values.add((T) f.get(null));
                } catch (Throwable ignored) {
                }
            }
        }
        return values;
    }
}
