/*
 * Decodes the raw resource stream with RGB_565 options and closes the stream whether decoding
 * succeeds or throws.
 */
package com.cysanix.valranex.imgtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a drawable resource as a bitmap in RGB_565, the same way MainFragmentOne.readBitMap does.
 */
public class ControlImageMethod {

    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel, so a 100 × 100 picture needs 20,000 bytes instead of
        // the 40,000 that ARGB_8888 would use.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                // A failure to close is ignored, so it cannot replace the decoded bitmap or a
                // decoding error.
                is.close();
            } catch (IOException e) {
            }
        }
    }
}
