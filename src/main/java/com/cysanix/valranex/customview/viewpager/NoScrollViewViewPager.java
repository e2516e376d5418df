/*
 * A ViewPager whose swiping can be switched on and off. While the flag is false it neither
 * intercepts nor consumes touches, so events stay with its children or go back to its parent. The
 * flag starts false.
 */
package com.cysanix.valranex.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的ViewPager
 */

public class NoScrollViewViewPager extends ViewPager {


    public NoScrollViewViewPager(Context context) {
        super(context);
    }

    public NoScrollViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // true:scroll ， false：not scroll
    private boolean  scrollflag = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollflag){
            return  false;
        }else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the gesture, so later events of that
        // gesture are not delivered to it.
        if (!scrollflag){
            return  false;
        }else{
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setScrollflag(boolean flag){
        scrollflag = flag;
    }
}
