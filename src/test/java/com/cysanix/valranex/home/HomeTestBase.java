package com.cysanix.valranex.home;

import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.activity.HomeActivity;
import com.cysanix.valranex.home.fragment.MainFragment;
import com.cysanix.valranex.home.fragment.NewPersonalCenterFragment;
import com.cysanix.valranex.home.model.NewUserInfo;
import com.cysanix.valranex.start.Phone;
import com.cysanix.valranex.tools.LocalServerRule;
import com.google.gson.Gson;


import org.junit.After;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


import app.config.UserPrefs;
import server.Accounts;

/**
 * What the home screens' tests share: the local server, the phone that drives the screens, the demo
 * user signed in as after a login, and the home screen with its tabs.
 */
public abstract class HomeTestBase {

    @Rule
    public final LocalServerRule server = new LocalServerRule();
    public final Phone phone = new Phone(server);

    /** Lets the app's tap interval pass before a tap made straight on a view (Phone.click waits by itself). */
    public void pauseBeforeTap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Closes the screens and forgets the saved user (SPUtils keeps its preferences from test to test). */
    @After
    public void closeScreens() {
        phone.closeAll();
        SPUtils.getInstance().clear();
    }

    /** The seeded account that signIn signs in: the demo account unless a test picks another. */
    public String user = Accounts.DEMO_PHONE;

    /**
     * Signs the account in on the server and saves it in the app, as a login does; the app's
     * services then start as they do when it starts with a saved user.
     */
    public Accounts.Account signIn() {
        Accounts.Account account = Accounts.signIn(Accounts.byPhone(user));
        NewUserInfo info = new Gson().fromJson(new Gson().toJson(account.toUserInfo()), NewUserInfo.class);
        UserPrefs.saveUserInfo(BaseActivity.toUserInfoModel(info));
        BaseApplication.getInstance().initServices();
        return account;
    }

    public <T extends Activity> T open(Class<T> screen) {
        @SuppressWarnings("unchecked")
        T t = (T) phone.open(new Intent(RuntimeEnvironment.getApplication(), screen));
        return t;
    }

    /** The signed-in user's home screen, on the given tab of its bottom bar. */
    public MainFragment home(int tab) {
        HomeActivity home = open(HomeActivity.class);
        MainFragment main = home.findFragment(MainFragment.class);
        main.selectTab(tab);
        phone.settle();
        return main;
    }

    /** Taps the personal centre's menu entry of the given name (the centre must be the shown tab). */
    public void tapCentreEntry(MainFragment main, String name) {
        NewPersonalCenterFragment centre = (NewPersonalCenterFragment) main.fragments[MainFragment.TAB_PERSONAL];
        for (int i = 0; i < centre.models.size(); i++) {
            if (name.equals(centre.models.get(i).getName())) {
                centre.gridView.performItemClick(centre.gridView.getAdapter().getView(i, null, centre.gridView), i, i);
                phone.settle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + name);
    }

    /** The first view under root whose text is text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
