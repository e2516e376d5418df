/*
 * Turns a raw GIF resource into a frame animation: GifHelper reads the stream, every decoded frame
 * is added as a BitmapDrawable with its per-frame delay, and bounds are then taken from the first
 * image. With zero frames nothing is added and no bounds are set.
 */
package com.cysanix.valranex.customview.chatview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawalbe extends AnimationDrawable {

    public GifDrawalbe(Context context, int resId) {
        GifHelper gifHelper = new GifHelper();
        gifHelper.read(context.getResources().openRawResource(resId));
        if (gifHelper.getFrameCount() > 0) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(null, gifHelper.getImage());
            this.addFrame(bitmapDrawable, gifHelper.getDelay(0));
            for (int i = 1; i < gifHelper.getFrameCount(); i++) {
                BitmapDrawable nextBitmapDrawable = new BitmapDrawable(null, gifHelper.nextBitmap());
                this.addFrame(nextBitmapDrawable, gifHelper.getDelay(i));
            }
            // Each side is halved before Util.dip2px, so a 40x40 image passes 20 for both.
            this.setBounds(0, 0, Util.dip2px(context, gifHelper.getImage().getWidth() / 2), Util.dip2px(context, gifHelper.getImage().getHeight() / 2));
            bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
            invalidateSelf();
        }
    }
}
