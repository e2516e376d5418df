package com.valranex.imtengxunyun.activity;

import android.media.MediaPlayer;

class ChatNewActivity$5$2 implements MediaPlayer.OnErrorListener
{
    final ChatNewActivity$5 touchListener;
    
    ChatNewActivity$5$2(final ChatNewActivity$5 touchListener) {
        this.touchListener = touchListener;
    }
    
    /**
     * On a playback error, frees the player and clears the field. Returning false lets MediaPlayer
     * also call the completion listener.
     */
    @Override
    public boolean onError(final MediaPlayer mediaPlayer, final int n, final int n2) {
        try {
            mediaPlayer.release();
            this.touchListener.chatActivity.mpSound = null;
        }
        catch (Exception ex) {}
        return false;
    }
}
