/*
 * Renders one notice row and handles taps on it. Binding loads the notice image with Glide, fills
 * the title and update time, and shows the unread dot only while the item's clicked flag is false.
 * A tap is throttled by ClickUtils, then opens the detail screen with the notice code and title.
 * It then sets the clicked flag and hides the dot on the current view at once. Both paths swallow
 * any exception, so a bad item leaves the row partly bound rather than crashing the list.
 */
package com.cysanix.valranex.home.refactoringadapter.provider;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.activity.HomeItemDataDetailActivity;
import com.cysanix.valranex.home.model.RefactoringNoticeModel;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;

public class NewAnnouncementFragmentAdapterProvider extends BaseItemProvider<RefactoringNoticeModel.DataBean, BaseViewHolder> {
    @Override public void convert(BaseViewHolder helper, RefactoringNoticeModel.DataBean item, int position) {
        try {

            //通知
            QMUIRadiusImageView image = (QMUIRadiusImageView) helper.getView(R.id.image);
            Glide.with(mContext).load(item.getNoticeImgs()).into(image);
            TextView name = (TextView) helper.getView(R.id.name);
            TextView date = (TextView) helper.getView(R.id.date);
            name.setText(item.getNoticeTitle());
            date.setText(item.getUpdateAt());
            //是否被点击过 如果点击过 未读小圆点不显示
            RelativeLayout weidu = (RelativeLayout)helper.getView(R.id.weidu);
            // The flag lives on the data item, so a recycled view rebinding the same item keeps
            // the dot state.
            if (item.isWhetherClicked()){
                weidu.setVisibility(View.GONE);
            }else{
                weidu.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

    }
    /**
     * This provider is used for items the owning adapter assigns view type 1.
     */
    @Override public int viewType() {
        return  1;
    }
    @Override public int layout() {
        return R.layout.jjannouncementfragmentadapterprovider;
    }
    @Override
    public void onClick(BaseViewHolder baseViewHolder, RefactoringNoticeModel.DataBean s, int position) {
        super.onClick(baseViewHolder, s, position);
        try {
            // Rapid repeated taps are dropped here before any screen is opened or state changes.
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            Intent intent = new Intent(mContext, HomeItemDataDetailActivity.class);
            intent.putExtra("itemCode",s.getNoticeCode());
            intent.putExtra("title",s.getNoticeTitle());
            mContext.startActivity(intent);
           // The flag is set before the view update below, so that update and any later rebind
           // both see the item as read.
           s.setWhetherClicked(true);   //设置
            //是否被点击过 如果点击过 未读小圆点不显示
            RelativeLayout weidu = (RelativeLayout)baseViewHolder.getView(R.id.weidu);
            if (s.isWhetherClicked()){
                weidu.setVisibility(View.GONE);
            }else{
                weidu.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

    }
}
