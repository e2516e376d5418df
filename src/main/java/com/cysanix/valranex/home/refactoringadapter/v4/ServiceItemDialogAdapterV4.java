/*
 * Supplies rows for a list-style view from a list of block items. Each row shows the item image
 * and block name and reports a show event the first time that item is bound. A tap on the image or
 * on the row container is throttled by ClickUtils, then jumps via AdJumpUtils and records a click
 * event. Views are recycled through a ViewHolder stored in the view's tag. Any exception during
 * binding is swallowed. If it happens before inflation, the incoming view, null on first use, is
 * returned unchanged.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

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
import com.cysanix.valranex.home.model.ExternalBlockItemVo;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ServiceItemDialogAdapterV4 extends BaseAdapter {
    public Context context;
    public List<ExternalBlockItemVo> bean;
    public ServiceItemDialogAdapterV4(List<ExternalBlockItemVo> bean, Context context){
        this.bean = bean;
        this.context = context;
    }

    @Override
    public int getCount() {
        return bean.size();
    }
    @Override
    public Object getItem(int i) {
        return bean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {

            ViewHolder viewHolder ;
            // A fresh view is inflated only when no recycled view is passed in. Its holder is kept
            // in the tag so later calls skip the lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.serviceitemdilaogadapter,null);

                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            } else{
                viewHolder = (ViewHolder)view.getTag();
            }
            try {

                // The flag on the item limits show tracking to the first time that item is bound.
                // Rebinding a recycled row does not report again.
                if (!bean.get(i).getHasShownAtLeastOnce()){
                    bean.get(i).setHasShownAtLeastOnce(true);
                    final AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setItemTitle(bean.get(i).getItemTitle());
                    adEventInfo.setImages(bean.get(i).getItemImgs());
                    adEventInfo.setItemCode(bean.get(i).getItemCode()+"");
                    AdEventTracker.track(context,adEventInfo,"",bean.get(i).getItemTitle());
                    if (!StringUtils2.isEmpty(bean.get(i).getShowAddressAndroid())) {
                        AdEventTracker.reportShowAddress(context, bean.get(i).getShowAddressAndroid());
                    }
                }
            }catch (Exception e){

            }
            ImageLoader2.loadImage(viewHolder.itemType1Image1, context, bean.get(i).getItemImgs());
            Glide.with(context).load(bean.get(i).getItemImgs()).into(viewHolder.itemType1Image1);
            viewHolder.itemType1Txt1.setText(bean.get(i).getBlockName());
            // Listeners are set again on every bind and capture i, so a recycled view always acts
            // on its current item.
            viewHolder.itemType1Image1.setOnClickListener(view1 -> {
                if (!ClickUtils.isClickAllowed()) {
                    return;
                }
                AdJumpUtils.jump(context, bean.get(i));

                try {
                    final AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setItemTitle(bean.get(i).getItemTitle());
                    adEventInfo.setImages(bean.get(i).getItemImgs());
                    adEventInfo.setItemCode(bean.get(i).getItemCode()+"");
                    AdEventTracker.track(context,adEventInfo,"",bean.get(i).getItemTitle());
                }catch (Exception e){

                }
            });

            viewHolder.itemType1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row container repeats the image's click path, so a tap on either one
                    // jumps and tracks the same way.
                    if (!ClickUtils.isClickAllowed()) {
                        return;
                    }
                    AdJumpUtils.jump(context, bean.get(i));

                    try {
                        final AdEventInfo adEventInfo = new AdEventInfo();
                        adEventInfo.setItemTitle(bean.get(i).getItemTitle());
                        adEventInfo.setImages(bean.get(i).getItemImgs());
                        adEventInfo.setItemCode(bean.get(i).getItemCode()+"");
                        AdEventTracker.track(context,adEventInfo,"",bean.get(i).getItemTitle());
                    }catch (Exception e){

                    }
                }
            });

        }catch (Exception e){

        }

        return view;
    }


    /**
     * Fields are filled by the generated ServiceItemDialogAdapterV4$ViewHolder_ViewBinding when
     * ButterKnife.bind runs.
     */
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
