/*
 * A ViewPager subclass that adds no behaviour of its own: both constructors and the onMeasure
 * override pass their arguments straight to ViewPager, so it measures and pages exactly like its
 * parent.
 */
package com.cysanix.valranex.customview.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 广告的ViewPager
 */

public class PushAdViewPager extends ViewPager {


    public PushAdViewPager(Context context) {
        super(context);
    }

    public PushAdViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

}
