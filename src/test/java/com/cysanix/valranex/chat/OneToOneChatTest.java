package com.cysanix.valranex.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

    @Test
    public void aPictureFromTheGalleryReachesTheOtherPhoneAfterItsPreview() throws Exception {
        startAndLogin(MING);
        String mingId = BaseApplication.baseInfoOfUserBean.getId();
        String hongId = idOf(HONG);
        TIMManager hong = device(hongId);
        ChatNewActivity chat = openChat(new Intent(app(), ChatNewActivity.class)
                .putExtra("chatType", ChatNewActivity.CHATTYPE_C2C).putExtra("userName", hongId));
        File picture = new File(app().getCacheDir(), "library.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        chat.findViewById(R.id.ImgBtn_mediaplus_msg).performClick();
        chat.findViewById(R.id.btn_sendphoto_msg).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toPreview = shadowOf(chat).getNextStartedActivityForResult().intent;
        PhotoPreviewActivity preview = start(PhotoPreviewActivity.class, toPreview).get();
        preview.findViewById(R.id.photo_preview_send).performClick();
        shadowOf(chat).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        List<TIMMessage> received = new ArrayList<TIMMessage>();
        hong.getConversation(TIMConversationType.C2C, mingId).getMessage(10, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                received.addAll(msgs);
            }
        });
        assertEquals(1, received.size());
        assertEquals(picture.getPath(), ((TIMImageElem) received.get(0).getElement(0)).getPath());
    }
}
