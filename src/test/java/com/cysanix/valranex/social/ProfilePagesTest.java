/*
 * Uses the server to make the two users friends and to post one statement as XIAOHONG. XIAOMING
 * then opens her from the friends tab and checks that her personal page shows her name, her one
 * statement and the menu button. He removes her through the menu and its confirm dialog, after
 * which his friend list on the server must be empty.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.PersonalPageForOthers;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 14: a friend's personal page with her statements, and removing the friend from its menu. */
public class ProfilePagesTest extends SocialTestBase {

    @Test
    public void friendsPageShowsHerStatementsAndTheMenuRemovesHer() throws Exception {
        makeFriends();
        post("postStatus", "name", XIAOHONG, "token", token(XIAOHONG), "content", "今天天气真好");

        MainActivity main = signIn(XIAOMING);
        phone.click(R.id.radio_layout4);
        ExpandableListView friends = (ExpandableListView) main.findViewById(R.id.expan_listview);
        until(() -> friends.getExpandableListAdapter().getGroupCount() == 1);
        friends.expandGroup(0);
        // The first child of group 0 is clicked by turning its packed position into a flat list
        // position. That position exists only after the group has been expanded.
        friends.performItemClick(null, friends.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        until(() -> {
            phone.click(R.id.friend_detail_personpage);
            return phone.top() instanceof PersonalPageForOthers;
        });
        PersonalPageForOthers page = top(PersonalPageForOthers.class);
        ListView list = (ListView) page.findViewById(R.id.for_other_listView);
        TextView name = (TextView) list.getRootView().findViewById(R.id.other_info_name);
        until(() -> "小红".equals(name.getText().toString()));
        // The statements list has a header, so the single statement is counted on the wrapped
        // adapter.
        until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.for_other_back_btn2).getVisibility());

        phone.click(R.id.for_other_back_btn2);
        PopupWindow menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.perpage_popupwindow_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The removal is confirmed with the dialog's negative button. The page finishing is the
        // sign that it completed, and only then is the server asked.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(page::isFinishing);
        assertEquals(0, post("friendList", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                .getJSONArray("friend_list").length());
    }
}
