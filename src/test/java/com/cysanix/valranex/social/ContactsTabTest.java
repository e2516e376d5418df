package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;

import org.junit.Test;

/** Jobs 8 and 25: the contacts tab lists the friends; a friend's page brings her profile into the local table. */
public class ContactsTabTest extends SocialTestBase {

    /** 小红 asks on her phone, 小明 accepts on another of his (before he signs in on this one). */
    static void makeFriends() throws Exception {
        String mingToken = token(XIAOMING);
        String mingId = post("userInfo", "name", XIAOMING, "token", mingToken).getJSONObject("userInfo").getString("id");
        String hongToken = token(XIAOHONG);
        String applyId = post("addFriend", "name", XIAOHONG, "token", hongToken,
                "friend_id", mingId, "apply_msg", "我是小红").getString("apply_id");
        post("addFriendDeal", "name", XIAOMING, "token", mingToken, "apply_id", applyId, "status", "1");
    }

    @Test
    public void friendsAreListedAndOpenTheirPage() throws Exception {
        makeFriends();
        MainActivity main = signIn(XIAOMING);
        phone.click(R.id.radio_layout4);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expan_listview);
        until(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        list.expandGroup(0);
        PersonListItemBean friend = (PersonListItemBean) list.getExpandableListAdapter().getChild(0, 0);
        assertEquals("小红", friend.getNickname());

        // she changes her signature meanwhile; her page shows it and the local table takes it
        post("saveUserInfo", "name", XIAOHONG, "token", token(XIAOHONG), "personalprofile", "图书馆见");
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        FriendDetailActivity detail = top(FriendDetailActivity.class);
        assertEquals(friend.getId(), detail.getIntent().getStringExtra("user_id"));
        String myId = BaseApplication.baseInfoOfUserBean.getId();
        until(() -> "图书馆见".equals(new FriendDao(app()).queryFriendOne(myId, friend.getId()).getPersonalprofile()));
    }
}
