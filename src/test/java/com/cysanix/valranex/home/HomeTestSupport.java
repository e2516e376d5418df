package com.cysanix.valranex.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.home.model.NewUserInfo;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.cysanix.valranex.tools.LocalServerRule;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.config.UserPrefs;
import server.Accounts;
import server.Reply;

/**
 * What the home part's tests share: the demo user signed in and saved as after a login, screens
 * started the way the app starts them, and lookups in their views.
 */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Signs the demo account in on the server and saves it in the app, as a login does. */
    public static Accounts.Account signInDemo() {
        Accounts.Account account = Accounts.signIn(Accounts.byPhone(Accounts.DEMO_PHONE));
        NewUserInfo info = new Gson().fromJson(new Gson().toJson(account.toUserInfo()), NewUserInfo.class);
        UserInfoModel user = BaseActivity.toUserInfoModel(info);
        UserPrefs.saveUserInfo(user);
        return account;
    }

    public static <T extends Activity> T start(LocalServerRule server, Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        controller.setup();
        server.settle();
        return controller.get();
    }

    /** The first view below root whose text is the given text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The reply code of a server answer. */
    public static int code(String json) {
        return new Gson().fromJson(json, com.google.gson.JsonObject.class).get("code").getAsInt();
    }

    static int ok() {
        return Reply.OK;
    }
}
