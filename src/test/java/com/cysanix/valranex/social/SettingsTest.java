package com.cysanix.valranex.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ToggleButton;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.MyNotificationActivity;
import com.cysanix.valranex.activity.SettingActivity;
import com.cysanix.valranex.activity.SuggestionAndFeedBackActivity;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;

import server.SocialRoutes;

/** Job 24: the old settings open their screens; feedback is sent, the message sound is switched off. */
public class SettingsTest extends SocialTestBase {

    @Test
    public void feedbackIsSentAndSoundSwitchedOff() throws Exception {
        loginAs(XIAOMING);
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.setting_feedback).performClick();
        assertEquals(SuggestionAndFeedBackActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.setting_notification).performClick();
        assertEquals(MyNotificationActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        SuggestionAndFeedBackActivity feedback = open(SuggestionAndFeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.feedback_tijiao).performClick();
        waitFor(() -> SocialRoutes.feedbacks.size() == 1);

        MyNotificationActivity notification = open(MyNotificationActivity.class);
        ((ToggleButton) notification.findViewById(R.id.sound_notification)).setChecked(false);
        assertFalse(BaseApplication.getInstance().getSharedImdataHelper().getSettingSound());
    }
}
