/*
 * Drives the verification-code cooldown started by RegActivityCheckPhoneListener. Each tick writes
 * the remaining seconds from RegActivity.formatDuring into the countdown text, and the finish
 * swaps that text back for the get-code button.
 */
package com.cysanix.valranex.activity;

import android.os.CountDownTimer;
import android.view.View;

class RegActivityMyCountTask extends CountDownTimer {
    final RegActivity activity;
    public RegActivityMyCountTask(RegActivity regactivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        activity = regactivity;
    }

    @Override
    public void onFinish() {
        activity.mGetNumber.setVisibility(View.VISIBLE);
        activity.mEndTimeTextView.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String timeString = activity.formatDuring(millisUntilFinished);
        activity.mEndTimeTextView.setText(timeString);
    }
}
