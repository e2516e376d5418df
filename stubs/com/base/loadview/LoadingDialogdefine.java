/*
 * Stand-in for the loadview library's LoadingDialogdefine (not served): a small dialog with a
 * spinning progress indicator, whose backdrop colour can be set.
 */
package com.base.loadview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingDialogdefine extends Dialog {

    private final FrameLayout content;

    public LoadingDialogdefine(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new FrameLayout(context);
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setCanCancel(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setBackGroudResource(int resId) {
        content.setBackgroundResource(resId);
    }

    public void setBackGroudColor(int color) {
        content.setBackgroundColor(color);
    }

    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
