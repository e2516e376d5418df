package com.valranex.imtengxunyun.activity;

import android.widget.AbsListView;

/**
 * Both callbacks are empty, so registering this listener changes nothing.
 */
class ChatNewActivity$7 implements AbsListView.OnScrollListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$7(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    @Override
    public void onScroll(final AbsListView absListView, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void onScrollStateChanged(final AbsListView view, final int n) {
    }
}
