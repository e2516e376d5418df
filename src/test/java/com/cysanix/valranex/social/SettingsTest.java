/*
 * Drives the settings screen reached from the personal center tab through two flows. The first
 * sends feedback and checks the local server holds exactly one, switches the message sound off and
 * reads the stored setting, then opens the QR card and waits for its bitmap. The second confirms
 * one privacy choice, cancels a later one, and checks that the first is still selected when the
 * screen opens again. Each step waits through top or until, because clicks start screens and
 * requests that finish later.
 */
package com.cysanix.valranex.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.MyNotificationActivity;
import com.cysanix.valranex.activity.MyQuickMarkActivity;
import com.cysanix.valranex.activity.PermissionWhoSeeActivity;
import com.cysanix.valranex.activity.SettingActivity;
import com.cysanix.valranex.activity.SuggestionAndFeedBackActivity;
import com.cysanix.valranex.common.base.BaseApplication;

import org.junit.Test;

import server.SocialRoutes;

/**
 * Job 24: the old settings from the personal center; feedback is sent, the message sound is
 * switched off, the QR card shows.
 */
public class SettingsTest extends SocialTestBase {

    @Test
    public void feedbackIsSentAndSoundSwitchedOff() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting);
        top(SettingActivity.class);
        phone.click(R.id.setting_feedback);
        top(SuggestionAndFeedBackActivity.class);
        phone.type(R.id.feedback_content, "希望增加夜间模式");
        phone.click(R.id.feedback_tijiao);
        until(() -> SocialRoutes.feedbacks.size() == 1);

        // Sending is expected to finish the feedback screen; top waits until SettingActivity is
        // back on top.
        top(SettingActivity.class);
        phone.click(R.id.setting_notification);
        ((ToggleButton) top(MyNotificationActivity.class).findViewById(R.id.sound_notification)).setChecked(false);
        // The toggle is set directly, not clicked, and the check runs at once, so it relies on the
        // screen's change listener storing the setting synchronously.
        assertFalse(BaseApplication.getInstance().getSharedImdataHelper().getSettingSound());

        // The notification screen is finished by hand; the settle inside the next top pops it and
        // resumes SettingActivity.
        phone.top().finish();
        top(SettingActivity.class);
        phone.click(R.id.setting_quickmark);
        // the user's QR code (white around its squares) replaces the placeholder
        ImageView code = (ImageView) top(MyQuickMarkActivity.class).findViewById(R.id.image_myquickmark);
        // The instanceof check comes first, so the cast and getPixel run only on a bitmap
        // drawable.
        until(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getPixel(0, 0) == Color.WHITE);
    }

    /** 谁可以看: a choice confirmed stays when a later one is cancelled. */
    @Test
    public void cancelledPrivacyChoiceKeepsTheConfirmedOne() throws Exception {
        signIn(XIAOMING);
        phone.click(R.id.radio_layout5);
        phone.click(R.id.setting);
        top(SettingActivity.class);
        phone.click(R.id.setting_permission);
        top(PermissionWhoSeeActivity.class);
        phone.click(R.id.radiobtn_2);
        phone.click(R.id.activity_pws_sure);
        top(SettingActivity.class);
        phone.click(R.id.setting_permission);
        top(PermissionWhoSeeActivity.class);
        phone.click(R.id.radiobtn_3);
        // Cancel must close the screen without keeping radiobtn_3.
        phone.click(R.id.activity_pws_cancel);
        top(SettingActivity.class);
        phone.click(R.id.setting_permission);
        // The reopened screen must show radiobtn_2, the one confirmed with sure, not radiobtn_3,
        // which was only tapped before cancel.
        assertTrue(((RadioButton) top(PermissionWhoSeeActivity.class).findViewById(R.id.radiobtn_2)).isChecked());
    }
}
