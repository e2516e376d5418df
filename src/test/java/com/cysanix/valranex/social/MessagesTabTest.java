package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentTwo;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMUser;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.valranex.imtengxunyun.utils.RecentEntity;

import org.robolectric.android.controller.ActivityController;
import org.junit.Test;

/** Job 7: the messages tab lists the recent chats, newest first, and opens one. */
public class MessagesTabTest extends SocialTestBase {

    @Test
    public void aFriendsMessageShowsInTheMessagesTab() throws Exception {
        String mingToken = loginAs(XIAOMING).getString("auth_token");
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        String hongToken = token(XIAOHONG);
        String hongId = post("userInfo", "name", XIAOHONG, "token", hongToken).getJSONObject("userInfo").getString("id");
        String applyId = post("addFriend", "name", XIAOHONG, "token", hongToken, "friend_id", mingId,
                "apply_msg", "我是小红").getString("apply_id");
        post("addFriendDeal", "name", XIAOMING, "token", mingToken, "apply_id", applyId, "status", "1");

        sendText(hongId, mingId, "明天一起去图书馆吗");

        ActivityController<MainActivity> controller = start(MainActivity.class, new Intent(app(), MainActivity.class));
        MainActivity main = controller.get();
        ListView list = (ListView) main.findViewById(R.id.main_two_list);
        // the message arrives with the IM login; the friend list (for the name) syncs meanwhile
        waitFor(() -> list.getAdapter().getCount() == 1 && new FriendDao(app()).queryFriendAll(mingId) != null);
        // back from a chat the tab reloads, now with the friend's name
        MainFragmentTwo.isRefrash = true;
        controller.pause().resume();
        waitFor(() -> "小红".equals(((RecentEntity) list.getAdapter().getItem(0)).getNickname()));
        assertEquals(1, ((RecentEntity) list.getAdapter().getItem(0)).getCount());

        shadowOf(list).performItemClick(0);
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(hongId, chat.getStringExtra("userName"));
    }

    /** The sender's device: signs in to IM and sends the text. */
    private static void sendText(String from, String to, String text) {
        TIMUser user = new TIMUser();
        user.setIdentifier(from);
        TIMManager.getInstance().login(0, user, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMMessage msg = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        msg.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, to).sendMessage(msg, null);
    }
}
