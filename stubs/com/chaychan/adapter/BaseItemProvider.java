/*
 * Stand-in for chaychan's BaseItemProvider (not served): renders one view type of a
 * MultipleItemRvAdapter. Subclasses give the type and layout and bind an item, under the library's
 * names (viewType, layout, convert) or the short ones the code also uses (e, b, a); the adapter
 * sets the context (mContext, also a) and the data list before binding.
 */
package com.chaychan.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;
    public Context a;
    public List<T> mData;
    /** The data list under the short name some providers read it by. */
    public List<T> b_4;

    public int viewType() {
        return e();
    }

    public int e() {
        return 0;
    }

    public int layout() {
        return b();
    }

    public int b() {
        return 0;
    }

    public void convert(V helper, T data, int position) {
        a(helper, data, position);
    }

    public void a(V helper, T data, int position) {
    }

    /** A hook some providers override under its short name; the adapter does not call it. */
    public void c() {
    }

    /** Called when the item view is clicked. */
    public void onClick(V helper, T data, int position) {
    }
}
