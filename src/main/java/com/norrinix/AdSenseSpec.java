package com.norrinix;

import org.json.JSONObject;

/**
 * How the ads of one ad sense are drawn: the size class of the close button ("size_1.0", ...) and
 * the splash layout (show type, skip button, float icon).
 */
public class AdSenseSpec {

    public String size;
    public String lottieState;
    public String splashShowType;
    public String skipBtnPos;
    public String skipBtnSize;
    public boolean skipCountDown = true;
    public String floatIconPos;
    public String floatIconSize;
    public String floatIconStyle;

    public static AdSenseSpec fromJson(JSONObject json) {
        AdSenseSpec spec = new AdSenseSpec();
        if (json != null) {
            spec.size = json.optString("size", null);
            spec.lottieState = json.optString("lottie_state", null);
            spec.splashShowType = json.optString("splash_show_type", null);
            spec.skipBtnPos = json.optString("skip_btn_pos", null);
            spec.skipBtnSize = json.optString("skip_btn_size", null);
            spec.skipCountDown = json.optBoolean("skip_count_down", true);
            spec.floatIconPos = json.optString("float_icon_pos", null);
            spec.floatIconSize = json.optString("float_icon_size", null);
            spec.floatIconStyle = json.optString("float_icon_style", null);
        }
        return spec;
    }

    /** Size class of the close button, e.g. "size_1.0". */
    public String getSize() {
        return size;
    }

    /** "ON" plays the animation over a banner position ad. */
    public String getLottieState() {
        return lottieState;
    }
}
