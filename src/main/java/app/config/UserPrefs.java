package app.config;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.UserInfoModel;

/**
 * The signed-in user, kept in the preferences: the whole model as JSON, and the fields that the
 * screens read on their own (user_id, user_token, user_account, user_name, user_campus_id,
 * campus_ame). The app also names this class UserManager.
 */
public final class UserPrefs {
    private static final String KEY_USER = "user_info";

    /** Service codes of the ad slots last shown (banner and popup). */
    public static String serviceCodeC = "";
    public static String serviceCodeE = "";
    public static String androidButtAddress = "";

    private UserPrefs() {
    }

    public static void saveUserInfo(UserInfoModel user) {
        if (user == null) {
            return;
        }
        SPUtils sp = SPUtils.getInstance();
        sp.put(KEY_USER, new Gson().toJson(user));
        sp.put("user_id", nonNull(user.getUserId()));
        sp.put("user_token", nonNull(user.getToken()));
        sp.put("user_account", nonNull(user.getAccount()));
        sp.put("user_name", nonNull(user.getUsername()));
        sp.put("user_campus_id", nonNull(user.getCampusId()));
        sp.put("campus_ame", nonNull(user.getCampusName()));
    }

    /** The saved user, or null when nobody is signed in. */
    public static UserInfoModel loadUserInfo() {
        String json = SPUtils.getInstance().getString(KEY_USER, "");
        if (StringUtils2.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfoModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static UserInfoModel getUserInfo() {
        return loadUserInfo();
    }

    /** The saved user, or an empty one when nobody is signed in. */
    public static UserInfoModel getInstance() {
        UserInfoModel user = loadUserInfo();
        return user != null ? user : new UserInfoModel();
    }

    /** Saves the user; null signs the user out by removing every saved field. */
    public static void setUser(UserInfoModel user) {
        if (user != null) {
            saveUserInfo(user);
            return;
        }
        SPUtils sp = SPUtils.getInstance();
        for (String key : new String[]{KEY_USER, "user_id", "user_token", "user_account", "user_name", "user_campus_id", "campus_ame"}) {
            sp.remove(key);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
