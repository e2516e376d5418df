/*
 * Binds PageTempInnerModel items into horizontally scrolled cells through BaseQuickAdapter, which
 * calls convert once per visible item with a recycled BaseViewHolder. Each cell shows the item's
 * title and a center-cropped image. A tap on the image hands the item to
 * BaseApplication.eventBus.post.
 */
package com.cysanix.valranex.home.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.model.PageTempInnerModel;

import java.util.List;

/**
 * 横滑
 */
public class MultiHorizonAdapter extends BaseQuickAdapter<PageTempInnerModel, BaseViewHolder> {
    public MultiHorizonAdapter(int layoutResId, List<PageTempInnerModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PageTempInnerModel item) {

        if (item != null) {
            if (item.getTitle() != null) {
                // The click listener is attached only when the title is non-null. An item without
                // a title therefore shows no text, and its image does not respond to taps.
                helper.setText(R.id.multi_five_title, item.getTitle())
                        .setOnClickListener(R.id.multi_five_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap is acted on only when ClickUtils.isFastClick() returns
                                // true. The null check below then lets taps pass silently while
                                // eventBus is unset.
                                if (!ClickUtils.isFastClick()){
                                    return;
                                }
                                if (BaseApplication.eventBus != null) {
                                    BaseApplication.eventBus.post(item);
                                }
                            }
                        });

            } else {
                helper.setText(R.id.multi_five_title, "")
                        .setOnClickListener(R.id.multi_five_img, (View.OnClickListener) null);
            }
            if (!StringUtils.isEmpty(item.getImageUrl())) {
                // mContext comes from BaseQuickAdapter. centerCrop fills the image view and crops
                // whatever overflows.
                Glide.with(mContext).load(item.getImageUrl()).centerCrop().into((ImageView) helper.getView(R.id.multi_five_img));
            } else {
                Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.multi_five_img));
            }
        }
    }

    /**
     * Uses multi_five_item as the cell layout. The other constructor lets the caller pick the
     * layout instead.
     */
    public MultiHorizonAdapter(List<PageTempInnerModel> data) {
        super(R.layout.multi_five_item, data);
    }
}
