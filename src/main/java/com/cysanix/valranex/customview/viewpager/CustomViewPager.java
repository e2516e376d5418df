/*
 * A ViewPager that claims every touch gesture in its area and turns short taps into a callback.
 * Because interception always returns true, its children never see touches. onTouchEvent records
 * the press point, keeps the parent from intercepting during the gesture, and on release either
 * reports a tap or lets ViewPager handle the swipe. Two optional listeners can be set: one is told
 * about every touch and every release, the other about taps.
 */
package com.cysanix.valranex.customview.viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    /**
     * Press point and latest point of the current gesture, compared on ACTION_UP.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
     OnSingleTouchListener onSingleTouchListener;
    private IontouchViewpager ontouchViewpager;


    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    /**
     * Always true, so every event is routed to this pager's onTouchEvent instead of to its
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public interface OnSingleTouchListener {
        public void onSingleTouch();
    }

    public interface IontouchViewpager {

        void ontoucheViewPagerMethod();

        void onUpviewpagerMethod();
    }

    public void onSingleTouch() {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Notified for every event, before the event type is checked.
        if (ontouchViewpager != null) {
            ontouchViewpager.ontoucheViewPagerMethod();
        }
        curP.x = evt.getX();
        curP.y = evt.getY();

        if (evt.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = evt.getX();
            downP.y = evt.getY();
            // 此句代码是为了通知父控件现在进行的是本控件的操作，不要对我的操作进行干扰
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (evt.getAction() == MotionEvent.ACTION_MOVE) {
            // 此句代码是为了通知父控件现在进行的是本控件的操作，不要对我的操作进行干扰
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (evt.getAction() == MotionEvent.ACTION_UP) {

            // Called on every release, whether or not it turns out to be a tap.
            if (ontouchViewpager != null) {
                ontouchViewpager.onUpviewpagerMethod();
            }
            // 在up时判断按下和松手的坐标是否为一个点或相距不超过20
            // 如果是，将执行点击事件，这是我自己写的点击事件，而不是onclick();
            if (downP.x == curP.x && downP.y == curP.y || (downP.x - curP.x <= 20 && downP.x - curP.x >= -20 &&
                    downP.y - curP.y <= 20 && downP.y - curP.y >= -20)) {
                // Reached when both axes differ by at most 20 pixels, inclusive: down at (100,50)
                // and up at (115,40) differ by 15 and 10, so this is a tap and the ACTION_UP is
                // not passed to ViewPager; an up at (130,50) differs by 30 and falls through to
                // super.
                onSingleTouch();
                return true;
            }

        }
        return super.onTouchEvent(evt);

    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }


    public void setViewPagerOntouche(IontouchViewpager ontoucheViewPager) {
        ontouchViewpager = ontoucheViewPager;
    }


}
