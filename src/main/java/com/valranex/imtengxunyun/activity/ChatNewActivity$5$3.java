package com.valranex.imtengxunyun.activity;

import com.tencent.TIMElemType;

class ChatNewActivity$5$3 implements Runnable
{
    final ChatNewActivity$5 touchListener;
    
    ChatNewActivity$5$3(final ChatNewActivity$5 touchListener) {
        this.touchListener = touchListener;
    }
    
    /**
     * Sends the recorded file as a Sound message; the touch handler posts this 500 ms after
     * recording stops.
     */
    @Override
    public void run() {
        this.touchListener.chatActivity.sendFile(this.touchListener.chatActivity.mPttFile.getAbsolutePath(), TIMElemType.Sound);
    }
}
