/*
 * Draws an ImageView clipped to a rectangle with rounded corners and, once a positive ratio is
 * set, derives its measured height from its measured width.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ad picture with rounded corners whose height follows its width by the picture's ratio.
 */
public class HorizonRoundCornImageView extends ImageView {

    /**
     * Converted to pixels on each draw by screen density; at density 3 this is 12 px.
     */
    private static final float CORNER_DP = 4f;

    private float mHeightWidthRate;
    private final Path mClip = new Path();

    public HorizonRoundCornImageView(Context context) {
        super(context);
    }

    public HorizonRoundCornImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height over width of the picture; 0 or an invalid value keeps the layout's height. */
    public void setHeightWidthRate(float heightWidthRate) {
        mHeightWidthRate = heightWidthRate;
        // Requests a new layout so onMeasure applies the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a width of 1000 with rate 0.5625 gives a height of 562; NaN fails the > 0 test,
        // so it also keeps the layout's height.
        if (mHeightWidthRate > 0 && !Float.isInfinite(mHeightWidthRate)) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * mHeightWidthRate));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = CORNER_DP * getResources().getDisplayMetrics().density;
        mClip.reset();
        // The clip path is rebuilt on every draw from the current size, so it follows size
        // changes.
        mClip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
