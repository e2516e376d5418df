/*
 * Stand-in for GroupedRecyclerViewAdapter's BaseViewHolder (com.donkingliang.groupedadapter, not
 * served): get(id) finds a view (cached), setText(id, text) sets a TextView's text.
 */
package com.donkingliang.groupedadapter.holder;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Each view found by id is cached in a SparseArray, so a later get skips findViewById. setText
 * casts the found view to TextView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = get(viewId);
        view.setText(text);
        return this;
    }
}
