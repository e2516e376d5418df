/*
 * Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode, not served): a scan view that
 * reports to its Delegate. The camera is a device and gives no frames here; decodeQRCode reads a
 * picture file and decodes it with the served zxing core reader, off the main thread, and hands
 * the text (null when none is found) to the delegate on the main thread.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate mDelegate;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void decodeQRCode(final String picturePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(picturePath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDelegate != null) {
                            mDelegate.onScanQRCodeSuccess(text);
                        }
                    }
                });
            }
        }, "qrcode-decode").start();
    }

    private static String decode(String picturePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        int sample = 1;
        while (options.outWidth / sample > 800 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
