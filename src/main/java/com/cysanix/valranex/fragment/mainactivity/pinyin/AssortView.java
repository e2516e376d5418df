/*
 * A Button that paints 28 index labels evenly down its height and maps the touch Y to one of them.
 * selectIndex links the two: onTouchEvent sets it, onDraw paints that label blue, and -1 means
 * none is selected.
 */
package com.cysanix.valranex.fragment.mainactivity.pinyin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * The letter bar beside the contact list: touching or sliding over a letter tells the listener
 * which one, and lifting the finger tells it the touch ended.
 */
public class AssortView extends Button {

    public interface OnTouchAssortListener {
        void onTouchAssortListener(String s);

        void onTouchAssortUP();
    }

    private static final String[] ASSORT = {"?", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectIndex = -1;
    private OnTouchAssortListener onTouch;

    public AssortView(Context context) {
        super(context);
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Each label gets an equal slice, with its baseline at the bottom of that slice. With a
        // height of 560 the slice is 20, so "A" (index 2) sits on y = 60. Text size is 80% of the
        // slice or of the width, whichever is smaller.
        float interval = height / (float) ASSORT.length;
        paint.setTextSize(Math.min(interval * 0.8f, width * 0.8f));
        for (int i = 0; i < ASSORT.length; i++) {
            paint.setColor(i == selectIndex ? Color.BLUE : Color.DKGRAY);
            float x = width / 2f - paint.measureText(ASSORT[i]) / 2;
            float y = interval * (i + 1);
            canvas.drawText(ASSORT[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This uses the same mapping as the drawing: y = 65 on a 560-high view gives 3.25, cut to
        // 3, which is "B". The cast truncates toward zero, so a touch just above the top still
        // maps to index 0.
        int index = (int) (event.getY() / getHeight() * ASSORT.length);
        if (index >= 0 && index < ASSORT.length) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The listener hears only a change of letter, not every move over the same
                    // one.
                    if (selectIndex != index) {
                        selectIndex = index;
                        if (onTouch != null) {
                            onTouch.onTouchAssortListener(ASSORT[selectIndex]);
                        }
                    }
                    break;
                default:
                    selectIndex = -1;
                    if (onTouch != null) {
                        onTouch.onTouchAssortUP();
                    }
                    break;
            }
        } else {
            // Sliding off the bar clears the selection and reports an up, as lifting the finger
            // does.
            selectIndex = -1;
            if (onTouch != null) {
                onTouch.onTouchAssortUP();
            }
        }
        invalidate();
        // Every event is consumed so the following moves and the up keep coming here.
        return true;
    }
}
