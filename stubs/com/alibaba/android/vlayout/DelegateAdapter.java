/*
 * Stand-in for vlayout's DelegateAdapter (the served 1.2.36 is built on the old support
 * RecyclerView; the code's adapters are AndroidX ones). Only its Adapter type is used: an AndroidX
 * RecyclerView adapter that also names the LayoutHelper of its block.
 */
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateAdapter {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
