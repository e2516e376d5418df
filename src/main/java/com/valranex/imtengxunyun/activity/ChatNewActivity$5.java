package com.valranex.imtengxunyun.activity;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysanix.valranex.R;

/**
 * Press-and-hold voice button. Down plays a beep and starts recording, move tracks the finger
 * against the delete target, and up stops recording.
 */
class ChatNewActivity$5 implements View.OnTouchListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$5(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN.
            case 0: {
                this.chatActivity.mVoiceDeleteRelayout.setVisibility(View.VISIBLE);
                // Any earlier beep player is released first, so only one is held at a time.
                if (this.chatActivity.mpSound != null) {
                    this.chatActivity.mpSound.release();
                }
                this.chatActivity.mpSound = MediaPlayer.create(this.chatActivity, R.raw.voice_start);
                this.chatActivity.mpSound.setOnCompletionListener(new ChatNewActivity$5$1(this));
                this.chatActivity.mpSound.setOnErrorListener(new ChatNewActivity$5$2(this));
                this.chatActivity.mpSound.start();
                this.chatActivity.mBtnSendVoice.setImageResource(R.drawable.img_chat_voice_speaking0);
                // Stops any voice message playing before recording starts.
                this.chatActivity.adapter.stopCurrentPttMedia();
                this.chatActivity.startRecording();
                // Stores the screen positions of the send button and delete target; move and up
                // compare raw touch coordinates with them.
                this.chatActivity.initViewLoacation(this.chatActivity.mBtnSendVoice, this.chatActivity.mSendCoordBean);
                this.chatActivity.initViewLoacation(this.chatActivity.mVoicedeletedown, this.chatActivity.mDelecteCoordBean);
                // Keeps the delete target's starting size so it can be restored after growing.
                this.chatActivity.params = (RelativeLayout.LayoutParams)this.chatActivity.mVoiceDeleteRelayout.getLayoutParams();
                this.chatActivity.startWidth = this.chatActivity.params.width;
                this.chatActivity.startHeight = this.chatActivity.params.height;
                // gap between the edges of the send button and the delete target
                this.chatActivity.lagedistance = this.chatActivity.getDistance(this.chatActivity.mSendCoordBean.getX(), this.chatActivity.mSendCoordBean.getY(), this.chatActivity.mDelecteCoordBean.getX(), this.chatActivity.mDelecteCoordBean.getY()) - this.chatActivity.mSendCoordBean.getWidth() / 2 - this.chatActivity.mDelecteCoordBean.getWidth() / 2;
                break;
            }
            // Action 2 is ACTION_MOVE.
            case 2: {
                this.chatActivity.nowX = (int)motionEvent.getRawX();
                this.chatActivity.nowY = (int)motionEvent.getRawY();
                final int distance = this.chatActivity.getDistance(this.chatActivity.nowX, this.chatActivity.nowY, this.chatActivity.mDelecteCoordBean.getX(), this.chatActivity.mDelecteCoordBean.getY());
                // Growth zone: right of the send button, but farther from the target centre than
                // half its width plus MORE_LONG.
                if (this.chatActivity.nowX > this.chatActivity.mSendCoordBean.getRight() && distance > this.chatActivity.mDelecteCoordBean.getWidth() / 2 + this.chatActivity.MORE_LONG) {
                    // grow the delete target as the finger approaches it
                    final int n = distance - this.chatActivity.MORE_LONG - this.chatActivity.startWidth / 2;
                    // Growth = MORE_LONG * (1 - n / lagedistance), using integer division;
                    // lagedistance must not be zero. For example, MORE_LONG 40, lagedistance 200
                    // and n 100 give 40 - 20 = 20 px.
                    final int n2 = this.chatActivity.MORE_LONG - n * this.chatActivity.MORE_LONG / this.chatActivity.lagedistance;
                    // True only when n2 >= 0, so the target never shrinks below its starting size.
                    if (this.chatActivity.startWidth + n2 >= this.chatActivity.startWidth) {
                        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.chatActivity.mVoiceDeleteRelayout.getLayoutParams();
                        layoutParams.width = this.chatActivity.startWidth + n2;
                        layoutParams.height = this.chatActivity.startHeight + n2;
                        this.chatActivity.mVoiceDeleteRelayout.setLayoutParams(layoutParams);
                    }
                    this.chatActivity.issendttp = false;
                    this.chatActivity.setSelectedDelecteVoiceimg(false);
                    break;
                }
                // The hit box reaches MORE_LONG beyond the target's left and bottom edges. Inside
                // it, issendttp becomes true.
                if (this.chatActivity.nowX >= this.chatActivity.mDelecteCoordBean.getLeft() - this.chatActivity.MORE_LONG && this.chatActivity.nowX <= this.chatActivity.mDelecteCoordBean.getRight() && this.chatActivity.nowY <= this.chatActivity.mDelecteCoordBean.getBottom() + this.chatActivity.MORE_LONG && this.chatActivity.nowY >= this.chatActivity.mDelecteCoordBean.getTop()) {
                    this.chatActivity.setSelectedDelecteVoiceimg(true);
                    this.chatActivity.issendttp = true;
                    break;
                }
                // Back over the send button: deselect the target and restore its starting size.
                if (this.chatActivity.nowX >= this.chatActivity.mSendCoordBean.getLeft() && this.chatActivity.nowX <= this.chatActivity.mSendCoordBean.getRight() && this.chatActivity.nowY <= this.chatActivity.mSendCoordBean.getBottom() && this.chatActivity.nowY >= this.chatActivity.mSendCoordBean.getTop()) {
                    this.chatActivity.setSelectedDelecteVoiceimg(false);
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.chatActivity.mVoiceDeleteRelayout.getLayoutParams();
                    layoutParams.width = this.chatActivity.startWidth;
                    layoutParams.height = this.chatActivity.startHeight;
                    this.chatActivity.mVoiceDeleteRelayout.setLayoutParams(layoutParams);
                    this.chatActivity.issendttp = false;
                    break;
                }
                break;
            }
            // Action 1 is ACTION_UP; ACTION_CANCEL is not handled here.
            case 1: {
                if (this.chatActivity.mpSound != null) {
                    this.chatActivity.mpSound.stop();
                    this.chatActivity.mpSound.release();
                    this.chatActivity.mpSound = null;
                }
                this.chatActivity.mBtnSendVoice.setImageResource(R.drawable.img_dialog_voice_btn);
                Log.d(ChatNewActivity.TAG, "stop record");
                if (this.chatActivity.issendttp) {
                    this.chatActivity.setSelectedDelecteVoiceimg(false);
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.chatActivity.mVoiceDeleteRelayout.getLayoutParams();
                    layoutParams.width = this.chatActivity.startWidth;
                    layoutParams.height = this.chatActivity.startHeight;
                    this.chatActivity.mVoiceDeleteRelayout.setLayoutParams(layoutParams);
                }
                // Uses nowX/nowY from the last move event, not the up event's own position.
                if (this.chatActivity.nowX < this.chatActivity.mDelecteCoordBean.getLeft() - this.chatActivity.MORE_LONG || this.chatActivity.nowX > this.chatActivity.mDelecteCoordBean.getRight() || this.chatActivity.nowY > this.chatActivity.mDelecteCoordBean.getBottom() + this.chatActivity.MORE_LONG || this.chatActivity.nowY < this.chatActivity.mDelecteCoordBean.getTop()) {
                    this.chatActivity.setSelectedDelecteVoiceimg(false);
                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.chatActivity.mVoiceDeleteRelayout.getLayoutParams();
                    layoutParams.width = this.chatActivity.startWidth;
                    layoutParams.height = this.chatActivity.startHeight;
                    this.chatActivity.mVoiceDeleteRelayout.setLayoutParams(layoutParams);
                    this.chatActivity.issendttp = false;
                }
                this.chatActivity.mVoiceDeleteRelayout.setVisibility(View.INVISIBLE);
                // The send is posted only when stopRecording reports success; otherwise issendttp
                // is cleared.
                if (!this.chatActivity.stopRecording()) {
                    Log.d(ChatNewActivity.TAG, "recording ret false");
                    this.chatActivity.issendttp = false;
                    break;
                }
                this.chatActivity.handler.postDelayed((Runnable)new ChatNewActivity$5$3(this), 500L);
                break;
            }
        }
        // Consumes every event so the button keeps receiving move and up.
        return true;
    }
}
