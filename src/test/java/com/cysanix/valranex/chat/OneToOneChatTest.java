/*
 * Checks one-to-one chat between the signed-in app user and HONG's separate IM device. A text sent
 * before sign-in shows in the messages tab and opens the chat, replies travel both ways, and a
 * picture picked from the gallery arrives after its preview. The gallery is answered by hand
 * through the activity's shadowed result.
 */
package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.valranex.imtengxunyun.activity.PhotoPreviewActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7 and 15 (one to one): the messages tab, the chat, the reply on the other phone. */
public class OneToOneChatTest extends ChatTestBase {

    @Test
    public void textsGoBothWaysBetweenTwoUsers() throws Exception {
        makeFriends();
        // idOf signs the user in on the server only; the app is still signed out when HONG's first
        // text is sent.
        String mingId = idOf(MING);
        TIMManager hong = device(idOf(HONG));

        sendText(hong, TIMConversationType.C2C, mingId, "明天一起去图书馆吗");
        MainActivity main = signIn(MING);
        phone.click(R.id.radio_layout2);
        ListView recent = (ListView) main.findViewById(R.id.main_two_list);
        // The text sent while signed out gives one recent conversation.
        until(() -> recent.getAdapter().getCount() == 1);

        chatOnTop();
        shadowOf(recent).performItemClick(0);
        ChatNewActivity chat = top(ChatNewActivity.class);
        assertEquals("小红", ((TextView) chat.findViewById(R.id.tv_titlemsg)).getText().toString());
        ListView rows = (ListView) chat.findViewById(R.id.lv_chatitems_msg);
        // The chat opens with that earlier text as its only row.
        assertEquals(1, rows.getAdapter().getCount());

        phone.type(R.id.et_chatipnput_msg, "好的，八点见");
        phone.click(R.id.btn_sendmsg_msg);
        // The other device keeps both texts, oldest first.
        assertEquals(Arrays.asList("明天一起去图书馆吗", "好的，八点见"),
                texts(hong.getConversation(TIMConversationType.C2C, mingId)));

        sendText(hong, TIMConversationType.C2C, mingId, "说定了");
        // The new reply makes three rows.
        until(() -> rows.getAdapter().getCount() == 3);
    }

    @Test
    public void aPictureFromTheGalleryReachesTheOtherPhoneAfterItsPreview() throws Exception {
        ChatNewActivity chat = chatWithHong();
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        TIMManager hong = device(idOf(HONG));
        File picture = new File(app().getCacheDir(), "library.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 PNG written to the cache directory is the picture picked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        phone.click(R.id.ImgBtn_mediaplus_msg);
        // the gallery (another app) answers with the picture picked
        chat.findViewById(R.id.btn_sendphoto_msg).performClick();
        // The gallery intent is taken from the chat's shadow and answered with RESULT_OK and the
        // file's URI, as the gallery app would.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        top(PhotoPreviewActivity.class);
        phone.click(R.id.photo_preview_send);
        top(ChatNewActivity.class);

        List<TIMMessage> received = new ArrayList<TIMMessage>();
        until(() -> {
            // Each poll starts from an empty list, since the callback adds every message it gets
            // each time.
            received.clear();
            hong.getConversation(TIMConversationType.C2C, mingId).getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> msgs) {
                    received.addAll(msgs);
                }
            });
            return received.size() == 1;
        });
        // The image element keeps the local path of the file sent.
        assertEquals(picture.getPath(), ((TIMImageElem) received.get(0).getElement(0)).getPath());
    }
}
