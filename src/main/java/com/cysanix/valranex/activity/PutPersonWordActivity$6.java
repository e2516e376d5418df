package com.cysanix.valranex.activity;

import android.view.MotionEvent;
import android.view.View;

 class PutPersonWordActivity$6 implements View.OnTouchListener {
     final /* synthetic */ PutPersonWordActivity   this$0;
     PutPersonWordActivity$6(  PutPersonWordActivity   activity)
    {
        this.this$0 = activity;
    }

    // Consumes move events (action 2) so the view cannot be scrolled
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Only moves are consumed; taps and other actions still reach the view.
        return event.getAction() == 2;
    }
}
