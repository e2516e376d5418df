package com.cysanix.valranex.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysanix.valranex.common.base.BaseApplication;

/**
 * The old version's saved settings: message sound and vibration (on by default), the flag that
 * asks for an IM re-login after the app was ended abnormally, and the last seen hash of a
 * downloaded list (e.g. the self-service buttons).
 */
public class SharedImdataHelper {

    private static final String PREFS = "im_data";
    private static final String KEY_SOUND = "setting_sound";
    private static final String KEY_VIBRATE = "setting_vibrate";
    private static final String KEY_BUGFLAG = "bug_flag";
    private static final String KEY_NEWS = "news_";

    private final Context context;
    private final SharedPreferences sp;

    public SharedImdataHelper(Context context) {
        this.context = context.getApplicationContext();
        this.sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean getSettingSound() {
        return sp.getBoolean(KEY_SOUND, true);
    }

    public void setSettingSound(boolean on) {
        sp.edit().putBoolean(KEY_SOUND, on).apply();
    }

    public boolean getSettingVibrate() {
        return sp.getBoolean(KEY_VIBRATE, true);
    }

    public void setSettingVibrate(boolean on) {
        sp.edit().putBoolean(KEY_VIBRATE, on).apply();
    }

    public boolean getBUGFLAG() {
        return sp.getBoolean(KEY_BUGFLAG, false);
    }

    public void setBUGFLAG(boolean flag) {
        sp.edit().putBoolean(KEY_BUGFLAG, flag).apply();
    }

    /** The logged-in user's id. */
    public String getKEY_USERID() {
        return BaseApplication.getUserId(context);
    }

    public String getGroupHasOrNotNews(String key) {
        return sp.getString(KEY_NEWS + key, "");
    }

    public void setGroupHasOrNotNews(String key, String value) {
        sp.edit().putString(KEY_NEWS + key, value).apply();
    }
}
