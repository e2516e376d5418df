package com.norrinix.loader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrinix.ad.SdkName;
import com.norrinix.loader.AdInfoBase;
import com.norrinix.loader.R;

/**
 * The mark in a corner of an ad that says it is an ad and which network it came from.
 */
public class AdSourceView extends LinearLayout {

    public TextView mTextView;

    public AdSourceView(Context context) {
        this(context, null);
    }

    public AdSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextSize(10);
        addView(mTextView);
    }

    /** Shows the network's name (or its own source text) and the ad mark. */
    public void inflate(AdInfoBase adInfo) {
        String source = adInfo == null ? null : adInfo.getAdSourceText();
        if (TextUtils.isEmpty(source) && adInfo != null) {
            source = SdkName.getSourceName(adInfo.getSdkName());
        }
        String flag = getContext().getString(R.string.reaper_ad_flag_text);
        mTextView.setText(TextUtils.isEmpty(source) ? flag : source + " " + flag);
    }
}
