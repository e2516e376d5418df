/*
 * Registers a new student through the fake server, signs in, and goes from the profile editor to
 * the school certification screen and then to the ID card screen. No camera is used: before each
 * submit, pictures are written with FileUtils.saveBitmap under the names the screens read. After
 * each step auth reads the certification state from the server. stu_card goes from "2" to "3" and
 * id_card ends at "3".
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.widget.ListView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.ApproveIDActivity;
import com.cysanix.valranex.activity.ApproveSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.photo.util.FileUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 12: a new student sends the student card, then the ID card, from the profile edit screen. */
public class CertificationTest extends SocialTestBase {

    private static final String NEW_STUDENT = "13900000001";

    /**
     * Fetches the certification details for NEW_STUDENT with the cached token of the signed-in
     * session, so it works only after signIn.
     */
    private JSONObject auth() throws Exception {
        return post("getAuthentication", "name", NEW_STUDENT, "token", BaseApplication.getCacheToken(app()))
                .getJSONObject("auth_detail");
    }

    @Test
    public void studentCardThenIdCardAreSentForReview() throws Exception {
        // checkphone, register and saveUserInfo prepare the account with a nickname and a school
        // before the app signs in; saveUserInfo uses the token from token(NEW_STUDENT).
        post("checkphone", "phone", NEW_STUDENT);
        post("register", "phone", NEW_STUDENT, "pwd", "123456");
        post("saveUserInfo", "name", NEW_STUDENT, "token", token(NEW_STUDENT), "nickname", "张三",
                "university", "瓦兰大学", "universityinfoid", "1");
        signIn(NEW_STUDENT);
        assertEquals("2", auth().getString("stu_card"));

        phone.click(R.id.radio_layout5);
        phone.click(R.id.check_personal_info);
        phone.click(R.id.check_info_edit);
        phone.click(R.id.rl_approve_schoolinfo);
        top(ApproveSchoolActivity.class);
        phone.click(R.id.ll_shooslname);
        ListView schools = (ListView) top(ChoiceSchoolActivity.class).findViewById(R.id.choice_school_listview);
        // Waits for the two schools to load before picking the first one, which returns to the
        // certification screen.
        until(() -> schools.getAdapter().getCount() == 2);
        org.robolectric.Shadows.shadowOf(schools).performItemClick(0);
        top(ApproveSchoolActivity.class);
        // the camera leaves the card's picture as studentidcard.jpg
        FileUtils.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "studentidcard");
        phone.type(R.id.et_realname, "张三");
        phone.type(R.id.et_number, "2015001");
        phone.click(R.id.topview_button);
        top(ApproveIDActivity.class);
        // Submitting the student card opens the ID screen and moves stu_card to "3".
        assertEquals("3", auth().getString("stu_card"));

        // The ID screen reads a front and a back picture, both written before the submit.
        FileUtils.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "front1");
        FileUtils.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "back1");
        phone.type(R.id.etIdNum, "11010119960501123X");
        phone.click(R.id.Approve);
        // The toast text is compared exactly, trailing spaces included.
        until(() -> "信息上传成功，请等待审核！  ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", auth().getString("id_card"));
    }
}
