package com.valranex.imtengxunyun.activity;

import android.media.MediaPlayer;

class ChatNewActivity$24 implements MediaPlayer.OnCompletionListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$24(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    /**
     * Rewinds when playback ends, so the next start() plays the clip from the beginning.
     */
    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
