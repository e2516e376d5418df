/*
 * Checks that signing the same user in on a second IM device forces this phone out: the hint
 * dialog appears, and the app's session no longer sends or receives texts.
 */
package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.LoginOntherHintDialog;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.valranex.imtengxunyun.activity.ChatNewActivity;

import org.junit.Test;

/** Job 26: the same user signing in on another phone signs this one out of IM, with the hint. */
public class ForceOfflineTest extends ChatTestBase {

    @Test
    public void aSignInElsewhereEndsThisPhonesSession() throws Exception {
        ChatNewActivity chat = chatWithHong();
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        String hongId = idOf(HONG);
        TIMManager hongPhone = device(hongId);

        // A second device with the signed-in user's own id, which brings up the hint.
        TIMManager otherPhone = device(mingId);
        Dialog hint = phone.dialog();
        assertTrue(hint instanceof LoginOntherHintDialog);

        phone.type(R.id.et_chatipnput_msg, "还在吗");
        phone.click(R.id.btn_sendmsg_msg);
        assertTrue(texts(hongPhone.getConversation(TIMConversationType.C2C, mingId)).isEmpty());
        sendText(hongPhone, TIMConversationType.C2C, mingId, "在的");
        // HONG's reply reaches the newer device, not the app's own IM instance.
        assertEquals(1, texts(otherPhone.getConversation(TIMConversationType.C2C, hongId)).size());
        assertTrue(texts(TIMManager.getInstance().getConversation(TIMConversationType.C2C, hongId)).isEmpty());

        // Confirming the hint leads to the login screen.
        hint.findViewById(R.id.btn_positive).performClick();
        top(LoginActivity.class);
    }
}
