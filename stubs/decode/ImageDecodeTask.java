/*
 * Stand-in for yzq zxinglibrary's DecodeImgThread (not served), under the name the scan screens
 * use: reads the image file at a path, scaled down to at most 800 px a side, and decodes a QR or
 * bar code in it with the served zxing core reader.
 */
package decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ImageDecodeTask implements Runnable {

    private static final int MAX_SIDE = 800;

    private final String imgPath;
    private final ImageDecodeListener listener;

    public ImageDecodeTask(String imgPath, ImageDecodeListener listener) {
        this.imgPath = imgPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        Bitmap bitmap = imgPath == null ? null : load(imgPath);
        String text = bitmap == null ? null : decode(bitmap);
        if (text != null) {
            listener.onDecodeSuccess(text);
        } else {
            listener.onDecodeFailed();
        }
    }

    private static Bitmap load(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
