/*
 * Binds a single-entry info block from the first entry of the block's item data. convert picks one
 * of four layouts by that entry's image position, fills image, title and a source/time line, and
 * swaps the new view into the row's container. An exposure event is reported only the first time
 * the entry is bound, tracked by a flag stored on the entry itself, so rebinding on scroll does
 * not repeat it. onClick, gated by ClickUtils, jumps to the same first entry and sends a click
 * tracking event; entries after index 0 are never read.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.utils.ImageLoader2;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.BlockRankVo;
import com.cysanix.valranex.home.widget.QMUIRadiusImageView;

public class SingleInfoItemProvider extends BaseItemProvider<BlockRankVo, AdEventAwareViewHolder> {

    @Override
    public int layout() {
        return R.layout.newinformationprovider;
    }

    @Override
    public int viewType() {
        // Constant that the multi-type adapter matches to route blocks to this provider.
        return 6;
    }

    @Override
    public void convert(AdEventAwareViewHolder helper, BlockRankVo data, int position) {
        try {

            LinearLayout addInfoMation = null;

            View view = null;
            addInfoMation = (LinearLayout) helper.getView(R.id.addInfoMation);
            // Returning here skips removeAllViews, so a recycled holder keeps the views from its
            // previous bind.
            if (data.getItemData() == null || data.getItemData().size() <= 0) {
                return;
            }
            // The image field is a comma-separated list; "a.png,b.png" yields two URLs, and only
            // the first is shown.
            String[] imgs = data.getItemData().get(0).getItemImgs().split(",");
            if (imgs.length >= 1) {
                // 图片位置：1 左边，2 顶部，3 右边，4 底部，其他默认左边

                if (data.getItemData().get(0).getImgPosition().equals("1")) {
                    // Inflated with a null parent, so the XML root's layout params are ignored
                    // until addView gives it the container's defaults.
                    view = LayoutInflater.from(mContext).inflate(R.layout.newinformationprovider1left, null);

                } else if (data.getItemData().get(0).getImgPosition().equals("2")) {

                    view = LayoutInflater.from(mContext).inflate(R.layout.newinformationprovider1top, null);
                } else if (data.getItemData().get(0).getImgPosition().equals("3")) {


                    view = LayoutInflater.from(mContext).inflate(R.layout.newinformationprovider1right, null);
                } else if (data.getItemData().get(0).getImgPosition().equals("4")) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.newinformationprovider1buttom, null);
                } else {
                    // Any value other than "1" to "4", including an empty string, falls back to
                    // the left-image layout.
                    view = LayoutInflater.from(mContext).inflate(R.layout.newinformationprovider1left, null);
                }

                if (view != null) {

                    try {
                        QMUIRadiusImageView imgView = (QMUIRadiusImageView) view.findViewById(R.id.image);


                        ImageLoader2.loadImage(imgView, mContext, imgs[0]);


                        TextView title = (TextView) view.findViewById(R.id.title);
                        TextView msg = (TextView) view.findViewById(R.id.msg);
                        title.setText(data.getItemData().get(0).getItemTitle());

                        // 来源不为空时显示来源和时间，否则只显示时间
                        if (!StringUtils2.isEmpty(data.getItemData().get(0).getSourceName())) {
                            // With source "Daily" and time "09:30" the line reads "Daily
                            // 09:30", separated by four spaces.
                            msg.setText("" + data.getItemData().get(0).getSourceName() + "    " + data.getItemData().get(0).getItemCreateAt());
                        } else {
                            msg.setText(data.getItemData().get(0).getItemCreateAt());
                        }


                        // 过渡动画
                        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                        // ALL caches both the original download and the resized result on disk;
                        // the cross-fade hides the swap from placeholder to image.
                        Glide.with(mContext).load(imgs[0]).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.with(factory)).into(imgView);

                    } catch (Exception e) {

                    }


                    // Kept in its own try so a failure while binding image or text does not stop
                    // the exposure report.
                    try {

                        // 首次展示时上报一次曝光
                        if (!data.getItemData().get(0).getHasShownAtLeastOnce()) {
                            // The flag is set before tracking, so if tracking throws, later binds
                            // still do not report again.
                            data.getItemData().get(0).setHasShownAtLeastOnce(true);
                            AdEventInfo adEventInfo = new AdEventInfo();
                            adEventInfo.setTitle(data.getItemData().get(0).getItemTitle());
                            adEventInfo.setImages(data.getItemData().get(0).getItemImgs());
                            adEventInfo.setCode("" + data.getItemData().get(0).getItemCode());
                            AdEventTracker.track(mContext, adEventInfo, "", data.getItemData().get(0).getItemTitle());
                            if (!StringUtils2.isEmpty(data.getItemData().get(0).getShowAddressAndroid())){
                                // The extra show-address report is sent only when the entry
                                // carries a non-empty address.
                                AdEventTracker.reportShowAddress(mContext, data.getItemData().get(0).getShowAddressAndroid());
                            }
                        }

                    } catch (Exception e) {

                    }

                }


            }

            // Clearing first keeps the container holding just one child; a new view is inflated on
            // every bind.
            addInfoMation.removeAllViews();
            addInfoMation.addView(view);

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(AdEventAwareViewHolder helper, BlockRankVo data, int position) {
        super.onClick(helper, data, position);
        // Taps that ClickUtils rejects are dropped after the base handler has already run.
        if (!ClickUtils.isValidClick()){
            return;
        }

        // The jump is outside the try, while tracking failures below are swallowed.
        AdJumpUtils.jump(mContext, data.getItemData().get(0));

        try {

            AdEventInfo adEventInfo = new AdEventInfo();
            adEventInfo.setTitle(data.getItemData().get(0).getItemTitle());
            adEventInfo.setImages(data.getItemData().get(0).getItemImgs());
            adEventInfo.setCode(""+data.getItemData().get(0).getItemCode());
            AdEventTracker.track(mContext,  adEventInfo,  "", data.getItemData().get(0).getItemTitle());

        }catch (Exception e){

        }
    }
}
