/*
 * Lists building and room names from a search as one TextView row each. The list is held by
 * reference. ChangHomeList swaps in a new list and calls notifyDataSetChanged, so the view asks
 * getCount and getView again. Rows are recycled through ViewHolder tags.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;

import java.util.List;

/***
 *  搜索适配器，适配搜索到的楼栋名和宿舍号
 *
 */

public class RoomInfoAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    List<String> mRoomName;
    Context mContext;



    public RoomInfoAdapter(Context context,List<String> roomNames) {
        mContext = context;
        mRoomName = roomNames;
        this.mInflater = LayoutInflater.from(context);
    }
    /**
     * A null list is accepted; getCount then returns 0 and the list shows empty.
     */
    public void ChangHomeList(List<String> strings){
        mRoomName = strings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRoomName!=null ?mRoomName.size():0;
    }

    @Override
    public Object getItem(int i) {
        return mRoomName.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        // A row is inflated only when no recycled view is offered; otherwise its tagged holder is
        // reused.
        if(view==null){
            view = mInflater.inflate(R.layout.search_item, null);
            holder = new ViewHolder(this);
            holder.mRoomName = (TextView) view.findViewById(R.id.mRoomName);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }

        if(mRoomName!=null){
            holder.mRoomName.setText(mRoomName.get(i));
        }

        return view;
    }
}
