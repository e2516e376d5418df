package com.norrinix;

import android.text.TextUtils;

/**
 * Readable text for an error code that an ad network gave to a failed load.
 */
public final class AdErrorMessages {

    private AdErrorMessages() {
    }

    public static String getMessage(String sdkName, String code) {
        String source = TextUtils.isEmpty(sdkName) ? "unknown source" : sdkName;
        if (TextUtils.isEmpty(code)) {
            return source + " failed without an error code";
        }
        return source + " failed, error code: " + code;
    }
}
