package com.norrinix;

import org.json.JSONObject;

/**
 * One creative that an ad sense delivers directly (an ad of the app's own, not of a network):
 * its ids, text, the local file of its picture and how its skip button looks.
 */
public class CreativeInfo {

    public String creativeId;
    public String adId;
    public String sourceId;
    public String creativeText;
    public String filePath;
    public String skipBtnPos;
    public String skipBtnSize;
    public Boolean skipCountDown;

    public static CreativeInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        CreativeInfo info = new CreativeInfo();
        info.creativeId = json.optString("creative_id", "");
        info.adId = json.optString("ad_id", "");
        info.sourceId = json.optString("source_id", "");
        info.creativeText = json.optString("creative_text", "");
        info.filePath = json.optString("file_path", "");
        info.skipBtnPos = json.optString("skip_btn_pos", null);
        info.skipBtnSize = json.optString("skip_btn_size", null);
        info.skipCountDown = json.has("skip_count_down") ? json.optBoolean("skip_count_down") : null;
        return info;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getAdId() {
        return adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getCreativeText() {
        return creativeText;
    }

    public String getFilePath() {
        return filePath;
    }
}
