/*
 * Stand-in for yzq zxinglibrary's ViewfinderView (not served): dims the preview outside a centred
 * square scan frame and draws the frame corners and a scan line in the configured colours.
 */
package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.camera.CameraManager;

public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ZxingConfig config;
    private CameraManager cameraManager;
    private int scanLineTop;

    public ViewfinderView(Context context) {
        super(context);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZxingConfig(ZxingConfig config) {
        this.config = config;
        invalidate();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void drawViewfinder() {
        invalidate();
    }

    private int color(int resId, int fallback) {
        return resId != 0 ? ContextCompat.getColor(getContext(), resId) : fallback;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        // The scan frame here is three fifths of the view's shorter side, worked out from the view
        // size alone; the library's viewfinder takes its frame from the camera manager's framing
        // rectangle.
        int side = Math.min(width, height) * 3 / 5;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        int frameColor = color(config != null ? config.getFrameLineColor() : 0, Color.WHITE);
        int cornerColor = color(config != null ? config.getReactColor() : 0, Color.GREEN);
        int lineColor = color(config != null ? config.getScanLineColor() : 0, Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(cornerColor);
        int c = side / 10, t = 8;
        canvas.drawRect(frame.left, frame.top, frame.left + c, frame.top + t, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + t, frame.top + c, paint);
        canvas.drawRect(frame.right - c, frame.top, frame.right, frame.top + t, paint);
        canvas.drawRect(frame.right - t, frame.top, frame.right, frame.top + c, paint);
        canvas.drawRect(frame.left, frame.bottom - t, frame.left + c, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - c, frame.left + t, frame.bottom, paint);
        canvas.drawRect(frame.right - c, frame.bottom - t, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - t, frame.bottom - c, frame.right, frame.bottom, paint);

        if (cameraManager != null && cameraManager.isOpen()) {
            scanLineTop = scanLineTop < frame.top || scanLineTop > frame.bottom - 4 ? frame.top : scanLineTop + 8;
            paint.setColor(lineColor);
            canvas.drawRect(frame.left + 4, scanLineTop, frame.right - 4, scanLineTop + 4, paint);
            postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
