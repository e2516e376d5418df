package com.pribefen.ads.uw.dynamic;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * Creates a class of the FL plugin by name. The plugin's classes are looked up with the host's
 * class loader; when the plugin is not part of the app, there is no such class and null comes
 * back.
 */
public class FlPluginReflect {

    public static Object newInstance(Context context, String className, Class<?>[] parameterTypes, Object... args) {
        try {
            Class<?> clazz = Class.forName(className, true, context.getClassLoader());
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (Throwable t) {
            return null;
        }
    }
}
