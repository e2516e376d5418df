/*
 * Feeds a BaseAdapter list or grid from a list of ItemsBean entries. It inflates one cell layout
 * per position, or reuses the recycled view it is handed, then fills the cell's picture through
 * Glide and its text from the entry's title.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.newmodel.ItemsBean;

import java.util.List;

/**
 * The cells of the showcase grid: each entry's first picture and its title.
 */
public class MyGridViewAdapter extends BaseAdapter {

    public final Context context;
    public final List<ItemsBean> items;

    public MyGridViewAdapter(Context context, List<ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView still index items directly, so they
        // rely on the host asking only for positions below a non-zero count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false: the parent only supplies layout params, and the adapter view
            // attaches the cell itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.serviceitemdilaogadapter, parent, false);
        }
        ItemsBean item = items.get(position);
        ImageView image = convertView.findViewById(R.id.itemType1Image1);
        TextView title = convertView.findViewById(R.id.itemType1Txt1);
        if (item.getLinkUrls() != null && !item.getLinkUrls().isEmpty()) {
            Glide.with(context).load(item.getLinkUrls().get(0)).into(image);
        } else {
            // Loading null still runs through Glide, so a recycled cell does not keep the picture
            // of the entry it showed before.
            Glide.with(context).load((String) null).into(image);
        }
        title.setText(item.getTitle());
        return convertView;
    }
}
