package com.cysanix.valranex.activity;

import android.view.inputmethod.InputMethodManager;

class PutPersonWordActivity$7 implements Runnable{
    final   PutPersonWordActivity   this$0;
    PutPersonWordActivity$7(  PutPersonWordActivity   activity)
    {
        this.this$0 = activity;
    }

    @Override
    public void run()
    {
        ((InputMethodManager)this.this$0.getSystemService("input_method")).toggleSoftInput(0, 2);
    }
}
