package shared.util.log.text;

import com.norrinix.AdInfo2;
import com.norrinix.Logger;

/**
 * Builds the wrappers' debug log lines: a message head, the values that follow it, and the uuid
 * or title of the ad the line is about.
 */
public final class LogUtils2 {

    private LogUtils2() {
    }

    public static StringBuilder newBuilder(String head) {
        return new StringBuilder(head);
    }

    public static StringBuilder newBuilder(String head, Object value, String middle) {
        return new StringBuilder(head).append(value).append(middle);
    }

    public static StringBuilder newBuilder(String head, Object value, String middle, Object value2,
                                           String tail) {
        return newBuilder(head, value, middle).append(value2).append(tail);
    }

    /** Logs head followed by value. */
    public static void log(CharSequence head, Object value, String tag) {
        Logger.debug(tag, new StringBuilder(head).append(value).toString());
    }

    /** Logs head, value, middle, value2. */
    public static void logPair(String head, Object value, String middle, Object value2, String tag) {
        log(newBuilder(head, value, middle), value2, tag);
    }

    public static void logUuid(AdInfo2 adInfo, StringBuilder builder, String tag) {
        log(builder, adInfo.getUuid(), tag);
    }

    public static void logTitle(AdInfo2 adInfo, StringBuilder builder, String tag) {
        log(builder, adInfo.getTitle(), tag);
    }

    public static StringBuilder appendParts(StringBuilder builder, Object value, String middle,
                                            Object value2, String tail) {
        return builder.append(value).append(middle).append(value2).append(tail);
    }
}
