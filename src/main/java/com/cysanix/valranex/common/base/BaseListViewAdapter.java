package com.cysanix.valranex.common.base;

import android.content.Context;

import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list or grid adapter over one row layout (zhy's CommonAdapter) whose rows can be replaced by
 * refresh; it may start with no list.
 */
public abstract class BaseListViewAdapter<T> extends CommonAdapter<T> {

    public BaseListViewAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas == null ? new ArrayList<>() : datas);
    }

    /** Shows the given rows instead of the current ones. */
    public void refresh(List<T> datas) {
        if (mDatas != datas) {
            mDatas.clear();
            if (datas != null) {
                mDatas.addAll(datas);
            }
        }
        notifyDataSetChanged();
    }
}
