package com.valranex.imtengxunyun.activity;

import android.media.MediaPlayer;

class ChatNewActivity$5$1 implements MediaPlayer.OnCompletionListener
{
    final ChatNewActivity$5 touchListener;
    
    ChatNewActivity$5$1(final ChatNewActivity$5 touchListener) {
        this.touchListener = touchListener;
    }
    
    /**
     * When the start beep ends, releases the player and clears the field so the touch handler
     * makes a new one. Exceptions are ignored.
     */
    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        try {
            this.touchListener.chatActivity.mpSound.release();
            this.touchListener.chatActivity.mpSound = null;
        }
        catch (Exception ex) {}
    }
}
