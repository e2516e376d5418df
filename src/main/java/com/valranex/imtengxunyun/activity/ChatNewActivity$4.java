package com.valranex.imtengxunyun.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ChatNewActivity$4 implements TextWatcher
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$4(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    /**
     * Non-empty text shows the send button instead of the plus button. Empty text restores plus
     * and voice. The non-empty branch leaves the voice button as it was.
     */
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        if (!TextUtils.isEmpty(charSequence)) {
            this.chatActivity.mBtnSendMsg.setVisibility(View.VISIBLE);
            this.chatActivity.mImgBtnMedioPlus.setVisibility(View.GONE);
        }
        else {
            this.chatActivity.mBtnVoice.setVisibility(View.VISIBLE);
            this.chatActivity.mBtnSendMsg.setVisibility(View.GONE);
            this.chatActivity.mImgBtnMedioPlus.setVisibility(View.VISIBLE);
        }
    }
}
