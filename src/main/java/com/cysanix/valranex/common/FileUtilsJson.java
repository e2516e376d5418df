package com.cysanix.valranex.common;

import android.content.Context;

import com.cysanix.valranex.common.base.BaseApplication;

import java.io.File;

/**
 * The cache folders of the old campus screens, under the app's external cache (its internal
 * cache where there is none). Each getter makes its folder when it is missing.
 */
public class FileUtilsJson {

    private static File dir(String name) {
        Context context = BaseApplication.getApplication();
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File file = new File(base, name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /** Pictures taken or cropped by the app (head image, cards, room background). */
    public static File getCacheImagDir() {
        return dir("image");
    }

    /** Head images of the contact list. */
    public static File getCacheHeadImgDir() {
        return dir("headimg");
    }

    /** Banner ad images. */
    public static File getCacheAdDir() {
        return dir("ad");
    }

    /** Pictures the user saves from a big-picture screen. */
    public static File getCacheSaveImg() {
        return dir("saveimg");
    }

    /** The comment, reply and like pushes, one "MD5(user id).log" file per user. */
    public static File getChacheCommentsPush() {
        return dir("commentspush");
    }

    /** Icons of the self-service and group screens. */
    public static File getIconDir() {
        return dir("icon");
    }

    /** The downloaded campus maps, one "MD5(campus id)" folder each. */
    public static File getMapFile() {
        return dir("map");
    }
}
