/*
 * A modal loading dialog built in code: a spinner over a line of white text in a rounded,
 * translucent dark box. Its window background is cleared so that only the box shows. The dialog
 * stays cancelable with back, but a touch outside does not close it.
 */
package com.cysanix.valranex.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's loading dialog: a spinner with a short text over the screen; back cancels it, a touch
 * outside does not. The app also names it LoadingDialog2 and WaitDialog.
 */
public class LoadingDialog extends Dialog {
    public static final String DEFAULT_TEXT = "加载中...";

    public LoadingDialog(Context context) {
        this(context, DEFAULT_TEXT);
    }

    public LoadingDialog(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 16dp of padding; the label takes half of it above itself.
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, which is partly transparent black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        // A null text falls back to DEFAULT_TEXT.
        label.setText(text == null ? DEFAULT_TEXT : text);
        label.setTextColor(Color.WHITE);
        label.setPadding(0, pad / 2, 0, 0);
        box.addView(label);
        setContentView(box);
        setCanceledOnTouchOutside(false);
        // The window can be null, so it is checked before clearing the default dialog background.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
