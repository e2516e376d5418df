/*
 * Backs a classic list view with ResultListBean machines. Each row shows the number and equipment
 * name, the location and an action icon. Tapping a row can post a "SelectLaundryNo" event that
 * carries the machine number. The caller supplies the list and an Activity and must call setType
 * before any row is drawn. The type value picks both the icon and whether a tap always sends the
 * event or only for machines that qualify.
 */
package com.cysanix.valranex.laundry.adapter;

import bus.EventBus;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.model.ResultListBean;

import java.util.List;

public class SimpleCardFragmentAdapter extends BaseAdapter {
    /**
     * getCount, getItem and getView read this field directly, and the constructor keeps the
     * caller's list reference as given.
     */
    public List<ResultListBean> list;
    /**
     * Stays null until setType is called, and getView and the click handler both call type.equals
     * on it. "1" selects the go mode and any other value selects the in-use mode.
     */
    private String type;
    public Activity activity;

    public SimpleCardFragmentAdapter(List<ResultListBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is used as the id, so an item's id changes when items before it are
        // added or removed.
        return i;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row gets its holder back from the tag, so only a fresh row is inflated and
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_travel, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Both branches show type1 and hide type2. Only the icon differs: btn_go when type is "1",
        // btn_inuse otherwise.
        if (type.equals("1")){
            holder.type1.setImageResource(R.mipmap.btn_go);
            holder.type1.setVisibility(View.VISIBLE);
            holder.type2.setVisibility(View.GONE);
        }else{
            holder.type1.setImageResource(R.mipmap.btn_inuse);
            holder.type1.setVisibility(View.VISIBLE);
            holder.type2.setVisibility(View.GONE);
        }

        convertView.setBackgroundResource(R.drawable.recycler_bg);

        // The listener is set again on every bind, so a recycled row acts on its current position
        // and not on the one it was first drawn for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that ClickUtils.canClick rejects is dropped without sending anything.
                if(!ClickUtils.canClick(  ))
                    return;
               if (type.equals("1")){
                   BusEventData data=new BusEventData();
                   data.setType("SelectLaundryNo");
                   data.setMsg(list.get(position).getNo());
                   // The event reaches bus.post only when BaseApplication.eventBus is non-null.
                   // Otherwise the tap has no effect.
                   EventBus bus = BaseApplication.eventBus;
                   if (bus!=null)
                       bus.post(data);
               }else{
                   // In the other mode, a tap sends only when remaining time is negative and
                   // status is not 1. For example, remaining -5 with status 0 sends the number,
                   // while remaining 30, or status 1, does nothing.
                   if (list.get(position).getRemainingTime()<0&&list.get(position).getStatus()!=1){
                       BusEventData data=new BusEventData();
                       data.setType("SelectLaundryNo");
                       data.setMsg(list.get(position).getNo());
                       EventBus bus = BaseApplication.eventBus;
                       if (bus!=null)
                           bus.post(data);
                   }
               }
            }
        });
        // Number and equipment name are joined with brackets, so no "A12" and name "Washer" give
        // "A12(Washer)", drawn in fake bold.
        holder.title.setText(list.get(position).getNo()+"("+list.get(position).getEquipmentName()+")");
        holder.dizhi.setText(list.get(position).getLocation());
        holder.title.getPaint().setFakeBoldText(true);



        return convertView;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Holds the six views of item_travel by id. getView keeps one holder per row in that row's
     * tag.
     */
    public static class ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.dizhi)
        public TextView dizhi;
        @BindView(R.id.ll_root_view)
        public LinearLayout llRootView;
        @BindView(R.id.type1)
        public ImageView type1;
        @BindView(R.id.type2)
        public LinearLayout type2;
        @BindView(R.id.dateshenyu)
        public TextView dateshenyu;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
