package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.GroupCreatActivity;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.activity.GroupSettingActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.valranex.imtengxunyun.activity.ChatNewActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Collections;

/** Job 15 (group) with job 16: a group made of two friends, a text each way in its chat. */
public class GroupChatTest extends ChatTestBase {

    @Test
    public void aGroupTextReachesTheOtherMemberAndHers() throws Exception {
        JSONObject ming = post("login", "name", MING, "pwd", "123456");
        JSONObject hong = post("login", "name", HONG, "pwd", "123456");
        String mingId = new JSONObject(ming.getString("user_info")).getString("id");
        String hongId = new JSONObject(hong.getString("user_info")).getString("id");
        String applyId = post("addFriend", "name", HONG, "token", hong.getString("auth_token"), "friend_id", mingId,
                "apply_msg", "我是小红").getString("apply_id");
        post("addFriendDeal", "name", MING, "token", ming.getString("auth_token"), "apply_id", applyId, "status", "1");

        MainActivity main = startAndLogin(MING);
        waitFor(() -> new FriendDao(app()).queryFriendAll(BaseApplication.baseInfoOfUserBean.getId()) != null);
        main.findViewById(R.id.im_friends_groupj7fqlkffl).performClick();
        Intent toGroups = shadowOf(main).getNextStartedActivity();
        GroupListViewActivity groups = start(GroupListViewActivity.class, toGroups).get();
        groups.findViewById(R.id.grouplist_addGroupimage).performClick();
        GroupCreatActivity create = start(GroupCreatActivity.class, shadowOf(groups).getNextStartedActivity()).get();
        shadowOf((ListView) create.findViewById(R.id.group_creat_list)).performItemClick(0);
        create.findViewById(R.id.group_creat_ok).performClick();
        waitFor(create::isFinishing);

        GroupListViewActivity again = start(GroupListViewActivity.class, toGroups).get();
        ListView list = (ListView) again.findViewById(R.id.grouplist_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).performItemClick(0);
        Intent toChat = shadowOf(again).getNextStartedActivity();
        String groupId = toChat.getStringExtra(GroupListViewActivity.GROUP_TS_ID);
        ChatNewActivity chat = openChat(toChat);

        TIMManager hongPhone = device(hongId);
        ((EditText) chat.findViewById(R.id.et_chatipnput_msg)).setText("周末一起聚餐");
        chat.findViewById(R.id.btn_sendmsg_msg).performClick();
        assertEquals(Collections.singletonList("周末一起聚餐"),
                texts(hongPhone.getConversation(TIMConversationType.Group, groupId)));

        sendText(hongPhone, TIMConversationType.Group, groupId, "好呀");
        ListView rows = (ListView) chat.findViewById(R.id.lv_chatitems_msg);
        waitFor(() -> rows.getAdapter().getCount() == 2);

        // the members button opens the group's settings; a new name there comes back as the title
        chat.findViewById(R.id.ImgBtn_MemberInfo).performClick();
        Intent toSettings = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(GroupSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        assertEquals(groupId, toSettings.getStringExtra(GroupListViewActivity.GROUP_TS_ID));
        shadowOf(chat).receiveResult(toSettings, Activity.RESULT_OK, new Intent().putExtra("group_name", "周末饭搭子"));
        assertEquals("周末饭搭子", ((TextView) chat.findViewById(R.id.tv_titlemsg)).getText().toString());
    }
}
