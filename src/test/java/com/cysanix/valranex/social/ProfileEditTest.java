package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.CheckAndRevisePersonalInfoActivity;
import com.cysanix.valranex.activity.EditPersonalInfoActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PublicWay;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: editing the profile: a new head image, and the love state. */
public class ProfileEditTest extends SocialTestBase {

    @Test
    public void aNewHeadImageIsUploadedWhenTheEditScreenShows() throws Exception {
        loginAs(XIAOMING);
        // the album (or the crop) leaves the picked picture as head_image.jpg
        FileUtils.saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "head_image");
        PublicWay.head_image_state = 1;
        open(EditPersonalInfoActivity.class);
        waitFor(() -> BaseApplication.baseInfoOfUserBean.getHeadimgsrc().startsWith("Uploads/head/"));
        assertEquals(BaseApplication.baseInfoOfUserBean.getHeadimgsrc(),
                post("userInfo", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                        .getJSONObject("userInfo").getString("headimgsrc"));
        assertEquals(0, PublicWay.head_image_state);
    }

    @Test
    public void theLoveStatePickedIsSaved() throws Exception {
        loginAs(XIAOMING);
        CheckAndRevisePersonalInfoActivity check = open(CheckAndRevisePersonalInfoActivity.class);
        check.findViewById(R.id.check_info_love_row).performClick();
        org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("热恋中", post("userInfo", "name", XIAOMING, "token", BaseApplication.getCacheToken(app()))
                .getJSONObject("userInfo").getString("love_state"));
    }
}
