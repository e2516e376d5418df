/*
 * Feeds PageTempInnerModel items into an AbsListView grid through CommonAdapter, which calls
 * convert for each cell with its ViewHolder holder. The list lives in mDatas and can be swapped with
 * refresh, which also redraws the grid. Unlike the other adapters, a tap wraps the item in a
 * HomeConfigModel before handing it to BaseApplication.eventBus.post.
 */
package com.cysanix.valranex.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.HomeConfigModel;
import com.cysanix.valranex.home.model.PageTempInnerModel;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import com.zhy.adapter.abslistview.ViewHolder;

/**
 * 宫格
 */
public class MultiTwoGridAdapter extends CommonAdapter<PageTempInnerModel> {


    @Override
    public int getCount() {
        // Reports 0 rather than failing when no list has been set.
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    public void refresh(List<PageTempInnerModel> items) {
        if (items == null) {
            // A null argument becomes an empty list, so later getCount calls see zero items.
            this.mDatas = new ArrayList<>();
        } else {
            // The given list is kept by reference, so later edits to it show up on the next
            // notifyDataSetChanged.
            this.mDatas = items;
        }
        notifyDataSetChanged();
    }

    /**
     * The default cell layout is multi_two_item, the same layout MultiTwoAdapter inflates.
     */
    public MultiTwoGridAdapter(Context context, List<PageTempInnerModel> items) {
        super(context, R.layout.multi_two_item, items);
    }

    public MultiTwoGridAdapter(Context context, int layoutId, List<PageTempInnerModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, PageTempInnerModel item, int position) {
        if (item != null) {
            if (item.getTitle() != null) {
                // setText with the title and setOnClickListener with the image's listener run only
                // when the title is non-null. An untitled item gets an empty title and no listener.
                holder.setText(R.id.multi_two_title, item.getTitle())
                        .setOnClickListener(R.id.multi_two_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!ClickUtils.isFastClick()){
                                    return;
                                }
                                // The item travels inside a HomeConfigModel built with 1, not on
                                // its own.
                                HomeConfigModel homeConfigModel = new HomeConfigModel(1);
                                homeConfigModel.setItem(item);
                                BaseApplication.eventBus.post(homeConfigModel);
                            }
                        });

            } else {
                holder.setText(R.id.multi_two_title, "")
                        .setOnClickListener(R.id.multi_two_img, null);
            }
            if (item.getImageUrl() != null) {
                Glide.with(mContext).load(item.getImageUrl()).centerCrop().into((ImageView) holder.getView(R.id.multi_two_img));
            }
        }
    }
}
