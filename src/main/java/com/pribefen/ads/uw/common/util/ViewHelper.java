/*
 * Small view helpers for inflating, detaching, setting text and building full-size layout params.
 */
package com.pribefen.ads.uw.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHelper {

    public static View inflate(Context context, int layout) {
        // With a null root, the inflated view gets no layout params from its XML root, so the
        // caller has to supply them when adding it.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public static void removeParent(View view) {
        // Detaching lets the view be added to a new parent. A view with no parent, or with a
        // parent that is not a ViewGroup, is left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Sets the text; an empty text hides the view.
     */
    public static void setTextView(TextView view, String text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        // Null text counts as empty too, so it also hides the view.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static ViewGroup.LayoutParams getMatchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
