package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.PersonalPageForOthers;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

/** Job 14: a friend's personal page with her statements, and removing the friend from its menu. */
public class ProfilePagesTest extends SocialTestBase {

    @Test
    public void friendsPageShowsHerStatementsAndTheMenuRemovesHer() throws Exception {
        loginAs(XIAOMING);
        ContactsTabTest.makeFriends();
        String hongToken = token(XIAOHONG);
        post("postStatus", "name", XIAOHONG, "token", hongToken, "content", "今天天气真好");
        String hongId = post("userInfo", "name", XIAOHONG, "token", hongToken).getJSONObject("userInfo").getString("id");

        open(MainActivity.class);
        PersonalPageForOthers page = start(PersonalPageForOthers.class,
                new Intent(app(), PersonalPageForOthers.class).putExtra("user_id", hongId)).get();
        TextView name = (TextView) ((View) page.findViewById(R.id.for_other_listView)).getRootView().findViewById(R.id.other_info_name);
        waitFor(() -> "小红".equals(name.getText().toString()));
        ListView list = (ListView) page.findViewById(R.id.for_other_listView);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.for_other_back_btn2).getVisibility());

        page.findViewById(R.id.for_other_back_btn2).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.perpage_popupwindow_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(page::isFinishing);
        assertEquals(0, post("friendList", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                .getJSONArray("friend_list").length());
    }
}
