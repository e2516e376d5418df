package com.valranex.imtengxunyun.activity;

import android.util.Log;
import android.view.View;

import com.cysanix.valranex.view.RefreshListView$OnRefreshListener;

class ChatNewActivity$3 implements RefreshListView$OnRefreshListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$3(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    /**
     * Loads more only when no load is running and mBMore allows it. mIsLoading set here blocks
     * overlapping pulls.
     */
    @Override
    public void onRefresh() {
        if (!this.chatActivity.mIsLoading && this.chatActivity.mBMore) {
            this.chatActivity.mPBLoadData.setVisibility(View.VISIBLE);
            this.chatActivity.mBNerverLoadMore = false;
            this.chatActivity.mIsLoading = true;
            final ChatNewActivity chatActivity = this.chatActivity;
            // Each pull asks for 20 more messages than the previous request.
            chatActivity.mLoadMsgNum += 20;
            Log.d(ChatNewActivity.TAG, "num:" + this.chatActivity.mLoadMsgNum);
            this.chatActivity.getMessage(this.chatActivity.mLoadMsgNum, null);
        }
        else {
            // When busy or nothing more is available, the header is still closed after 800 ms.
            this.chatActivity.handler.postDelayed((Runnable)new ChatNewActivity$3$1(this), 800L);
        }
    }
}
