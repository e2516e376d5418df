package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.valranex.imtengxunyun.activity.ChatNewActivity;

import org.junit.Test;

import java.util.Arrays;

/** Job 15 (one-to-one): a text from one user reaches the other's messages tab and chat, and back. */
public class OneToOneChatTest extends ChatTestBase {

    @Test
    public void textsGoBothWaysBetweenTwoUsers() throws Exception {
        MainActivity main = startAndLogin(MING);
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        TIMManager hong = device(idOf(HONG));

        sendText(hong, TIMConversationType.C2C, mingId, "明天一起去图书馆吗");
        ListView recent = (ListView) main.findViewById(R.id.main_two_list);
        waitFor(() -> recent.getAdapter().getCount() == 1);

        shadowOf(recent).performItemClick(0);
        ChatNewActivity chat = openChat(shadowOf(main).getNextStartedActivity());
        ListView rows = (ListView) chat.findViewById(R.id.lv_chatitems_msg);
        assertEquals(1, rows.getAdapter().getCount());

        ((EditText) chat.findViewById(R.id.et_chatipnput_msg)).setText("好的，八点见");
        chat.findViewById(R.id.btn_sendmsg_msg).performClick();
        assertEquals(Arrays.asList("明天一起去图书馆吗", "好的，八点见"),
                texts(hong.getConversation(TIMConversationType.C2C, mingId)));

        sendText(hong, TIMConversationType.C2C, mingId, "说定了");
        waitFor(() -> rows.getAdapter().getCount() == 3);
    }
}
