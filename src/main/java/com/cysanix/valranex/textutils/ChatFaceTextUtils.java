package com.cysanix.valranex.textutils;

import android.content.Context;

import com.cysanix.valranex.common.base.BaseApplication;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the "[name]" face keys of a text into the face codes (f000..) that GifTextView draws, as
 * the statement and comment adapters do for their own rows.
 */
public class ChatFaceTextUtils {

    public static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

    public static String changeNormalStringToSpannableString(Context context, String text) {
        if (text == null) {
            return "";
        }
        String matched = text;
        if (text.startsWith("[") && text.endsWith("]")) {
            matched = text + " ";
        }
        Map<String, Integer> faces = BaseApplication.getInstance().getFaceMap();
        Matcher matcher = EMOTION_URL.matcher(matched);
        while (matcher.find()) {
            String key = matcher.group(0);
            if (faces.containsKey(key)) {
                text = text.replace(key, faceCode(context.getResources().getString(faces.get(key))));
            }
        }
        return text;
    }

    /** "res/drawable/f012.png" gives "f012". */
    private static String faceCode(String path) {
        return path.substring(path.lastIndexOf("/") + 1, path.length() - 4);
    }
}
