package com.valranex.imtengxunyun.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cysanix.valranex.R;

class ChatNewActivity$6 implements View.OnTouchListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$6(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    /**
     * Switches the bar to text input: hides the voice, media and emoji panels and resets their
     * icons. Returns false so the view still handles the touch.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        this.chatActivity.hideMsgIputKeyboard();
        this.chatActivity.mImgBtnVoiceArrow.setVisibility(View.GONE);
        this.chatActivity.mRLVoice.setVisibility(View.GONE);
        this.chatActivity.mLLMedia.setVisibility(View.GONE);
        this.chatActivity.mETMsgInput.setVisibility(View.VISIBLE);
        this.chatActivity.mChat_emoji_mFaceLasyout.setVisibility(View.GONE);
        this.chatActivity.mImgBtnEmoji.setImageResource(R.drawable.biaoqing);
        this.chatActivity.mBtnVoice.setImageResource(R.drawable.img_chat_voice_normal);
        return false;
    }
}
