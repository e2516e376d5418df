/*
 * Binds a single-image info row. It loads the first link URL, center-cropped and rounded, sets the
 * title, creation time and source, and then uses the itemlayout view for both exposure and clicks.
 * When that layout exists, the first bind of a bean reports its statistic URL and tracks an ad
 * event, guarded by the bean's baoguang flag. A tap that passes ClickUtils.checkClick() tracks
 * again and sends the bean to ItemClickHandler.
 */
package com.cysanix.valranex.home.newadapter.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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

public class InfoRmationItemProvider extends BaseItemProvider<ItemsBean, BaseViewHolder> {

    @Override
    public int viewType() {
        // View type key 7 routes single-image info rows to this provider.
        return 7;
    }


    @Override
    public void convert(BaseViewHolder helper, final ItemsBean item, int position) {
        if (item == null) {
            return;
        }
        LinearLayout autoLinearLayout = null;
        try {
            ImageView img_adImage = helper.getView(R.id.infoimage);
            TextView tv_infotitle = helper.getView(R.id.infotitle);
            TextView tv_infotype = helper.getView(R.id.infotype);
            TextView tv_infodate = helper.getView(R.id.infodate);
            autoLinearLayout = helper.getView(R.id.itemlayout);

            // A null or empty URL list gives Glide a null model for the image. Otherwise the first
            // URL loads with a placeholder and an error image.
            if (item.getLinkUrls() != null && item.getLinkUrls().size() > 0)
                Glide.with(mContext).load(item.getLinkUrls().get(0)).error(R.mipmap.morentupian_bg).
                        placeholder(R.mipmap.morentupian_bg).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 4)).into(img_adImage);
            else
                Glide.with(mContext).load((String) null).into(img_adImage);
            // The text views are filled before the itemlayout check, so they are set even when the
            // row has no clickable layout.
            tv_infotitle.setText(item.getTitle());
            tv_infodate.setText(item.getCreateTime());
            tv_infotype.setText(item.getSource());
            // Without an itemlayout view, the bind stops here, so that row neither records an
            // exposure nor gets a click listener.
            if (autoLinearLayout == null) {
                return;
            }
            // The flag is set before reporting, so each bean is counted at most once across
            // rebinds.
            if (!item.isBaoguang()) {
                item.setBaoguang(true);
                if (!StringUtils2.isEmpty(item.getStatisticUrl())) {
                    StatisticsReporter.report(mContext, item.getStatisticUrl());
                }
                try {
                    AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setTitle(item.getTitle());
                    if (item.getLinkUrls() != null && item.getLinkUrls().size() > 0) {
                        adEventInfo.setUrl(item.getLinkUrls().get(0));
                    } else {
                        adEventInfo.setUrl("");
                    }
                    // The id becomes text by concatenation, so an id of 7 is sent as "7".
                    adEventInfo.setId(item.getId() + "");
                    AdEventTracker.track(mContext, adEventInfo, "", item.getTitle());
                } catch (Exception E) {

                }
            }
            autoLinearLayout.setBackgroundResource(R.drawable.recycler_bg);
            autoLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ClickUtils check runs first, so a rejected tap neither tracks nor
                    // navigates.
                    if (!ClickUtils.checkClick()) {
                        return;
                    }
                    // A tracking failure is swallowed so the navigation below still runs.
                    try {
                        AdEventInfo adEventInfo = new AdEventInfo();
                        adEventInfo.setTitle(item.getTitle());
                        if (item.getLinkUrls() != null && item.getLinkUrls().size() > 0) {
                            adEventInfo.setUrl(item.getLinkUrls().get(0));
                        } else {
                            adEventInfo.setUrl("");
                        }
                        adEventInfo.setId(item.getId() + "");
                        AdEventTracker.track(mContext, adEventInfo, "", item.getTitle());
                    } catch (Exception E) {

                    }
                    // getTitleName() is passed to the handler, while the tracked event uses
                    // getTitle().
                    ItemClickHandler.handleItemClick(item, mContext, item.getTitleName());
                }
            });
        } catch (Exception ee) {
        }
    }

    @Override
    public int layout() {
        // Layout inflated for view type 7.
        return R.layout.uinformationitemprovider;
    }
}
