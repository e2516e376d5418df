/*
 * Fills a vlayout section with one multi_two_item cell per PageTempInnerModel, and every cell's
 * width is fixed at half the screen width. The item count and every bind read the caller's list
 * directly. Each bind loads the item's image center-cropped and sets its title. It also makes the
 * cell hand the item to BaseApplication.eventBus.post on tap.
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
import com.cysanix.valranex.common.utils.utilcode.util.ScreenUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.PageTempInnerModel;

import java.util.List;

public class MultiTwoAdapter extends DelegateAdapter.Adapter {
    public Context context;
    /**
     * The caller's list, read in place. Positions from onBindViewHolder index straight into it.
     */
    public List<PageTempInnerModel> items;
    public LayoutHelper layoutHelper;

    public MultiTwoAdapter(Context context, List<PageTempInnerModel> items, LayoutHelper layoutHelper) {
        this.context = context;
        this.items = items;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder_view = LayoutInflater.from(context).inflate(R.layout.multi_two_item, parent, false);
        return new TwoViewHolder(holder_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        /*To Set data to the views*/
        if (holder instanceof TwoViewHolder) {

            // A null list stops the bind before any width or data is applied.
            if (items == null) {
                return;
            }

            PageTempInnerModel item = items.get(i);
            // Integer division: a 1080 px wide screen gives 540 px cells, and a 1081 px screen
            // also gives 540 px.
            LinearLayout.LayoutParams gvLayoutParams =  new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth()/2, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.itemView.setLayoutParams(gvLayoutParams);
            // The width is applied even when the item is null, so an empty slot still takes half
            // the screen.
            if (item != null) {
                TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
                // Only a null URL skips Glide. An empty string is still passed to load.
                if (item.getImageUrl() != null) {
                    Glide.with(context).load(item.getImageUrl()).centerCrop().into(twoViewHolder.image);
                }
                if (item.getTitle() != null) {
                    twoViewHolder.titleText.setText(item.getTitle());
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps count only when ClickUtils.isFastClick() returns true.
                        if (!ClickUtils.isFastClick()){
                            return;
                        }
                        BaseApplication.eventBus.post(item);
                    }
                });
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Holds the image and title lookups for one cell, so each bind reuses them.
     */
    public class TwoViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;

        public TwoViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.multi_two_img);
            titleText = view.findViewById(R.id.multi_two_title);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
