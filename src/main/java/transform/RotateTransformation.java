/*
 * Glide bitmap transformation that rotates each loaded image by a fixed number of degrees and
 * returns a new, filtered bitmap built from the whole source.
 */
package transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {

    public float rotationDegrees = 0f;

    public RotateTransformation(Context context, float rotationDegrees) {
        super();
        this.rotationDegrees = rotationDegrees;
    }

    public String getCacheKey() {
        // Distinct angles give distinct keys, so rotated results for 90f (key rotate90.0) and 180f
        // are cached apart.
        return "rotate" + rotationDegrees;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(CHARSET));
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        // outWidth, outHeight and the pool are not used; a 200x100 source rotated 90 degrees comes
        // back as 100x200.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(),
                toTransform.getHeight(), matrix, true);
    }

}
