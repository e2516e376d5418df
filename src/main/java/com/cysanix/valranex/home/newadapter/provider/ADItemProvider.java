/*
 * Binds an ad row: the image at the bean's first link URL is loaded through Glide into a custom
 * target that puts it on the ad ImageView. When that image first arrives, the code records an
 * exposure for the bean once, by setting its baoguang flag, reporting its statistic URL if one is
 * set and tracking an ad event. A tap first tracks an ad event and then, if
 * ClickUtils.checkClick() allows it, hands the bean to ItemClickHandler. The flag lives on the
 * bean rather than the view, so binding the same bean again does not record another exposure.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.ItemsBean;

import statistics.StatisticsReporter;

public class ADItemProvider extends BaseItemProvider<ItemsBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // View type key that routes ad rows to this provider; the keys of the providers here (3,
        // 5, 7, 9, 11) are all distinct.
        return 5;
    }


    @Override
    public void convert(BaseViewHolder helper, final ItemsBean bean, int position) {
        // A null bean leaves the recycled view as it is.
        if (bean == null) {
            return;
        }
        final ImageView imageView;

        try {
            imageView = helper.getView(R.id.adImage);
            if (imageView != null) {
                // Only the first URL is shown. With a null or empty list, Glide is given a null
                // model for this view instead.
                if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 0)
                    Glide.with(mContext).load(bean.getLinkUrls().get(0)).error(R.mipmap.morentupian_bg)
                            .placeholder(R.mipmap.morentupian_bg).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource,
                                                            @Nullable Transition<? super Drawable> transition) {
                                    // The exposure is counted here, only once Glide delivers the
                                    // image, so a load that fails never records one.
                                    imageView.setImageDrawable(resource);
                                    // The flag is set before reporting, so a later image delivery
                                    // for the same bean skips this block.
                                    if (!bean.isBaoguang()) {
                                        bean.setBaoguang(true);
                                        if (!StringUtils2.isEmpty(bean.getStatisticUrl())) {
                                            StatisticsReporter.report(mContext, bean.getStatisticUrl());
                                        }
                                        try {
                                            AdEventInfo adEventInfo = new AdEventInfo();
                                            adEventInfo.setTitle(bean.getTitle());
                                            // The URL is looked up again from the bean's current
                                            // list; an empty string is sent when there is none.
                                            if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 0) {
                                                adEventInfo.setUrl(bean.getLinkUrls().get(0));
                                            } else {
                                                adEventInfo.setUrl("");
                                            }
                                            // The id is turned into text by concatenation, so an
                                            // id of 42 becomes "42".
                                            adEventInfo.setId(bean.getId() + "");
                                            // Any exception from building or tracking the event is
                                            // caught here, so the exposure block ends without
                                            // affecting the image.
                                            AdEventTracker.track(mContext, adEventInfo, "", bean.getTitle());
                                        } catch (Exception E) {

                                        }
                                    }
                                }
                            });
                else
                    Glide.with(mContext).load((String) null).into(imageView);
                // The background is set on every bind, whichever branch loaded the image.
                imageView.setBackgroundResource(R.drawable.recycler_bg);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking runs before the ClickUtils check. A tap that the check rejects
                        // is still tracked but does not navigate.
                        try {
                            AdEventInfo adEventInfo = new AdEventInfo();
                            adEventInfo.setTitle(bean.getTitle());
                            if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 0) {
                                adEventInfo.setUrl(bean.getLinkUrls().get(0));
                            } else {
                                adEventInfo.setUrl("");
                            }
                            adEventInfo.setId(bean.getId() + "");
                            AdEventTracker.track(mContext, adEventInfo, "", bean.getTitle());
                        } catch (Exception E) {

                        }
                        // When checkClick() returns false, the tap stops after tracking.
                        if (!ClickUtils.checkClick()) {
                            return;
                        }
                        // The bean's own title is passed as the third argument to the shared click
                        // handler.
                        ItemClickHandler.handleItemClick(bean, mContext, bean.getTitle());
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int layout() {
        // Layout inflated for view type 5.
        return R.layout.aditemprovider;
    }
}
