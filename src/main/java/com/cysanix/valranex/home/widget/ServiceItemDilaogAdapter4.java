/*
 * Fills a grid with one cell per block item, showing its name and an image loaded from its jump
 * URL, and sends tracking for both display and taps. The first time an item is bound, it is marked
 * reported and a tracking event is sent, plus a display report when the item has a track URL. Taps
 * on the image or the container send an item report and a tracking event, subject to ClickUtils'
 * throttling. Exceptions in tracking and in binding are caught and ignored.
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
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.utils.ImageLoader2;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.BlockDataBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import tracker.ItemTracker;

public class ServiceItemDilaogAdapter4 extends BaseAdapter {
    public List<BlockDataBean.ItemDataBean> bean;
    public Context context;


    public ServiceItemDilaogAdapter4(List<BlockDataBean.ItemDataBean> list ,  Context context) {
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
        // Positions serve as ids, so ids shift if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try {
            ViewHolder holder;
            // Cells are inflated once and reused, and the holder kept in the view's tag spares
            // recycled cells the id lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.serviceitemdilaogadapter, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The reported flag lives on the item object, so each item is reported once for as
            // long as that object lives, however often its cell is rebound or scrolled back into
            // view.
            try {
                //未上报过时只上报一次
                if (!bean.get(position).isReported()) {
                    // The flag is set before the events are sent, so an item whose tracking throws
                    // still counts as reported and is not retried.
                    bean.get(position).setReported(true);
                    AdEventInfo adInfo = new AdEventInfo();
                    adInfo.setTitle(bean.get(position).getTitle());
                    adInfo.setLinkUrl(bean.get(position).getJumpUrl());
                    adInfo.setId("" + bean.get(position).getId());

                    AdEventTracker.track(context, adInfo, "", bean.get(position).getTitle());

                    // The display address is reported only for items with a non-empty track URL.
                    if (!StringUtils2.isEmpty(bean.get(position).getTrackUrl())) {
                        AdEventTracker.reportShowAddress(context, bean.get(position).getTrackUrl());
                    }
                }
            } catch (Exception e){

            }

            ImageLoader2.loadImage(holder.itemType1Image1,context,bean.get(position).getJumpUrl());
            Glide.with(context).load(bean.get(position).getJumpUrl()).into(holder.itemType1Image1);

            holder.itemType1Txt1.setText(bean.get(position).getName());
            // Image and container taps run the same steps, and both listeners are replaced on each
            // bind because a reused cell may now show a different position.
            holder.itemType1Image1.setOnClickListener(v -> {
                if (!ClickUtils.isClickAllowed()) {
                    return;
                }
                ItemTracker.report(context, bean.get(position));

                // A failure in building or sending the tracking event is ignored, after
                // ItemTracker.report has already run.
                try{
                    AdEventInfo adInfo = new AdEventInfo();
                    adInfo.setTitle(bean.get(position).getTitle());
                    adInfo.setLinkUrl(bean.get(position).getJumpUrl());
                    adInfo.setId("" + bean.get(position).getId());

                    AdEventTracker.track(context, adInfo, "", bean.get(position).getTitle());
                } catch (Exception e){

                }
            });
            holder.itemType1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickUtils.isClickAllowed()){
                        return;
                    }

                    ItemTracker.report(context, bean.get(position));

                    try{
                        AdEventInfo adInfo = new AdEventInfo();
                        adInfo.setTitle(bean.get(position).getTitle());
                        adInfo.setLinkUrl(bean.get(position).getJumpUrl());
                        adInfo.setId("" + bean.get(position).getId());

                        AdEventTracker.track(context, adInfo, "", bean.get(position).getTitle());
                    } catch (Exception e){

                    }
                }
            });

        } catch (Exception e){

        }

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
