package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.ApproveIDActivity;
import com.cysanix.valranex.activity.ApproveSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.photo.util.FileUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the student card, then the ID card, go up for review. */
public class CertificationTest extends SocialTestBase {

    private JSONObject auth() throws Exception {
        return post("getAuthentication", "name", "13900000001", "token", BaseApplication.getCacheToken(app()))
                .getJSONObject("auth_detail");
    }

    @Test
    public void studentCardThenIdCardAreSentForReview() throws Exception {
        post("checkphone", "phone", "13900000001");
        post("register", "phone", "13900000001", "pwd", "123456");
        loginAs("13900000001");
        assertEquals("4", auth().getString("stu_card"));

        ChoiceSchoolAllConfig.newInstancesSchool(app());
        ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0] = "瓦兰大学";
        FileUtils.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "studentidcard");
        ApproveSchoolActivity school = open(ApproveSchoolActivity.class);
        ((EditText) school.findViewById(R.id.et_realname)).setText("张三");
        ((EditText) school.findViewById(R.id.et_number)).setText("2015001");
        school.findViewById(R.id.topview_button).performClick();
        waitFor(() -> shadowOf(school).peekNextStartedActivity() != null);
        assertEquals(ApproveIDActivity.class.getName(), shadowOf(school).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", auth().getString("stu_card"));

        FileUtils.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "front1");
        FileUtils.saveBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888), "back1");
        ApproveIDActivity id = open(ApproveIDActivity.class);
        ((EditText) id.findViewById(R.id.etIdNum)).setText("11010119960501123X");
        id.findViewById(R.id.Approve).performClick();
        waitFor(() -> "信息上传成功，请等待审核！  ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", auth().getString("id_card"));
    }
}
