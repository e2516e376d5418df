/*
 * Shows each ChannelEntity of the given list as one cell inflated from item_channel, putting its
 * title in the cell's title view. The list is kept by reference, so calling notifyDataSetChanged
 * after changing it updates the grid.
 */
package com.cysanix.valranex.laundry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.laundry.model.ChannelEntity;

import java.util.List;

/**
 * The cells of the laundry channel grid, one title each.
 */
public class HeaderChannelAdapter extends BaseAdapter {
    public final Context context;
    public final List<ChannelEntity> list;

    public HeaderChannelAdapter(Context context, List<ChannelEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only its title text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.title)).setText(list.get(position).getTitle());
        return convertView;
    }
}
