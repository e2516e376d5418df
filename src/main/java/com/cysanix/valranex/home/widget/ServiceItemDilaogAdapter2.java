/*
 * Fills a grid with one cell per item in a list, each showing the item's first image link and its
 * title. Cells are inflated once and reused through a ViewHolder kept in the view's tag. Tapping a
 * cell's container hands the item to ItemClickHandler with its title name, subject to ClickUtils'
 * click throttling.
 */
package com.cysanix.valranex.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.newadapter.provider.ItemClickHandler;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ServiceItemDilaogAdapter2 extends BaseAdapter {
    public List<ItemsBean> bean;
    public Context context;


    public ServiceItemDilaogAdapter2(List<ItemsBean> list , Context context) {
        bean = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        // The list must not be null.
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.serviceitemdilaogadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each item needs at least one link URL; an empty list throws here.
        Glide.with(context).load(bean.get(position).getLinkUrls().get(0)).into(holder.itemType1Image1);

        holder.itemType1Txt1.setText(bean.get(position).getTitle());
        // A new listener is set on each bind because a reused cell may now show a different
        // position.
        holder.itemType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isClickAllowed()){
                    return;
                }
                ItemClickHandler.handleItemClick(bean.get(position),context,bean.get(position).getTitleName());
            }
        });

        return convertView;
    }


    public static class ViewHolder {
        @BindView(R.id.itemType1Image1)
        public ImageView itemType1Image1;
        @BindView(R.id.itemType1Txt1)
        public TextView itemType1Txt1;
        @BindView(R.id.itemType1)
        public AutoLinearLayout itemType1;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
