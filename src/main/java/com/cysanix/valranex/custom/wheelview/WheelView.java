/*
 * Draws the adapter's items as a vertical wheel that turns by touch. onMeasure sizes the view from
 * the text size, the number of visible rows and the adapter's maximum length. onDraw paints the
 * current item between two lines, with neighbours above and below shifted by the drag offset.
 * onTouchEvent turns that offset into steps through setCurrentItem, which notifies the changing
 * listeners. Scrolling listeners hear a start on touch down and a finish on release or cancel.
 */
package com.cysanix.valranex.custom.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items (the date and sex pickers): the current item sits in the
 * middle between two lines; dragging turns the wheel an item at a time, cyclic or stopping at the
 * ends, and the listeners hear the changes and the start and end of each drag.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private boolean isScrolling;
    private float lastTouchY;
    private float dragOffset;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Clamps the selection to the new adapter's last index, or 0 when it is empty, without
        // telling the changing listeners; with 3 items and currentItem 7 it becomes 2.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps an out-of-range index into 0..count-1, negatives included: with 12 items, -1
            // becomes 11 and 12 becomes 0. A non-cyclic wheel ignores such an index.
            index = ((index % count) + count) % count;
        }
        // Listeners fire only on a real change, after currentItem is updated, and receive the old
        // and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /**
     * Each row is twice the text size, which is 18 dp; at density 3 a row is 108 px, and five
     * visible rows make the view 540 px tall.
     */
    private float itemHeight() {
        return textPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItems);
        int width = (int) (textPaint.getTextSize() * 4);
        if (adapter != null) {
            // The width leaves room for the longest item plus two characters, and is at least four
            // characters wide: a maximum length of 6 with 54 px text gives 432 px.
            width = Math.max(width, (int) (textPaint.getTextSize() * (adapter.getMaximumLength() + 2)));
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (adapter == null) {
            return;
        }
        // One extra row is drawn on each side so that a row can slide into view while dragging: 5
        // visible items draw offsets -3..3, seven rows.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            String text = itemText(currentItem + i);
            if (text == null) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : 0xFF666666);
            // Subtracting half of descent plus ascent, where ascent is negative, puts the text's
            // vertical middle on the row centre.
            float y = centerY + i * h + dragOffset - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }

    private String itemText(int index) {
        int count = adapter.getItemsCount();
        if (count == 0) {
            return null;
        }
        // Rows past either end are left blank on a non-cyclic wheel and wrap around on a cyclic
        // one.
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return adapter.getItem(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the view is disabled or has no adapter, so they never
        // reach views below it.
        if (!isEnabled() || adapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (!isScrolling) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // dragOffset collects finger movement; moving the finger down makes it positive
                // and shows earlier items.
                dragOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                float h = itemHeight();
                // Each half row of drag steps one item and gives back a full row of offset, so the
                // text stays under the finger. With 108 px rows, a 60 px drag down selects the
                // previous item and leaves -48 px. At the first or last item of a non-cyclic wheel
                // no step is taken, and the offset keeps growing until release.
                while (dragOffset > h / 2 && (isCyclic || currentItem > 0)) {
                    dragOffset -= h;
                    setCurrentItem(currentItem - 1);
                }
                while (dragOffset < -h / 2 && (isCyclic || currentItem < adapter.getItemsCount() - 1)) {
                    dragOffset += h;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, any leftover offset is dropped, so the wheel snaps back onto the
                // current item.
                dragOffset = 0;
                invalidate();
                if (isScrolling) {
                    isScrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
