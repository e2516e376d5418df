/*
 * Shows one card in a vlayout page, built from a single PageTempModel: a 40 dp row with an image,
 * the model's title and its subtitle. onCreateViewHolder inflates home_multidelegate_one_item, and
 * onBindViewHolder fills it. onCreateLayoutHelper returns the helper given to the constructor so
 * the DelegateAdapter can place the card. A tap on the row hands the same model to
 * BaseApplication.eventBus.post, subject to ClickUtils.isFastClick() and a non-null eventBus.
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

public class MultiOneAdapter extends DelegateAdapter.Adapter {
    public Context context;
    public LayoutHelper layoutHelper;
    /**
     * Read on every bind, since getItemCount is 1. When it is null, the row stays unfilled and has
     * no click listener.
     */
    public PageTempModel model;

    public MultiOneAdapter(Context context, LayoutHelper layoutHelper, PageTempModel model) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.model = model;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OneViewHolder) {
            OneViewHolder typeTwoViewHolder = (OneViewHolder) holder;
            if (model != null) {
                // Fixed height of 40 dp converted to pixels, for example 120 px at a density of
                // 3.0.
                LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(40.0f));
                typeTwoViewHolder.itemView.setLayoutParams(layoutParams);
                if (!StringUtils.isEmpty(model.getImageUrl())) {
                    Glide.with(context).load(model.getImageUrl()).into(typeTwoViewHolder.headImage);
                }
                // The model's title goes into the view held as contentText, and the subtitle goes
                // into titleText. Any change to either the holder or the model must keep this
                // crossed mapping.
                if (model.getTitle() != null) {
                    typeTwoViewHolder.contentText.setText(model.getTitle());
                }
                // A null title or subtitle leaves that TextView's existing text in place.
                if (model.getSubTitle() != null) {
                    typeTwoViewHolder.titleText.setText(model.getSubTitle());
                }


                typeTwoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is acted on only when ClickUtils.isFastClick() returns true. It
                        // is skipped entirely while eventBus is null.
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
        View view = LayoutInflater.from(context).inflate(R.layout.home_multidelegate_one_item, parent, false);
        return new OneViewHolder(view);
    }


    /**
     * Caches the four view lookups once per inflated row, so later binds don't search the view
     * tree again.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeOneHeadLayout;
        public ImageView headImage;
        public TextView contentText;
        public TextView titleText;

        public OneViewHolder(View view) {
            super(view);
            typeOneHeadLayout = view.findViewById(R.id.type_one_head);
            headImage = view.findViewById(R.id.img_head);
            contentText = view.findViewById(R.id.content);
            titleText = view.findViewById(R.id.title);
        }

    }

    @Override
    public int getItemCount() {
        // One card only, so the position argument to onBindViewHolder is always 0.
        return 1;
    }


}
