/*
 * Blurs bitmaps with the RenderScript intrinsic blur and can show the result in an ImageView. The
 * blur runs on a pool thread and the view update on the main thread.
 */
package com.pribefen.ads.uw.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.net.ThreadPoolManager;

public class ImageUtils {

    /**
     * Blurred copy of the bitmap (radius 1..25; the image is first shrunk by 4 when downscale is
     * set), or the input when blurring is not possible.
     */
    public static Bitmap rsBlur(Context context, boolean downscale, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        RenderScript rs = null;
        try {
            // With downscale, 1080x1920 becomes 270x480, and a 3x2 image becomes 1x1 because of
            // the minimum of one pixel. Without downscale, a mutable ARGB_8888 copy is blurred, so
            // the caller's bitmap keeps its pixels.
            Bitmap input = downscale
                    ? Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4), Math.max(1, source.getHeight() / 4), false)
                    : source.copy(Bitmap.Config.ARGB_8888, true);
            rs = RenderScript.create(context);
            Allocation in = Allocation.createFromBitmap(rs, input);
            Allocation out = Allocation.createTyped(rs, in.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // The intrinsic accepts radii only up to 25, so values are clamped: 0 becomes 1 and 40
            // becomes 25.
            blur.setRadius(Math.max(1, Math.min(25, radius)));
            blur.setInput(in);
            blur.forEach(out);
            // The blurred pixels overwrite the working bitmap, which is the one returned.
            out.copyTo(input);
            return input;
        } catch (Throwable t) {
            // Any failure, such as RenderScript being unavailable, returns the unblurred source
            // rather than null.
            return source;
        } finally {
            if (rs != null) {
                // The RenderScript context is released on success and on failure alike.
                rs.destroy();
            }
        }
    }

    /**
     * Shows a blurred copy of the drawable in the view, blurred off the main thread.
     */
    public static void setBlurImage(ImageView view, Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable) || view == null) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Context context = view.getContext();
        // The blur uses downscaling and the largest radius, so the view receives the smaller
        // blurred bitmap. The view and its context are held strongly until the task finishes.
        ThreadPoolManager.getInstance().addTask(() -> {
            Bitmap blurred = rsBlur(context, true, bitmap, 25);
            DeviceUtil.postUI(() -> view.setImageBitmap(blurred));
        });
    }
}
