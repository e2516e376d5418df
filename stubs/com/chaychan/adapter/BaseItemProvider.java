/*
 * Stand-in for chaychan's BaseItemProvider (not served): renders one view type of a
 * MultipleItemRvAdapter. Subclasses give the type and layout and bind an item (viewType, layout,
 * convert); the adapter sets the context (mContext) and the data list (mData) before binding.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** A hook some providers override under its short name; the adapter does not call it. */
    public void c() {
    }

    /** Called when the item view is clicked. */
    public void onClick(V helper, T data, int position) {
    }
}
