/*
 * Tints the picture grey while a finger is on it and otherwise behaves as a plain ImageView.
 */
package com.cysanix.valranex.ninegridlayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A picture of a status row that darkens while it is pressed.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only clickable images darken, so a picture without a tap action shows no press.
                if (isClickable()) {
                    setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            // Cancel clears too, so the tint does not stick when a parent takes over the gesture,
            // such as a scrolling list.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        // Passing every event on to ImageView keeps the normal click handling.
        return super.onTouchEvent(event);
    }
}
