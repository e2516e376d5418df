/*
 * Stand-in for donkingliang's GroupedRecyclerViewAdapter (not served): a RecyclerView adapter whose
 * rows are groups, each an optional header, its children and an optional footer. Subclasses answer
 * under the short names the code overrides: C() group count, y(group) child count, N/M(group) has
 * header/footer, E/A/v(viewType) header/footer/child layout, y0/x0/w0 bind header/footer/child.
 * h0(group) redraws one group, i0() all of them; g is the context.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public Context g;

    public GroupedRecyclerViewAdapter(Context context) {
        this.g = context;
    }

    public abstract int C();

    public abstract int y(int groupPosition);

    public abstract boolean N(int groupPosition);

    public abstract boolean M(int groupPosition);

    public abstract int E(int viewType);

    public abstract int A(int viewType);

    public abstract int v(int viewType);

    public abstract void y0(BaseViewHolder holder, int groupPosition);

    public abstract void x0(BaseViewHolder holder, int groupPosition);

    public abstract void w0(BaseViewHolder holder, int groupPosition, int childPosition);

    /** Rows taken by one group: header, children and footer. */
    private int groupSize(int groupPosition) {
        return (N(groupPosition) ? 1 : 0) + y(groupPosition) + (M(groupPosition) ? 1 : 0);
    }

    /** {group, row within the group} of an adapter position. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < C(); group++) {
            int size = groupSize(group);
            if (position < start + size) {
                return new int[]{group, position - start};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < C(); i++) {
            count += groupSize(i);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (N(at[0]) && at[1] == 0) {
            return TYPE_HEADER;
        }
        if (M(at[0]) && at[1] == groupSize(at[0]) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? E(viewType) : viewType == TYPE_FOOTER ? A(viewType) : v(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            y0(holder, at[0]);
        } else if (type == TYPE_FOOTER) {
            x0(holder, at[0]);
        } else {
            w0(holder, at[0], at[1] - (N(at[0]) ? 1 : 0));
        }
    }

    /** Redraws every row. */
    public void i0() {
        notifyDataSetChanged();
    }

    /**
     * Redraws one group. Its number of rows may have changed (children shown or hidden), so the
     * rows from it on are laid out again.
     */
    public void h0(int groupPosition) {
        if (groupPosition >= 0 && groupPosition < C()) {
            notifyDataSetChanged();
        }
    }

    /** Redraws one group after its children were shown (the select path of the order adapters). */
    public void g0(int groupPosition) {
        h0(groupPosition);
    }
}
