package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.LoginOntherHintDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.valranex.imtengxunyun.activity.ChatNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 26: the same user signing in on another phone signs this one out of IM, with the hint. */
public class ForceOfflineTest extends ChatTestBase {

    @Test
    public void aSignInElsewhereEndsThisPhonesSession() throws Exception {
        startAndLogin(MING);
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        String hongId = idOf(HONG);
        TIMManager hongPhone = device(hongId);
        ChatNewActivity chat = openChat(new Intent(app(), ChatNewActivity.class)
                .putExtra("chatType", ChatNewActivity.CHATTYPE_C2C).putExtra("userName", hongId).putExtra("nickName", "小红"));

        TIMManager otherPhone = device(mingId);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof LoginOntherHintDialog && hint.isShowing());

        ((EditText) chat.findViewById(R.id.et_chatipnput_msg)).setText("还在吗");
        chat.findViewById(R.id.btn_sendmsg_msg).performClick();
        assertTrue(texts(hongPhone.getConversation(TIMConversationType.C2C, mingId)).isEmpty());
        sendText(hongPhone, TIMConversationType.C2C, mingId, "在的");
        assertEquals(1, texts(otherPhone.getConversation(TIMConversationType.C2C, hongId)).size());
        assertTrue(texts(TIMManager.getInstance().getConversation(TIMConversationType.C2C, hongId)).isEmpty());

        hint.findViewById(R.id.btn_positive).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
