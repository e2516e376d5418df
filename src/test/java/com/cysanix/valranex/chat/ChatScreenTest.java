/*
 * Checks chat screen rules with a one-to-one chat open between the signed-in user and HONG: sends
 * over the length limit, the row menu's copy and delete, the face grid's insert and delete keys,
 * and a cancelled voice hold. chatWithHongPhone opens the chat, then signs HONG in on a second IM
 * device whose conversation shows what really arrived; send fills the input and taps send.
 */
package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.chatview.JazzyViewPager;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.valranex.imtengxunyun.activity.ContextMenuActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The rules of the chat screen: the length limit, the row menu, the face grid. */
public class ChatScreenTest extends ChatTestBase {

    private String hongId;
    private TIMManager hongPhone;

    private ChatNewActivity chatWithHongPhone() throws Exception {
        ChatNewActivity chat = chatWithHong();
        // HONG's id and device come only after the chat is open, and before anything is sent.
        hongId = idOf(HONG);
        hongPhone = device(hongId);
        return chat;
    }

    private static void send(ChatNewActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chatipnput_msg)).setText(text);
        chat.findViewById(R.id.btn_sendmsg_msg).performClick();
    }

    @Test
    public void aTextOfMoreThanFiveKilobytesIsNotSent() throws Exception {
        ChatNewActivity chat = chatWithHongPhone();
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        // 1707 characters of three UTF-8 bytes each make 5121 bytes, one over 5 × 1024; the 1706
        // below make 5118, under it.
        send(chat, TextUtils.join("", Collections.nCopies(1707, "长")));
        assertEquals("消息太长", ShadowToast.getTextOfLatestToast());
        // An empty text is sent too; the count of one below shows that only the 1706-character
        // text arrived.
        send(chat, "");
        send(chat, TextUtils.join("", Collections.nCopies(1706, "长")));
        assertEquals(1, texts(hongPhone.getConversation(TIMConversationType.C2C, mingId)).size());
    }

    @Test
    public void theRowMenuCopiesAndDeletes() throws Exception {
        ChatNewActivity chat = chatWithHongPhone();
        send(chat, "第一条");
        send(chat, "第二条");
        ListView rows = (ListView) chat.findViewById(R.id.lv_chatitems_msg);
        // Idling the main looper lets the list lay out its rows, so getChildAt(0) finds one.
        shadowOf(Looper.getMainLooper()).idle();

        // Copy runs first, then delete, each on row 0, which is the first text both times; a menu
        // item's index is taken as its result code minus one.
        for (int resultCode : new int[]{ChatNewActivity.RESULT_CHAT_MENU_COPY, ChatNewActivity.RESULT_CHAT_MENU_DELETE}) {
            rows.getChildAt(0).findViewById(R.id.chat_item_text).performLongClick();
            ContextMenuActivity menu = top(ContextMenuActivity.class);
            ((android.view.ViewGroup) menu.findViewById(R.id.context_menu_items)).getChildAt(resultCode - 1).performClick();
            // Waits for the chat to be back on top before the next long press.
            top(ChatNewActivity.class);
        }
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("第一条", clipboard.getText().toString());
        assertEquals(1, rows.getAdapter().getCount());
        // The deleted text is gone from the app's own IM conversation, not only from the list.
        assertEquals(Collections.singletonList("第二条"),
                texts(TIMManager.getInstance().getConversation(TIMConversationType.C2C, hongId)));
    }

    @Test
    public void aFaceGoesInAsItsCodeAndTheDeleteKeyTakesItWhole() throws Exception {
        ChatNewActivity chat = chatWithHongPhone();
        chat.findViewById(R.id.ImgBtn_emoji_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JazzyViewPager pager = (JazzyViewPager) chat.findViewById(R.id.chat_emoji_mJazzyViewPager);
        GridView firstPage = (GridView) pager.getChildAt(0);
        EditText input = (EditText) chat.findViewById(R.id.et_chatipnput_msg);
        input.setText("好");
        input.setSelection(1);

        // Face 0 goes in at the cursor, after the existing character, as its bracketed code.
        shadowOf(firstPage).performItemClick(0);
        assertEquals("好[呲牙]", input.getText().toString());
        input.setSelection(input.length());
        // Position BaseApplication.NUM of the page is the delete key: the first press removes the
        // whole code, the second the single character before it.
        shadowOf(firstPage).performItemClick(BaseApplication.NUM);
        assertEquals("好", input.getText().toString());
        shadowOf(firstPage).performItemClick(BaseApplication.NUM);
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_emoji_mFaceLasyout).getVisibility());
    }

    @Test
    public void theDeleteKeyTakesALoneClosingBracketAsOneCharacter() throws Exception {
        ChatNewActivity chat = chatWithHongPhone();
        chat.findViewById(R.id.ImgBtn_emoji_msg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView firstPage = (GridView) ((JazzyViewPager) chat.findViewById(R.id.chat_emoji_mJazzyViewPager)).getChildAt(0);
        EditText input = (EditText) chat.findViewById(R.id.et_chatipnput_msg);
        input.setText("好]");
        input.setSelection(2);
        // With no opening bracket before it, the ] is removed alone and the character before it
        // stays.
        shadowOf(firstPage).performItemClick(BaseApplication.NUM);
        assertEquals("好", input.getText().toString());
    }

    @Test
    public void aCancelledHoldStopsTheRecording() throws Exception {
        ChatNewActivity chat = chatWithHongPhone();
        chat.findViewById(R.id.imgbtn_voice_msg).performClick();
        View hold = chat.findViewById(R.id.iv_voiceslidinghand);
        // A press on the hold area starts recording and shows the recording view.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ch_voicerecording).getVisibility());
        // A cancel, as when a parent takes the gesture away, hides the recording views again and
        // shows no toast at all.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertEquals(View.GONE, chat.findViewById(R.id.ch_voicerecording).getVisibility());
        assertEquals(View.INVISIBLE, chat.findViewById(R.id.rl_voiceslidrelayout).getVisibility());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
