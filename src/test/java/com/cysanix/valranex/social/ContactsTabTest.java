package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
        assertNull(main.findViewById(R.id.assort).getBackground()); // the letter index on no grey button

        // she changes her signature meanwhile; her page shows it and the local table takes it
        post("saveUserInfo", "name", XIAOHONG, "token", token(XIAOHONG), "personalprofile", "图书馆见");
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        FriendDetailActivity detail = top(FriendDetailActivity.class);
        assertEquals(friend.getId(), detail.getIntent().getStringExtra("user_id"));
        String myId = BaseApplication.baseInfoOfUserBean.getId();
        until(() -> "图书馆见".equals(new FriendDao(app()).queryFriendOne(myId, friend.getId()).getPersonalprofile()));
    }
}
