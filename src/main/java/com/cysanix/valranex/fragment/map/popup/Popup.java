/*
 * Places an info view inside a FrameLayout so that its bottom centre sits on a given screen point,
 * and keeps it there as the map pans. show detaches the view from any parent, measures it, sets
 * its margins from the point and adds it. moveBy then shifts those margins, and hide detaches it
 * again. setInfo records the map object and writes the text into the first TextView found in the
 * view tree. moveBy does nothing until show has run.
 */
package com.cysanix.valranex.fragment.map.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysanix.valranex.fragment.map.been.MapObjectModel;

/**
 * The info bubble of a map object: its view is put into the map's FrameLayout with its bottom
 * centre at the given screen point, and moves with the map while it is shown.
 */
public class Popup {

    private final Context context;
    private final View popupView;
    private final FrameLayout parent;
    /**
     * Only setInfo writes this; show and hide leave it unchanged.
     */
    private MapObjectModel mapObject;
    private boolean visible;

    public Popup(Context context, View popupView, FrameLayout parent) {
        this.context = context;
        this.popupView = popupView;
        this.parent = parent;
    }

    public MapObjectModel getMapObject() {
        return mapObject;
    }

    /** Shows the text in the popup's (first) text view. */
    public void setInfo(MapObjectModel mapObjectModel, String text) {
        this.mapObject = mapObjectModel;
        TextView textView = findText(popupView);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Depth-first, children in order: the view itself when it is a TextView, else the first
     * TextView in a child's subtree, else null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void show(FrameLayout layout, int x, int y) {
        // A view that already has a parent cannot be added again, so detaching first lets show be
        // called repeatedly.
        hide();
        // A null layout falls back to the parent given at construction.
        FrameLayout target = layout != null ? layout : parent;
        // Measuring unspecified gives the wrapped size before any layout pass, which the margins
        // below need.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a view 200 wide and 80 high shown at (500, 300) gets margins 400 and 220. Near
        // an edge these can go negative.
        params.leftMargin = x - popupView.getMeasuredWidth() / 2;
        params.topMargin = y - popupView.getMeasuredHeight();
        target.addView(popupView, params);
        visible = true;
    }

    public void hide() {
        if (popupView.getParent() instanceof ViewGroup) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void moveBy(int dx, int dy) {
        // While hidden the offsets are dropped, so the map's pan deltas only move a shown bubble.
        if (!visible) {
            return;
        }
        // The cast holds because show gave the view FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) popupView.getLayoutParams();
        params.leftMargin += dx;
        params.topMargin += dy;
        popupView.setLayoutParams(params);
    }
}
