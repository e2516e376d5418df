/*
 * Renders a single advertising image as one row of a vlayout page, driven by one PageTempModel.
 * The row gets its sizing, image and click handler only when the model has a non-empty ad image
 * URL. Otherwise the inflated home_multidelegate_three_item layout is shown as it is. A tap hands
 * the model to BaseApplication.eventBus.post when ClickUtils.isFastClick() returns true and eventBus
 * is set.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.PageTempModel;

/**
 * 广告
 */
public class MultiThreeAdapter extends DelegateAdapter.Adapter {
    public Context context;
    public LayoutHelper layoutHelper;
    /**
     * Read on every bind. getItemCount is fixed at 1, so this one model is the whole content.
     */
    public PageTempModel model;

    public MultiThreeAdapter(Context context, LayoutHelper layoutHelper, PageTempModel model) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.model = model;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThreeViewHolder) {
            ThreeViewHolder typeThreeViewHolder = (ThreeViewHolder) holder;
            // With no model the row stays as inflated, with no image and no click handling.
            if (model == null) {
                return;
            }
            // Checks getAdImageUrl, not the getImageUrl that the other single-card adapters use.
            if (!StringUtils.isEmpty(model.getAdImageUrl())) {
                // The row spans the parent's width and wraps its height, so its height follows the
                // loaded ad image.
                LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(layoutParams);
                // Gives the ad image full-width, wrap-height params, built as FrameLayout params.
                FrameLayout.LayoutParams adLayoutParams =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                typeThreeViewHolder.adImage.setLayoutParams(adLayoutParams);
                Glide.with(context).load(model.getAdImageUrl()).into(typeThreeViewHolder.adImage);

                // The listener is set only in this branch, so an ad without an image URL is not
                // clickable.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()){
                            return;
                        }
                        if (BaseApplication.eventBus != null){
                            BaseApplication.eventBus.post(model);
                        }
                    }
                });
            }

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_multidelegate_three_item, parent, false);
        return new ThreeViewHolder(view);
    }


    public class ThreeViewHolder extends RecyclerView.ViewHolder {
        public ImageView adImage;

        public ThreeViewHolder(View view) {
            super(view);
            adImage = view.findViewById(R.id.ad_img);
        }

    }

    @Override
    public int getItemCount() {
        // Exactly one row.
        return 1;
    }

}
