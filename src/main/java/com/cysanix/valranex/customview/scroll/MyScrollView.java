/*
 * A ScrollView that stops intercepting gestures that are mostly horizontal, so a child that
 * scrolls sideways keeps them. It adds up how far the finger has moved on each axis since the last
 * press and compares the two totals on every move.
 */
package com.cysanix.valranex.customview.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{

    /**
     * Total horizontal and vertical travel since the last ACTION_DOWN, plus the last point seen;
     * all four are reset on each press.
     */
    float xdistance;
    float ydistance;
    float xLast;
    float yLast;


    public MyScrollView(Context context)
    {
        super(context);

    }


    public MyScrollView(Context context, AttributeSet attrs,
                             int defStyle)
    {

        super(context, attrs, defStyle);
    }


    public MyScrollView(Context context, AttributeSet attrs)
    {

        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xLast = ev.getX();
                yLast = ev.getY();
                xdistance = ydistance = 0f;
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                // Absolute deltas are summed, so back-and-forth motion still counts: moves of
                // (+10,+2) then (-5,+3) give 15 against 5, and the event is left to the child.
                xdistance += Math.abs(curX - xLast);
                ydistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // 以横向滑动为主时不拦截事件
                if(xdistance > ydistance){
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
