/*
 * Binds a three-image info block from the first entry of the block's item data, using views taken
 * from the holder's layout rather than inflated per bind. The comma-separated image list fills
 * three image views; title, source/time text and a one-time exposure report are set only when the
 * list splits into exactly three URLs. onClick matches the single-entry provider: click gate, jump
 * to the first entry, then a click tracking event. All binding sits in one try, so an exception at
 * any step skips every step after it.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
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
import com.cysanix.valranex.home.widget.RoundedCornersTransform;

public class TripleInfoItemProvider extends BaseItemProvider<BlockRankVo, AdEventAwareViewHolder> {

    @Override
    public int layout() {
        return R.layout.newinformationprovider3;
    }

    @Override
    public int viewType() {
        // Constant that the multi-type adapter matches to route blocks to this provider.
        return 7;
    }

    @Override
    public void convert(AdEventAwareViewHolder helper, BlockRankVo data, int position) {
        try {
            QMUIRadiusImageView imgView = (QMUIRadiusImageView) helper.getView(R.id.image);


            ImageView imgView1 = (ImageView) helper.getView(R.id.image2);
            ImageView imgView2 = (ImageView) helper.getView(R.id.image3);

            // "a,b,c" splits into three URLs, one per image view.
            String[] imgs = data.getItemData().get(0).getItemImgs().split(",");

            // ImageLoader2 starts the loads first; the Glide requests below then target the same
            // views with rounded corners.
            ImageLoader2.loadImage(imgView, mContext, imgs[0]);
            ImageLoader2.loadImage(imgView1, mContext, imgs[1]);
            ImageLoader2.loadImage(imgView2, mContext, imgs[2]);


            // 过渡动画
            DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
            // Only an exact count of three continues; "a,b,c,d" gives four, so the Glide loads,
            // title, text and exposure report are all skipped.
            if (imgs.length == 3) {
                // Transforms apply in order: crop to fill the view, then round the corners with
                // radius 5.
                Glide.with(mContext).load(imgs[0]).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.with(factory)).into(imgView);
                Glide.with(mContext).load(imgs[1]).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.with(factory)).into(imgView1);
                Glide.with(mContext).load(imgs[2]).transform(new CenterCrop(), new RoundedCornersTransform(mContext, 5)).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.with(factory)).into(imgView2);


                TextView title = (TextView) helper.getView(R.id.title);
                TextView msg = (TextView) helper.getView(R.id.msg);
                title.setText(data.getItemData().get(0).getItemTitle());

                // 来源不为空时显示来源和时间，否则只显示时间
                if (!StringUtils2.isEmpty(data.getItemData().get(0).getSourceName())) {
                    // Source and time are separated by five spaces here, one more than in the
                    // single-entry layout.
                    msg.setText("" + data.getItemData().get(0).getSourceName() + "     " + data.getItemData().get(0).getItemCreateAt());
                } else {
                    msg.setText(data.getItemData().get(0).getItemCreateAt());
                }


                // 首次展示时上报一次曝光
                if (!data.getItemData().get(0).getHasShownAtLeastOnce()) {
                    // The shown flag lives on the entry, so it survives rebinding and the exposure
                    // is reported once per entry object.
                    data.getItemData().get(0).setHasShownAtLeastOnce(true);
                    AdEventInfo adEventInfo = new AdEventInfo();
                    adEventInfo.setTitle(data.getItemData().get(0).getItemTitle());
                    adEventInfo.setImages(data.getItemData().get(0).getItemImgs());
                    adEventInfo.setCode("" + data.getItemData().get(0).getItemCode());
                    AdEventTracker.track(mContext, adEventInfo, "", data.getItemData().get(0).getItemTitle());
                    if (!StringUtils2.isEmpty(data.getItemData().get(0).getShowAddressAndroid())){
                        // The show-address report is sent only when the entry has a non-empty
                        // address.
                        AdEventTracker.reportShowAddress(mContext, data.getItemData().get(0).getShowAddressAndroid());
                    }
                }
            }


        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(AdEventAwareViewHolder helper, BlockRankVo data, int position) {
        super.onClick(helper, data, position);
        // Taps rejected by ClickUtils are dropped after the base handler has run.
        if (!ClickUtils.isValidClick()){
            return;
        }

        // Navigation happens before tracking, so a tracking failure, swallowed below, cannot
        // prevent it.
        AdJumpUtils.jump(mContext, data.getItemData().get(0));

        try {

            AdEventInfo adEventInfo = new AdEventInfo();
            adEventInfo.setTitle(data.getItemData().get(0).getItemTitle());
            adEventInfo.setImages(data.getItemData().get(0).getItemImgs());
            adEventInfo.setCode(""+data.getItemData().get(0).getItemCode());
            AdEventTracker.track(mContext, adEventInfo,  "", data.getItemData().get(0).getItemTitle());

        }catch (Exception e){

        }

    }
}
