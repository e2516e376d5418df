/*
 * Lists PageTempInnerModel items as rows inside a vlayout DelegateAdapter, one
 * home_multidelegate_six_item row per list element. getItemCount reports the list size and
 * onBindViewHolder reads items.get(position), so the caller's list is shared and read in place.
 * Changes to that list show only after the caller notifies the adapter. Each row shows the item's
 * title, subtitle and a center-cropped image, and tapping it hands the item to
 * BaseApplication.eventBus.post.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.PageTempInnerModel;

import java.util.List;

public class MultiSixAdapter extends DelegateAdapter.Adapter {
    public Context context;
    /**
     * Keeps the caller's list reference as is. getItemCount and onBindViewHolder must see the same
     * list for positions to stay in range.
     */
    public List<PageTempInnerModel> items;
    public LayoutHelper layoutHelper;


    public MultiSixAdapter(Context context, List<PageTempInnerModel> items, LayoutHelper layoutHelper) {
        this.context = context;
        this.items = items;
        this.layoutHelper =  layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder_view = LayoutInflater.from(context).inflate(R.layout.home_multidelegate_six_item, parent, false);
        return new SixViewHolder(holder_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        /*To Set data to the views*/
        if (holder instanceof SixViewHolder) {
            // A null list ends the bind here and leaves the row untouched.
            if (items == null) {
                return;
            }
            SixViewHolder sixTypeViewHolder = (SixViewHolder) holder;
            // i is the position within this adapter, from 0 to items.size() - 1. For example,
            // index 2 is the third row.
            PageTempInnerModel model = items.get(i);
            if (model != null) {
                sixTypeViewHolder.titleText.setText(model.getTitle());
                // The subtitle goes into the view held as timeText. setText with null shows an
                // empty text.
                sixTypeViewHolder.timeText.setText(model.getSubTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only taps for which ClickUtils.isFastClick() returns true reach the
                        // event bus.
                        if (!ClickUtils.isFastClick()){
                            return;
                        }
                        BaseApplication.eventBus.post(model);
                    }
                });
            }
            // The image is loaded apart from the text, so a missing URL clears only the picture and
            // not the title or the click handling.
            if (model != null && !StringUtils.isEmpty(model.getImageUrl())) {
                Glide.with(context).load(model.getImageUrl()).centerCrop().into(sixTypeViewHolder.image);
            } else {
                Glide.with(context).clear(sixTypeViewHolder.image);
            }

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public class SixViewHolder extends RecyclerView.ViewHolder {
        public TextView authorText;
        public TextView timeText;
        public TextView titleText;
        public ImageView image;

        public SixViewHolder(View view) {
            super(view);
            authorText = view.findViewById(R.id.author);
            timeText = view.findViewById(R.id.time);
            titleText = view.findViewById(R.id.multi_six_title);
            image = view.findViewById(R.id.multi_six_img);
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
