/*
 * Tests the user's profile against the server. The first test checks that the sex shows as a word,
 * then picks a love state from a dialog and reads it back from the server's userInfo. The second
 * test leaves a picture as head_image and sets PublicWay.head_image_state to 1 so that the edit
 * screen uploads it. It then writes a signature, submits it, and follows the certification page
 * back to the info screen, where the signature must show.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.WriteSignatureActivity;
import com.cysanix.valranex.activity.ApproveSchoolActivity;
import com.cysanix.valranex.activity.CheckAndRevisePersonalInfoActivity;
import com.cysanix.valranex.activity.EditPersonalInfoActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PublicWay;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the user's profile, checked and edited from the personal center. */
public class ProfileEditTest extends SocialTestBase {

    @Test
    public void theSexShowsAsAWordAndTheLoveStatePickedIsSaved() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.check_personal_info);
        top(CheckAndRevisePersonalInfoActivity.class);
        assertEquals("性别：男", phone.<TextView>view(R.id.check_info_sex).getText().toString());
        phone.click(R.id.check_info_love_row);
        // Dialog item 2 is the love state that must be stored as 热恋中 once the success toast shows.
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("热恋中", post("userInfo", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                .getJSONObject("userInfo").getString("love_state"));
    }

    @Test
    public void aNewHeadImageIsUploadedAndASignatureWrittenComesBack() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.check_personal_info);
        // the album (or the crop) leaves the picked picture as head_image.jpg
        FileUtils.saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "head_image");
        // The flag is set before the edit screen opens so that the saved picture is uploaded
        // there. Afterwards the flag must be back at 0.
        PublicWay.head_image_state = 1;
        phone.click(R.id.check_info_edit);
        top(EditPersonalInfoActivity.class);
        // The upload is done when the cached user's head path starts with Uploads/head/, and the
        // server must hold that same path.
        until(() -> BaseApplication.baseInfoOfUserBean.getHeadimgsrc().startsWith("Uploads/head/"));
        assertEquals(BaseApplication.baseInfoOfUserBean.getHeadimgsrc(),
                post("userInfo", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                        .getJSONObject("userInfo").getString("headimgsrc"));
        assertEquals(0, PublicWay.head_image_state);

        phone.click(R.id.personal_info_signature);
        TextView count = top(WriteSignatureActivity.class).findViewById(R.id.max_current_tv); // the count reads on the grey page
        assertTrue(reads(count, (View) count.getParent()));
        phone.type(R.id.write_content_etview, "天天向上");
        phone.click(R.id.topview_button);
        top(EditPersonalInfoActivity.class);
        assertEquals("天天向上", phone.<TextView>view(R.id.personal_info_signature).getText().toString());

        // saved (the rest of the form is the pickers' job), the profile shows it on return
        top(EditPersonalInfoActivity.class).submitPersonInfo(java.util.Map.of("personalprofile", "天天向上",
                "name", XIAOMING, "token", BaseApplication.getCacheToken(app())));
        top(ApproveSchoolActivity.class);
        // the saved user is fetched again while the certification page shows
        until(() -> "天天向上".equals(BaseApplication.baseInfoOfUserBean.getPersonalprofile()));
        // Back from the certification page, the info screen must show the signature after its 签名：
        // label.
        phone.click(R.id.title_back_icon);
        top(CheckAndRevisePersonalInfoActivity.class);
        until(() -> "签名：天天向上".equals(phone.<TextView>view(R.id.check_info_signature).getText().toString()));
    }
}
