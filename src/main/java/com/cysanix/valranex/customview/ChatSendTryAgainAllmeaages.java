/*
 * Shows a two-button chat-send prompt and forwards clicks to an IchatSendHintDailogBtn listener.
 * The constructor loads the layout and attaches one shared listener to both buttons; callers set
 * the texts and listener before showing. Either button logs the click, runs its callback if one is
 * set, and then dismisses the dialog.
 */
package com.cysanix.valranex.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysanix.valranex.R;

public class ChatSendTryAgainAllmeaages extends Dialog {
    private TextView mTvContent;
    private Button mBtnNegative, mBtnPositive;
    public ChatSendTryAgainAllmeaages(Context context) {
        super(context, R.style.ChatSendDialogStyle);
        setContentView(R.layout.dialog_tryagain_sendmessage);
        mTvContent = (TextView) findViewById(R.id.tv_send_msgcontent);
        mBtnNegative = (Button) findViewById(R.id.btn_send_cancel);
        mBtnPositive = (Button) findViewById(R.id.btn_send_positive);
        mBtnNegative.setOnClickListener(btnClickListener1);
        mBtnPositive.setOnClickListener(btnClickListener1);
    }

    public void setBtnNegaAndPositiveString(CharSequence negativeText, CharSequence positiveText) {
        mBtnNegative.setText(negativeText);
        mBtnPositive.setText(positiveText);
    }

    /**
     * Null or empty text is ignored, leaving the layout's default message.
     */
    public void setTvContent(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mTvContent.setText(text);
        }
    }

    /**
     * Initialized with the field declarations, before the constructor body runs, so both
     * setOnClickListener calls receive this object.
     */
    private View.OnClickListener btnClickListener1 = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                //取消按钮
                case R.id.btn_send_cancel:{
                    Log.i("hehe","初始化dialog/点击取消并退出按钮");
                    if (dialogclick != null){
                        dialogclick.ClickNegative();
                    }
                    dismiss();
                }
                break;

                //确定按钮
                case R.id.btn_send_positive:{
                    Log.i("hehe","初始化dialog点击确定按钮的时候");
                    if (dialogclick != null) {
                        dialogclick.ClickPositive();
                    }
                    dismiss();
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * May stay null; each click then only logs and dismisses.
     */
    IchatSendHintDailogBtn dialogclick;

    public interface  IchatSendHintDailogBtn{
        void ClickPositive();
        void ClickNegative();
    }
    public void setmyDialogClickListener(IchatSendHintDailogBtn dialogclick){
        Log.i("hehe","初始化dialog");
        this.dialogclick = dialogclick;
    }
}
