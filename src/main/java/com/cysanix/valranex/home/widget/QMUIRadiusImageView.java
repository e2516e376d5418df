/*
 * On each draw, a rounded rectangle the size of the view is built and the canvas is clipped to it.
 * The image view then draws inside the clip, and the canvas is restored, so later drawing on the
 * same canvas is not clipped.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to rounded corners (avatars and feed pictures).
 */
public class QMUIRadiusImageView extends AppCompatImageView {

    /**
     * Reused on every draw rather than allocated per frame, so it is reset before each use.
     */
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public float cornerRadius;

    public QMUIRadiusImageView(Context context) {
        this(context, null);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is 4 dp in pixels; at a density of 3.0 this gives 12 px.
        cornerRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
