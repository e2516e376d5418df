/*
 * Walks a group chat end to end: the signed-in user makes a group with the one friend, swaps texts
 * with HONG's IM device, renames the group and removes her. Each step waits with until for screens
 * that load from the database or the server, and at the end the server itself is asked how many
 * members remain.
 */
package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.GroupCreatActivity;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.activity.GroupRemoveFriendActivity;
import com.cysanix.valranex.activity.GroupSettingActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.valranex.imtengxunyun.activity.ChatNewActivity;

import org.junit.Test;

import java.util.Collections;

/**
 * Job 15 (group) with job 16: a group made of two friends, a text each way in its chat, a new name,
 * a member removed.
 */
public class GroupChatTest extends ChatTestBase {

    @Test
    public void aGroupTextReachesTheOtherMemberAndHers() throws Exception {
        makeFriends();
        String hongId = idOf(HONG);
        signIn(MING);
        // The friends must be in the local database before the create screen can list the friend
        // to tick.
        until(() -> new FriendDao(app()).queryFriendAll(BaseApplication.baseInfoOfUserBean.getId()) != null);
        phone.click(R.id.radio_layout4);
        phone.click(R.id.im_friends_groupj7fqlkffl);
        top(GroupListViewActivity.class);
        phone.click(R.id.grouplist_addGroupimage);
        GroupCreatActivity create = top(GroupCreatActivity.class);
        // Ticks the first and only friend.
        shadowOf((ListView) create.findViewById(R.id.group_creat_list)).performItemClick(0);
        phone.click(R.id.group_creat_ok);
        // the group list below shows the new group
        ListView list = (ListView) top(GroupListViewActivity.class).findViewById(R.id.grouplist_listview);
        until(() -> list.getAdapter().getCount() == 1);
        // Set before the tap that opens the chat.
        chatOnTop();
        shadowOf(list).performItemClick(0);
        ChatNewActivity chat = top(ChatNewActivity.class);
        // The group's id travels in the intent and keys the group conversation on both devices.
        String groupId = chat.getIntent().getStringExtra(GroupListViewActivity.GROUP_TS_ID);

        TIMManager hongPhone = device(hongId);
        phone.type(R.id.et_chatipnput_msg, "周末一起聚餐");
        phone.click(R.id.btn_sendmsg_msg);
        assertEquals(Collections.singletonList("周末一起聚餐"),
                texts(hongPhone.getConversation(TIMConversationType.Group, groupId)));

        sendText(hongPhone, TIMConversationType.Group, groupId, "好呀");
        ListView rows = (ListView) chat.findViewById(R.id.lv_chatitems_msg);
        // Two rows: the text sent and the reply.
        until(() -> rows.getAdapter().getCount() == 2);

        // the members button opens the group's settings; a new name there comes back as the title
        phone.click(R.id.ImgBtn_MemberInfo);
        assertEquals(groupId, top(GroupSettingActivity.class).getIntent().getStringExtra(GroupListViewActivity.GROUP_TS_ID));
        // the screen loads the group (database, then server) before its name is tapped
        GridView members = (GridView) phone.top().findViewById(R.id.gv_group_setting_friends);
        // The grid's cells are needed below, both the last one and their count.
        until(() -> members.getAdapter().getCount() > 0);
        phone.click(R.id.rl_group_nick);
        phone.type(R.id.et_content, "周末饭搭子");
        phone.click(R.id.group_btn_positive);
        TextView name = (TextView) phone.top().findViewById(R.id.textview_group_setting_show_groupname);
        until(() -> "周末饭搭子".equals(name.getText().toString()));

        // the members grid's last cell removes members: 小红 ticked and removed
        int cells = members.getAdapter().getCount();
        // cells was read before removing, so the wait below can see the count drop.
        shadowOf(members).performItemClick(cells - 1);
        ListView removable = (ListView) top(GroupRemoveFriendActivity.class).findViewById(R.id.remove_friends_listView);
        // One removable member: the friend added when the group was made.
        assertEquals(1, removable.getAdapter().getCount());
        // The click is given a real row view from the adapter rather than null.
        removable.performItemClick(removable.getAdapter().getView(0, null, removable), 0, 0);
        phone.click(R.id.creatgroup_buttonRight);
        top(GroupSettingActivity.class);
        until(() -> members.getAdapter().getCount() < cells);
        // The server's member list for the group now holds one entry.
        assertEquals(1, post("getGroupInfo", "name", MING, "token", BaseApplication.getCacheToken(app()), "gid", groupId)
                .getJSONArray("list").length());
        phone.click(R.id.img_actionbar_back);
        top(ChatNewActivity.class);
        // The chat's title follows the new name once back from the settings.
        assertEquals("周末饭搭子", ((TextView) chat.findViewById(R.id.tv_titlemsg)).getText().toString());
    }
}
