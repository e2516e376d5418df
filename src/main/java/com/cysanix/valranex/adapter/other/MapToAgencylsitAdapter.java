/*
 * Fills one row per MapToAgencyBean and sets only the bean's name on the row's text view.
 * ChangeListData swaps in a new list by reference and notifies the attached view so it redraws.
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

import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.MapToAgencyBean;

import java.util.List;

public class MapToAgencylsitAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<MapToAgencyBean> mlistbeans;
    /**
     * A null list is accepted and yields no rows, because getCount returns 0 for it.
     */
    public MapToAgencylsitAdapter( Context context,List<MapToAgencyBean> mlistbeans){
        this.context = context;
        this.mInflater = LayoutInflater.from(this.context);
        this.mlistbeans = mlistbeans;
    }
    public void ChangeListData(List<MapToAgencyBean> mlistbeans){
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
        // A row is inflated with a null parent and its views are stored in the tag only when the
        // list view has no recycled row to reuse; otherwise the cached holder is read back.
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.item_mapdetailagency_list,null);
            viewHorlder = new ViewHorlder();
            viewHorlder.tvName = (TextView)convertView.findViewById(R.id.agency_item_name_id);
            viewHorlder.agency_item_head_img = (ImageView)convertView.findViewById(R.id.agency_item_head_img_id);
            convertView.setTag(viewHorlder);
        } else{
            viewHorlder = (ViewHorlder) convertView.getTag();
        }
        // Every bind rewrites the name, so a recycled row does not keep the previous item's text.
        if(mlistbeans!=null &&mlistbeans.size()!=0){
            viewHorlder.tvName.setText(mlistbeans.get(position).getName());
        }

        return convertView;
    }
    /**
     * Holds the looked-up child views of one row so they are found once per inflated row.
     */
    static class ViewHorlder{
        ImageView agency_item_head_img;
        TextView tvName;
        TextView agency_item_profile;
        RelativeLayout agency_item_block;
    }
}
