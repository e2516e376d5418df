/*
 * Image helpers: a RenderScript blur applied to a quarter-size ARGB_8888 copy, a GIF signature
 * check on raw bytes, and a byte-array bitmap decoder; each returns null or false instead of
 * throwing.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class ImageUtil {

    static {
        Collections.synchronizedList(new ArrayList<>());
    }

    public static Bitmap blur(Bitmap bitImg, int blurRadius) {
        if (bitImg == null) {
            return null;
        }
        try {
            if (bitImg.getConfig() != Bitmap.Config.ARGB_8888) {
                bitImg = bitImg.copy(Bitmap.Config.ARGB_8888, true);
            }
            // Both sides shrink by four before blurring, so 400x300 becomes 100x75 and the
            // returned bitmap is smaller than the input; a side under 4 pixels becomes zero, and
            // the resulting exception ends in null.
            bitImg = Bitmap.createScaledBitmap(bitImg, bitImg.getWidth() / 4, bitImg.getHeight() / 4, false);
            Log.i("ImageUtil", "scale size:" + bitImg.getWidth() + "*" + bitImg.getHeight());
            // Uses the static renderScript field, which must be assigned before blur is called.
            Allocation input = Allocation.createFromBitmap(renderScript, bitImg);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blurScript.setInput(input);
            blurScript.setRadius(blurRadius);
            blurScript.forEach(output);
            output.copyTo(bitImg);
            renderScript.destroy();
            return bitImg;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RenderScript renderScript;


    public static boolean isGif(byte[] bytes) {
        // Requires at least four bytes but compares only the three-byte GIF signature.
        if (bytes == null || bytes.length < 4) {
            return false;
        }
        return (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F');
    }

    public static Bitmap decodeBitmap(byte[] bytes) {
        try {
            // A null array fails on its length and is caught, giving null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
