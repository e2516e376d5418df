/*
 * Shows one picture through a matrix made of two parts: baseMatrix fits and centres the drawable
 * in the view, suppMatrix holds the user's zoom and pan, and applyMatrix sets their product as the
 * image matrix. A new drawable resets the zoom and refits; a size change refits but keeps the
 * zoom. Pinches scale suppMatrix within 1x to 4x about the fingers, and one finger pans it only
 * while zoomed past 1x.
 */
package com.cysanix.valranex.photo.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for one big picture: it fits the picture into the view, zooms with two fingers
 * (1x to 4x) and drags the zoomed picture with one.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the zoom stays in 1..4: at scale 3 a factor of 2 becomes
                // 4/3, at scale 1.2 a factor of 0.5 becomes 1/1.2.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1f) {
                    factor = 1f / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /** The zoom over the fitted picture, 1 when not zoomed. */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // suppMatrix only gets uniform scales and translations, so its x scale is the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix == null) {
            // Called from the super constructor before the fields exist; onSizeChanged fits it later.
            return;
        }
        // A new picture starts unzoomed before it is fitted.
        suppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0
                && d.getIntrinsicHeight() > 0) {
            // The smaller ratio keeps the whole picture inside: 1000x500 in a 500x500 view gets
            // 0.5, is drawn 500x250 and shifted down by 125.
            float scale = Math.min(getWidth() / (float) d.getIntrinsicWidth(),
                    getHeight() / (float) d.getIntrinsicHeight());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // suppMatrix is applied after the fit, so pinch focus points and drags work in view
        // pixels.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastX and lastY are updated on every move, so each drag step is the delta from
                // the previous event.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && getScale() > 1f) {
                    suppMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
