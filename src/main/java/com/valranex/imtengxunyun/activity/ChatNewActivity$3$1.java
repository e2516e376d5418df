package com.valranex.imtengxunyun.activity;

class ChatNewActivity$3$1 implements Runnable
{
    final ChatNewActivity$3 refreshListener;
    
    ChatNewActivity$3$1(final ChatNewActivity$3 refreshListener) {
        this.refreshListener = refreshListener;
    }
    
    /**
     * Closes the pull-to-refresh header; ChatNewActivity$3 runs this after a delay when no load
     * starts.
     */
    @Override
    public void run() {
        this.refreshListener.chatActivity.mLVChatItems.onRefreshComplete(false);
    }
}
