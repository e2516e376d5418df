/*
 * Fills one row per MapToBuildingBean with the bean's name, using the same holder-based row
 * recycling as the agency list. Here the layout and view ids are given as integer literals instead
 * of R fields. ChangeListAdatapter replaces the list by reference and notifies the attached view.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysanix.valranex.bean.MapToBuildingBean;

import java.util.List;

public class MaptoBuildinglistAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<MapToBuildingBean> mlistbeans;
    public MaptoBuildinglistAdapter(Context context,List<MapToBuildingBean> mlistbeans){
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.mlistbeans = mlistbeans;
    }
    public void ChangeListAdatapter(List<MapToBuildingBean> mlistbeans){
            this.mlistbeans = mlistbeans;
            notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return mlistbeans!=null?mlistbeans.size():0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHorlder viewHorlder;
        // A new row is inflated only when nothing is recycled, and its name and image views are
        // looked up once and kept in the tag.
        if (convertView == null){
            convertView = mInflater.inflate(2130903233,null);
            viewHorlder = new ViewHorlder();
            viewHorlder.tvName = (TextView)convertView.findViewById(2131166374);
            viewHorlder.agency_item_head_img = (ImageView)convertView.findViewById(2131166373);
            convertView.setTag(viewHorlder);
        } else{
            viewHorlder = (ViewHorlder) convertView.getTag();
        }
        // With a null list getCount returns 0, so no rows are requested. Each bind overwrites the
        // name, so recycled rows show the current item.
        if(mlistbeans!=null &&mlistbeans.size()!=0){
            viewHorlder.tvName.setText(mlistbeans.get(position).getName());
        }
        return convertView;

    }
    /**
     * Keeps a row's child views so later binds reuse them without searching the row again.
     */
    static class ViewHorlder{
        ImageView agency_item_head_img;
        TextView tvName;
        TextView agency_item_profile;
        RelativeLayout agency_item_block;
    }
}
