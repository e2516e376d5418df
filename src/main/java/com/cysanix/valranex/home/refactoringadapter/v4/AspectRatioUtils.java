/*
 * Sets a row's height so that the row keeps the given ratio to its width.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes a block's row from its width and the block's aspect ratio (width / height).
 */
public class AspectRatioUtils {

    public static void applyAspectRatio(RecyclerView.ViewHolder holder, float aspectRatio) {
        // A zero or negative ratio leaves the row untouched, which also avoids dividing by zero
        // below.
        if (aspectRatio <= 0f) {
            return;
        }
        int width = holder.itemView.getMeasuredWidth();
        // Before the first layout pass the row measures 0 wide, so the parent's width is tried,
        // then the screen width.
        if (width <= 0 && holder.itemView.getParent() instanceof ViewGroup) {
            width = ((ViewGroup) holder.itemView.getParent()).getWidth();
        }
        if (width <= 0) {
            width = holder.itemView.getResources().getDisplayMetrics().widthPixels;
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params == null) {
            // A row without params gets fresh full-width ones; only the height is set below.
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // For example, a width of 1080 and a ratio of 2.5 give a height of 432.
        params.height = Math.round(width / aspectRatio);
        holder.itemView.setLayoutParams(params);
    }
}
