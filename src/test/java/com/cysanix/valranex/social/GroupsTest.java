package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.GroupCreatActivity;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.bean.GroupListsBeanString;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;

import org.junit.Test;

/** Job 16: a group chat made from the group list with a ticked friend. */
public class GroupsTest extends SocialTestBase {

    @Test
    public void createAGroupWithAFriend() throws Exception {
        loginAs(XIAOMING);
        ContactsTabTest.makeFriends();
        open(MainActivity.class);
        String myId = BaseApplication.baseInfoOfUserBean.getId();
        waitFor(() -> new FriendDao(app()).queryFriendAll(myId) != null);
        GroupListViewActivity groups = open(GroupListViewActivity.class);
        groups.findViewById(R.id.grouplist_addGroupimage).performClick();
        Intent toCreate = shadowOf(groups).getNextStartedActivity();
        assertEquals(GroupCreatActivity.class.getName(), toCreate.getComponent().getClassName());
        GroupCreatActivity create = start(GroupCreatActivity.class, toCreate).get();
        ListView friends = (ListView) create.findViewById(R.id.group_creat_list);
        assertEquals(1, friends.getAdapter().getCount());
        shadowOf(friends).performItemClick(0);
        create.findViewById(R.id.group_creat_ok).performClick();
        waitFor(create::isFinishing);

        GroupListViewActivity again = open(GroupListViewActivity.class);
        ListView list = (ListView) again.findViewById(R.id.grouplist_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        GroupListsBeanString.GroupsInfoBean group = (GroupListsBeanString.GroupsInfoBean) list.getAdapter().getItem(0);
        assertEquals("小明、小红", group.getGroup_name());
    }
}
