/*
 * Builds its layout in code, a full-screen SurfaceView with a hint at the bottom, and opens the
 * camera only once the surface exists. Each preview frame goes to onPreviewFrame, which decodes
 * the whole frame with zxing's QRCodeReader; the first hit sets mDone, returns the text and
 * finishes. The camera is released on pause or when the surface goes, whichever comes first.
 */
package com.tengsen.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫一扫: the camera preview, each frame read for a QR code (zxing); the first code found is shown
 * and handed back as the "result" extra. Without a camera the screen says so.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private TextView mHint;
    /**
     * Set on the first decoded code so frames already queued after it are ignored and the result
     * is sent once.
     */
    private boolean mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview);
        mHint = new TextView(this);
        mHint.setTextColor(Color.WHITE);
        mHint.setGravity(Gravity.CENTER);
        mHint.setText("将二维码放入框内，即可自动扫描");
        root.addView(mHint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open with no argument opens the first back-facing camera and returns null
            // when there is none; the count check and the catch cover a device without a camera or
            // one already in use.
            mCamera = Camera.getNumberOfCameras() > 0 ? Camera.open() : null;
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            mHint.setText("未检测到摄像头");
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // After a failed setup mCamera is still held and is released later by releaseCamera.
            mHint.setText("无法打开摄像头");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping so no frame reaches onPreviewFrame for a
            // camera being released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulling makes the second call, from onPause then surfaceDestroyed or the other way
            // round, do nothing.
            mCamera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mDone || data == null) {
            return;
        }
        // The frame's width and height come from the camera's current preview size, the size of
        // the NV21 buffer just delivered.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            mDone = true;
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }

    /** The text of the QR code in an NV21 frame, or null when there is none. */
    static String decode(byte[] nv21, int width, int height) {
        try {
            // The crop is the whole frame, from (0, 0) over the full width and height, and false
            // keeps it unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0,
                    width, height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
