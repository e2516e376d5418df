/*
 * Makes a TextView treat a touch as handled only when it lands on a ClickableSpan, so taps on
 * plain text pass on to parent views. onTouchEvent clears linkHit and then calls the superclass,
 * which runs the movement method. The nested LocalLinkMovementMethod maps the touch to a text
 * offset and sets linkHit when a span lies there. While dontConsumeNonUrlClicks is true, which is
 * its starting value, onTouchEvent returns linkHit instead of the superclass result. The movement
 * method is kept as one lazily created shared instance.
 */
package com.cysanix.valranex.customview.otherview;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView (setOnClickLister()) 拦截事件优化
 */
public class TextViewFixTouchConsume extends TextView {
    /**
     * Written by LocalLinkMovementMethod during super.onTouchEvent and read right after it in the
     * same call.
     */
    boolean linkHit;
    boolean dontConsumeNonUrlClicks = true;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasFocusable() {
        // Reports no focusable content at all, whatever spans the text holds, so containers that
        // check hasFocusable treat this view as plain text.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before each event so a span hit from an earlier event is not returned again.
        linkHit = false;
        boolean res = super.onTouchEvent(event);
        if (dontConsumeNonUrlClicks)
            return linkHit;
        return res;
    }

    /**
     * TextView setOnClickLister()) 拦截事件优化
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        static LocalLinkMovementMethod sInstance;

        public static MovementMethod getInstance() {
            return getLocalInstance();
        }

        /**
         * Creates the shared instance on first use and returns that same object on every later
         * call.
         */
        public static LocalLinkMovementMethod getLocalInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Only down and up are hit-tested against spans; other actions such as moves go
            // straight to Touch for scrolling.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Turns view coordinates into layout coordinates: a touch at x=50 with left
                // padding 10 and scrollX 5 gives x=45.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    // The span's click fires on up, while down only selects the span's text as a
                    // pressed highlight.
                    if (action == MotionEvent.ACTION_UP)
                        link[0].onClick(widget);
                    else if (action == MotionEvent.ACTION_DOWN)
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    // This is the link between the two classes: it tells the owning view that this
                    // touch hit a link.
                    if (widget instanceof TextViewFixTouchConsume)
                        ((TextViewFixTouchConsume) widget).linkHit = true;
                    return true;
                } else {
                    // On a miss the selection is cleared and Touch may still scroll, but false is
                    // returned so the touch is not consumed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }
}
