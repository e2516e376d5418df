package com.norrinix;

import org.json.JSONObject;

/**
 * The cover laid over a splash ad (shake or animation): whether it shows, its style, how strong a
 * shake must be, its size class and the share (percent) of shows in which it catches taps.
 */
public class CoverInfo {

    public static final String STATE_SHOW = "SHOW";

    public String state;
    public String style;
    public String sensitivity;
    public String size;
    public String ratio;

    public static CoverInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CoverInfo info = new CoverInfo();
        info.state = json.optString("state", "");
        info.style = json.optString("style", "");
        info.sensitivity = json.optString("sensitivity", "");
        info.size = json.optString("size", "");
        info.ratio = json.optString("ratio", "0");
        return info;
    }

    public boolean isShow() {
        return STATE_SHOW.equals(state);
    }

    public String getStyle() {
        return style;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public String getSize() {
        return size;
    }

    public String getRatio() {
        return ratio;
    }
}
