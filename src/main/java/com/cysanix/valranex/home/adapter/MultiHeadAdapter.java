/*
 * Supplies a single-row header card to a vlayout DelegateAdapter. onCreateLayoutHelper returns the
 * helper passed to the constructor unchanged, onCreateViewHolder inflates
 * home_multidelegate_head_item, and onBindViewHolder fills that row from the one PageTempModel the
 * adapter holds. Because getItemCount is fixed at 1, every bind reads the same model and the
 * position argument plays no part. Tapping the row hands that model to BaseApplication.eventBus.post.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.ConvertUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.PageTempModel;

/**
 * 首卡
 */
public class MultiHeadAdapter extends DelegateAdapter.Adapter {
    /**
     * Used both to inflate the row and as the scope of the Glide image request.
     */
    public Context context;
    public LayoutHelper layoutHelper;
    /**
     * The card's only data source. When it is null, the bound row keeps its inflated defaults and
     * gets no click listener.
     */
    public PageTempModel model;

    public MultiHeadAdapter(Context context, LayoutHelper layoutHelper, PageTempModel model) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.model = model;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            HeadViewHolder typeOneViewHolder = (HeadViewHolder) holder;
            if (model != null) {
                // Forces the row height to 40 dp converted to pixels, for example 80 px at a
                // density of 2.0. This replaces whatever height the layout file declares.
                LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(40.0f));
                typeOneViewHolder.itemView.setLayoutParams(layoutParams);
                // A null or empty URL skips the image load and leaves the ImageView as inflated.
                if (!StringUtils.isEmpty(model.getImageUrl())) {
                    Glide.with(context).load(model.getImageUrl()).into(typeOneViewHolder.headImage);
                }
                // "1".equals also accepts a null flag, so a null flag or any value other than "1"
                // shows the arrow. Only "1" leaves the arrow in its inflated visibility.
                if (!"1".equals(model.getFlag())){
                    typeOneViewHolder.arrowImage.setVisibility(View.VISIBLE);
                }
                if (model.getTitle() != null) {
                    typeOneViewHolder.titleText.setText(model.getTitle());
                }

                typeOneViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model goes out only when ClickUtils.isFastClick() returns true.
                        // Otherwise the tap is dropped.
                        if (!ClickUtils.isFastClick()){
                            return;
                        }
                        // Passes the same model reference the card was bound from, read from the
                        // field at the moment of the tap.
                        BaseApplication.eventBus.post(model);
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
        View view = LayoutInflater.from(context).inflate(R.layout.home_multidelegate_head_item, parent, false);
        return new HeadViewHolder(view);
    }


    public class HeadViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;
        public ImageView headImage;
        public ImageView arrowImage;
        public TextView titleText;

        public HeadViewHolder(View view) {
            super(view);
            typeHeadLayout = view.findViewById(R.id.type_head);
            headImage = view.findViewById(R.id.img_head);
            arrowImage = view.findViewById(R.id.arrow);
            titleText = view.findViewById(R.id.title);
        }

    }

    /**
     * Always one row, so the position passed to onBindViewHolder is always 0.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

}
