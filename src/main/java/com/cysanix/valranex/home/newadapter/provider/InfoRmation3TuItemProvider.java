/*
 * Binds an info row with up to three images, a title, a creation time and a source. Image slot n
 * shows the link URL at index n-1, cropped and rounded with a cross-fade, and is given a null
 * model when the list is shorter. The first bind of each bean records an exposure, guarded by its
 * baoguang flag. Row taps are handled in the onClick override from the base provider, which tracks
 * an ad event and forwards the bean to ItemClickHandler.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.newmodel.ItemsBean;
import com.cysanix.valranex.home.widget.RoundedCornersTransform;

import statistics.StatisticsReporter;

public class InfoRmation3TuItemProvider extends BaseItemProvider<ItemsBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // View type key 9 routes three-image info rows to this provider.
        return 9;
    }


    @Override
    public void convert(BaseViewHolder helper, final ItemsBean bean, int position) {
        if (bean == null) {
            return;
        }
        try {
            ImageView img_adImage = helper.getView(R.id.infoimage);
            ImageView img_adImage2 = helper.getView(R.id.infoimage2);
            ImageView img_adImage3 = helper.getView(R.id.infoimage3);
            TextView infotitle = helper.getView(R.id.infotitle);
            TextView infotype = helper.getView(R.id.infotype);
            TextView infodate = helper.getView(R.id.infodate);
            LinearLayout autoLinearLayout = helper.getView(R.id.itemlayout);
            // One cross-fade factory is shared by all three image requests of this bind.
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            // Each image is center-cropped first and then given rounded corners with radius
            // argument 4, and Glide caches both the source and the transformed result on disk.
            if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 0)
                Glide.with(mContext).load(bean.getLinkUrls().get(0)).error(R.mipmap.morentupian_bg)
                        .placeholder(R.mipmap.morentupian_bg).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(img_adImage);
            else
                Glide.with(mContext).load((String) null).into(img_adImage);
            // Each slot has its own size check. With 2 URLs, images one and two load and the third
            // gets a null model.
            if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 1)
                Glide.with(mContext).load(bean.getLinkUrls().get(1)).error(R.mipmap.morentupian_bg)
                        .placeholder(R.mipmap.morentupian_bg).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(img_adImage2);
            else
                Glide.with(mContext).load((String) null).into(img_adImage2);
            if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 2)
                Glide.with(mContext).load(bean.getLinkUrls().get(2)).error(R.mipmap.morentupian_bg)
                        .placeholder(R.mipmap.morentupian_bg).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 4))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transition(DrawableTransitionOptions.with(factory))
                        .into(img_adImage3);
            else
                Glide.with(mContext).load((String) null).into(img_adImage3);
            // Here the exposure is recorded at bind time, without waiting for any image to load.
            if (!bean.isBaoguang()) {
                bean.setBaoguang(true);
                if (!StringUtils2.isEmpty(bean.getStatisticUrl())) {
                    StatisticsReporter.report(mContext, bean.getStatisticUrl());
                }
                try {
                    AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setTitle(bean.getTitle());
                    // The tracked URL is the first image URL, or an empty string when there is
                    // none.
                    if (bean.getLinkUrls() != null && bean.getLinkUrls().size() > 0) {
                        adEventInfo.setUrl(bean.getLinkUrls().get(0));
                    } else {
                        adEventInfo.setUrl("");
                    }
                    adEventInfo.setId(bean.getId() + "");
                    AdEventTracker.track(mContext, adEventInfo, "", bean.getTitle());
                } catch (Exception E) {

                }
            }
            // Text fields are set after the exposure block, so they are filled on every bind.
            infotitle.setText(bean.getTitle());
            infodate.setText(bean.getCreateTime());
            infotype.setText(bean.getSource());
            if (autoLinearLayout != null) {
                autoLinearLayout.setBackgroundResource(R.drawable.recycler_bg);
                autoLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Item clicks are handled in onClick(BaseViewHolder, ItemsBean, int)
                    }
                });
            }
        } catch (Exception ee) {
        }

    }

    @Override
    public int layout() {
        return R.layout.information3tuitemprovider;
    }

    @Override
    public void onClick(BaseViewHolder helper, ItemsBean data, int position) {
        // The base implementation is called first, then the ClickUtils check runs before any
        // tracking.
        super.onClick(helper, data, position);
        try {
            if (!ClickUtils.checkClick()) {
                return;
            }
            // Any exception from tracking is caught here, so navigation still happens.
            try {
                AdEventInfo adEventInfo = new AdEventInfo();
                adEventInfo.setTitle(data.getTitle());
                if (data.getLinkUrls() != null && data.getLinkUrls().size() > 0) {
                    adEventInfo.setUrl(data.getLinkUrls().get(0));
                } else {
                    adEventInfo.setUrl("");
                }
                adEventInfo.setId(data.getId() + "");
                AdEventTracker.track(mContext, adEventInfo, "", data.getTitle());
            } catch (Exception E) {

            }
            // getTitleName() is passed rather than the title used in the tracked event.
            ItemClickHandler.handleItemClick(data, mContext, data.getTitleName());
        } catch (Exception e) {

        }
    }
}
