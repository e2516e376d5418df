/*
 * Builds a full-width bottom popup in code, holding a text field and a send button.
 * showPopupWindow stores the callback and shows the popup at the bottom of the parent's window.
 * Pressing send trims the text and shows a toast if nothing is left. Otherwise it dismisses the
 * popup and passes the trimmed text to the callback.
 */
package com.cysanix.valranex.custompopwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

/**
 * 评论输入框的popupwindow，宽度全屏，从底部弹出: an input and a send button; a non-empty text
 * is handed to the callback and the popup closes.
 */
public class CommentPopupwindow {

    /** 发送按钮的回调接口 */
    public interface ISendCommt {
        void onClickSend(String content);
    }

    private final Context context;
    private final EditText mEditText;
    private final Button mSendBtn;
    private PopupWindow pop;
    private ISendCommt mCallback;

    public CommentPopupwindow(Context context) {
        this.context = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        mEditText = new EditText(context);
        // A zero width with weight 1 lets the field take all the width the button leaves.
        layout.addView(mEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSendBtn = new Button(context);
        mSendBtn.setText("发送");
        layout.addView(mSendBtn, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(CommentPopupwindow.this.context, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The popup closes before the callback runs, so the callback sees it already gone.
                if (pop != null) {
                    pop.dismiss();
                }
                if (mCallback != null) {
                    mCallback.onClickSend(content);
                }
            }
        });
        // The popup is focusable (last argument true) so that the field can take typing and bring
        // up the keyboard.
        pop = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup, enabled on the next
        // line, dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        // The window resizes with the soft keyboard, which keeps the input above it.
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void showPopupWindow(View parent, ISendCommt callback) {
        // Each show replaces the callback, so the latest caller receives the next send.
        mCallback = callback;
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        mEditText.requestFocus();
    }

    public void setHintTextContent(String hint) {
        mEditText.setHint(hint);
    }

    public void setGotBtnText(String text) {
        mSendBtn.setText(text);
    }
}
