/*
 * Builds one flipper child per string from a row layout, then flips through the children. The
 * layout must be set through addView(int) before upDataListAndView, which stops flipping, rebuilds
 * every child and sets the interval. startLooping is called afterwards to begin flipping. Each
 * row's click reports that row's index into texts.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical text carousel (announcements, recent payments): each text is shown in a row built
 * from the item layout, and the rows flip in turn. A tap reports the index of the shown text.
 */
public class CarouselView extends ViewFlipper {

    public int itemLayout;
    public final List<String> texts = new ArrayList<>();
    public OnClickItemListener onClickItemListener;

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the layout of one row; its first text view receives the text.
     */
    public void addView(int layoutRes) {
        // Only stores the layout id. It adds no view, and it sits beside ViewGroup's own addView
        // overloads.
        this.itemLayout = layoutRes;
    }

    public void upDataListAndView(List<String> list, int intervalMs) {
        // Flipping stops before the rebuild so the flipper does not advance while children are
        // being removed; callers restart it with startLooping.
        stopFlipping();
        super.removeAllViews();
        // The caller's list is copied into texts, so later changes to that list do not alter the
        // rows.
        texts.clear();
        if (list != null) {
            texts.addAll(list);
        }
        for (int i = 0; i < texts.size(); i++) {
            // itemLayout must already be set; an id of 0 names no layout and inflation fails.
            View row = LayoutInflater.from(getContext()).inflate(itemLayout, this, false);
            TextView text = firstTextView(row);
            if (text != null) {
                text.setText(texts.get(i));
            }
            // Captured per row, so each click reports its own index; for example, the third row
            // reports 2.
            final int index = i;
            row.setOnClickListener(v -> {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(index);
                }
            });
            super.addView(row);
        }
        setFlipInterval(intervalMs);
    }

    public void startLooping() {
        // With one row or none there is nothing to flip to, so flipping is not started.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * Overload that takes this class's listener; it does not replace View's click listener for the
     * whole carousel.
     */
    public void setOnClickListener(OnClickItemListener listener) {
        this.onClickItemListener = listener;
    }

    /**
     * Depth-first: checks the view itself, then each child in order. It returns the first TextView
     * found, or null.
     */
    public static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public interface OnClickItemListener {
        void onClick(int position);
    }
}
