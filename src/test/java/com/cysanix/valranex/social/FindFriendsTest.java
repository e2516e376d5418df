/*
 * Drives the friend features through the app's screens on Robolectric, working against the test
 * server through the SocialTestBase helpers. The first test has XIAOMING search for a user, open
 * her details and personal page, and send a request with a message. XIAOHONG then signs in, opens
 * that request from the new-friends list and accepts it, and the server's friend list is checked.
 * The second test asks the find-classmates screen for a new batch and opens a row's details. The
 * third posts two friend notifications through the notification manager and checks which request
 * the shown notice opens.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.NotificationToDealContenActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.SearchNewFriendActivity;
import com.cysanix.valranex.activity.FindNewClassmate;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.NewFriendListsActivity;
import com.cysanix.valranex.activity.PersonalPageForOthers;
import com.cysanix.valranex.activity.SeachFriendActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.notification.AddFriendNotificaTionManager;

import org.json.JSONArray;
import org.junit.Test;

/** Job 13: find a classmate, ask to be friends, and the request accepted on the other side. */
public class FindFriendsTest extends SocialTestBase {

    @Test
    public void searchAskAndAccept() throws Exception {
        // Sign in, open the fourth bottom tab and its add-friend entry. Each top(...) call fetches
        // the screen now in front as the given class.
        signIn(XIAOMING);
        phone.click(R.id.radio_layout4);
        phone.click(R.id.bt_add_friend);
        top(SeachFriendActivity.class);
        phone.click(R.id.search_friend);
        SearchNewFriendActivity search = top(SearchNewFriendActivity.class);
        phone.type(R.id.et_neirong, "小红");
        phone.click(R.id.bt_querding);
        ListView found = (ListView) search.findViewById(R.id.lv_search_friendlist);
        // The search result comes in later, so the test waits until the adapter is set and holds
        // exactly one match before clicking row 0.
        until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        org.robolectric.Shadows.shadowOf(found).performItemClick(0);
        FriendDetailActivity detail = top(FriendDetailActivity.class);
        // The found user's id is kept so it can be compared with the id that the add-friend screen
        // receives further on.
        String hongId = detail.getIntent().getStringExtra("user_id");
        // The personal-page button is clicked again on each poll until PersonalPageForOthers is on
        // top, because a single early click may not open it.
        until(() -> {
            phone.click(R.id.friend_detail_personpage);
            return phone.top() instanceof PersonalPageForOthers;
        });
        // The name view sits outside the statements list, so it is reached through the list's root
        // view.
        TextView name = (TextView) phone.top().findViewById(R.id.for_other_listView).getRootView().findViewById(R.id.other_info_name);
        until(() -> "小红".equals(name.getText().toString()));
        phone.click(R.id.for_other_back_btn3);
        AddNewFriendActivity add = top(AddNewFriendActivity.class);
        // The add screen must be aimed at the same user that the search found.
        assertEquals(hongId, add.getIntent().getStringExtra("fiendid"));
        phone.type(R.id.et_theme, "我是小明");
        phone.click(R.id.btn_gone);
        // The send is finished once the add screen leaves the top, so the request exists before
        // the second user signs in.
        until(() -> !(phone.top() instanceof AddNewFriendActivity));

        phone.closeAll();
        signIn(XIAOHONG);
        phone.click(R.id.radio_layout4);
        phone.click(R.id.refreshcontainerstartfragment2lydGBfq);
        ListView list = (ListView) top(NewFriendListsActivity.class).findViewById(R.id.xlistview_list);
        // The new-friends list carries a header, so the request count is read from the wrapped
        // adapter. The single request is clicked at position 1, just after the header.
        until(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        list.performItemClick(null, 1, 0);
        NotificationToDealContenActivity deal = top(NotificationToDealContenActivity.class);
        // The message the first user typed comes through as the ADDFRIEND_THEME extra.
        assertEquals("我是小明", deal.getIntent().getStringExtra(AddNewFriendActivity.ADDFRIEND_THEME));
        Button no = deal.findViewById(R.id.deal_disagree); // 拒绝 reads on its button
        assertTrue(reads(no, no));
        phone.click(R.id.deal_agree);
        until(() -> !(phone.top() instanceof NotificationToDealContenActivity));
        // After accepting, the server's friend list for XIAOHONG, fetched with the cached token,
        // must hold exactly one friend, nicknamed 小明.
        JSONArray friends = post("friendList", "name", XIAOHONG, "token", BaseApplication.getCacheToken(app()))
                .getJSONArray("friend_list");
        assertEquals(1, friends.length());
        assertEquals("小明", friends.getJSONObject(0).getString("nickname"));
        phone.top().finish(); // the chat that opened is left: the list below gets the accept's result
        phone.settle();
        // Once the chat is gone, the request row's status view is expected to read 已添加.
        until(() -> "已添加".equals(((android.widget.TextView) top(NewFriendListsActivity.class)
                .findViewById(R.id.apply_statustv)).getText().toString()));
    }

    /** 发现同学: 换一批 lays out a new batch, whose row opens the classmate's details. */
    @Test
    public void classmatesChangeAndOpen() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout4);
        phone.click(R.id.refreshcontainerstartfragmentMWPZAO);
        ListView list = (ListView) top(FindNewClassmate.class).findViewById(R.id.new_classsmate_list);
        // The test waits for one laid-out row, then asks for a new batch and opens the recommended
        // item's FriendDetailActivity.
        until(() -> list.getChildCount() == 1);
        phone.click(R.id.change_friend_btn);
        phone.click(R.id.recommend_item);
        assertEquals("小红", ((TextView) top(FriendDetailActivity.class).findViewById(R.id.friend_detail_realname)).getText().toString());
    }

    /** Two friend requests come before either notice is tapped: the notice shown opens the newer one. */
    @Test
    public void theNoticeOpensTheNewerRequest() throws Exception {
        // Two requests are posted before either is tapped. The notification under id 1 must carry
        // the second request's user id "3" and apply id "12", not the first request's "1" and
        // "11".
        AddFriendNotificaTionManager notices = AddFriendNotificaTionManager.getInstanceNotification();
        notices.addFriendNotification(app(), "好友申请", "小明", "我是小明", "1", "11", "我是小明");
        notices.addFriendNotification(app(), "好友申请", "小刚", "我是小刚", "3", "12", "我是小刚");
        Notification shown = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("3", opens.getStringExtra(AddNewFriendActivity.ADDFRIEND_USERID));
        assertEquals("12", opens.getStringExtra(AddNewFriendActivity.ADDFRIEND_APPLEYID));
    }
}
