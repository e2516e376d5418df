package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;

/** Job 8: the contacts tab lists the friends by letter and opens a friend's page. */
public class ContactsTabTest extends SocialTestBase {

    /** 小红 asks, 小明 (signed in on the app) accepts. */
    static void makeFriends() throws Exception {
        String mingToken = BaseApplication.getCacheToken(app());
        String hongToken = token(XIAOHONG);
        String applyId = post("addFriend", "name", XIAOHONG, "token", hongToken,
                "friend_id", BaseApplication.baseInfoOfUserBean.getId(), "apply_msg", "我是小红").getString("apply_id");
        post("addFriendDeal", "name", XIAOMING, "token", mingToken, "apply_id", applyId, "status", "1");
    }

    @Test
    public void friendsAreListedAndOpenTheirPage() throws Exception {
        loginAs(XIAOMING);
        makeFriends();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.radio_layout4).performClick();
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expan_listview);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.expandGroup(0);
        PersonListItemBean friend = (PersonListItemBean) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals("小红", friend.getNickname());

        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        list.performItemClick(null, flat, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(friend.getId(), detail.getStringExtra("user_id"));

        main.findViewById(R.id.im_friends_groupj7fqlkffl).performClick();
        assertEquals(GroupListViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
