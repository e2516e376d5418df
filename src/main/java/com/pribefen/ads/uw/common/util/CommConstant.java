/*
 * Builds log tags with a fixed prefix. For example, getClassTag("Ad", Foo.class) gives
 * "YdSDK-Ad-Foo"; getObjTag needs a non-null object.
 */
package com.pribefen.ads.uw.common.util;

public class CommConstant {

    public static String getObjTag(Object obj) {
        return "YdSDK-" + obj.getClass().getSimpleName();
    }

    public static String getClassTag(String prefix, Class<?> clazz) {
        return "YdSDK-" + prefix + "-" + clazz.getSimpleName();
    }
}
