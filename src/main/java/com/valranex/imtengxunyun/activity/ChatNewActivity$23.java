package com.valranex.imtengxunyun.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatNewActivity$23 implements View.OnTouchListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$23(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    /**
     * Action 2 is ACTION_MOVE. Returning true swallows drags on the view, while other events pass
     * through.
     */
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // consume move events only
        return motionEvent.getAction() == 2;
    }
}
