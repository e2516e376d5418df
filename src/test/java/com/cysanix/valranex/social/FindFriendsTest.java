package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.NotificationToDealContenActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.SearchNewFriendActivity;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.NewFriendListsActivity;
import com.cysanix.valranex.common.base.BaseApplication;

import org.json.JSONArray;
import org.junit.Test;

/** Job 13: find a classmate, ask to be friends, and the request accepted on the other side. */
public class FindFriendsTest extends SocialTestBase {

    @Test
    public void searchAskAndAccept() throws Exception {
        loginAs(XIAOMING);
        SearchNewFriendActivity search = open(SearchNewFriendActivity.class);
        ((EditText) search.findViewById(R.id.et_neirong)).setText("小红");
        search.findViewById(R.id.bt_querding).performClick();
        ListView found = (ListView) search.findViewById(R.id.lv_search_friendlist);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        shadowOf(found).performItemClick(0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        String hongId = detail.getStringExtra("user_id");

        AddNewFriendActivity add = start(AddNewFriendActivity.class,
                new Intent(app(), AddNewFriendActivity.class).putExtra("fiendid", hongId)).get();
        ((EditText) add.findViewById(R.id.et_theme)).setText("我是小明");
        add.findViewById(R.id.btn_gone).performClick();
        waitFor(add::isFinishing);

        loginAs(XIAOHONG);
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.radio_layout4).performClick();
        NewFriendListsActivity requests = open(NewFriendListsActivity.class);
        ListView list = (ListView) requests.findViewById(R.id.xlistview_list);
        waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        list.performItemClick(null, 1, 0);
        Intent deal = shadowOf(requests).getNextStartedActivity();
        assertEquals(NotificationToDealContenActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("我是小明", deal.getStringExtra(AddNewFriendActivity.ADDFRIEND_THEME));

        NotificationToDealContenActivity agree = start(NotificationToDealContenActivity.class, deal).get();
        agree.findViewById(R.id.deal_agree).performClick();
        waitFor(agree::isFinishing);
        JSONArray friends = post("friendList", "name", XIAOHONG, "token", BaseApplication.getCacheToken(app()))
                .getJSONArray("friend_list");
        assertEquals(1, friends.length());
        assertEquals("小明", friends.getJSONObject(0).getString("nickname"));
    }

    @Test
    public void askingYourselfIsRefused() throws Exception {
        loginAs(XIAOMING);
        AddNewFriendActivity add = start(AddNewFriendActivity.class, new Intent(app(), AddNewFriendActivity.class)
                .putExtra("fiendid", BaseApplication.baseInfoOfUserBean.getId())).get();
        add.findViewById(R.id.btn_gone).performClick();
        waitFor(() -> "不能加自己为好友！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }
}
