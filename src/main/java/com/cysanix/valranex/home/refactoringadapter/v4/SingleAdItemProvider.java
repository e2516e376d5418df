/*
 * Binds a list row whose first item is either a third-party mix banner (source "7") or a plain
 * image ad. For a banner, the code hides the image, builds a YFAdMixBannerAd, stores it as the
 * container's tag and only loads it. The listener then shows the banner, inserts the rendered
 * view, forwards clicks and exposures to the holder, and on close destroys the banner and posts a
 * bus event. Any other item loads its first image with Glide, reports a show event on every bind
 * and a tracker event only once per item, and sends taps through onAdItemClick.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.BlockRankVo;
import com.cysanix.valranex.home.model.ExternalBlockItemVo;
import com.cysanix.valranex.home.widget.RoundedCornersTransform;
import com.pribefen.android.core.mixbanner.YFAdMixBannerAd;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.ScreenUtil;

import app.config.ErrorCodeMapper;
import app.config.UserPrefs;

import java.util.List;

/**
 * convert runs on every bind, including rebinds of recycled rows, so each step first undoes what
 * the previous item left in the row's views.
 */
public class SingleAdItemProvider extends BaseItemProvider<BlockRankVo, AdEventAwareViewHolder> {

    /**
     * Holds the banner created most recently by any row of this provider. Each row's own banner
     * lives in its container's tag, and that tag is what the callbacks read.
     */
    public YFAdMixBannerAd bannerAd;

    @Override
    public int viewType() {
        // Rows whose view type is 4 are bound by this provider.
        return 4;
    }

    @Override
    public int layout() {
        return R.layout.newitemadprovider;
    }

    @Override
    public void c() {
        super.c();
    }

    @Override
    public void convert(AdEventAwareViewHolder holder, BlockRankVo blockRankVo, int position) {

        Log.d("SingleAdItemProvider", "");

        try {

            // A zero ratio falls back to 3.44, so an item with ratio 0 gets 3.44 and one with 1.5
            // keeps 1.5.
            float ratio = 0.0f != blockRankVo.getAspectRatio() ? blockRankVo.getAspectRatio() : 3.44f;
            AspectRatioUtils.applyAspectRatio(holder, ratio);
            Log.i("SingleAdItemProvider", "" + holder.itemView.getLayoutParams().height);

            ImageView adImage = holder.getView(R.id.adImage);

            LinearLayout adContainer = holder.getView(R.id.banner_ad_container);
            // Clears any banner or rendered view left from the row's previous binding.
            adContainer.removeAllViews();

            // With null or empty item data, the row keeps its emptied container and shows no ad.
            if (blockRankVo.getItemData() != null && blockRankVo.getItemData().size() > 0) {

                ExternalBlockItemVo externalBlockItemVo = blockRankVo.getItemData().get(0);
                String spaceCode;
                // On the home screen the space code comes from the item; elsewhere it comes from
                // the holder.
                if (holder.isHome()) {
                    spaceCode = externalBlockItemVo.getItemCode();
                }else {
                    spaceCode = holder.spaceCode;
                }

                //判断是否是万汇的广告，然后显示
                if ("7".equals(externalBlockItemVo.getSource())) {

                    Log.d("SingleAdItemProvider",hashCode() +"");
                    // Source "7" rows show the banner container and hide the static image.
                    adImage.setVisibility(View.GONE);
                    adContainer.setVisibility(View.VISIBLE);


                    String androidButtAddress = blockRankVo.getItemData().get(0).getAndroidButtAddress();
                    // An empty address keeps whatever banner id an earlier row set.
                    // UserPrefs.serviceCodeC is shared state, and the click and exposure callbacks
                    // read it when they fire, not at bind time.
                    if (!TextUtils.isEmpty(androidButtAddress)){
                        UserPrefs.serviceCodeC = androidButtAddress;
                    }

                    Log.d("TESE", "banner ID" + UserPrefs.serviceCodeC);

                    if (adContainer.getChildCount() > 0){
                        adContainer.removeAllViews();
                    }

                    Log.d("TEST", "");


                    // This value, after subtracting 40, becomes the accepted banner width below.
                    int width = ScreenUtil.px2dip(mContext, ScreenUtil.getScreenWidth(mContext.getApplicationContext()));//广告位宽度

                    Log.d("TEST", "width = " + width);


                    // Each row keeps its banner as its container's tag, so only this row's earlier banner goes
                    if (adContainer.getTag() != null) {
                        ((YFAdMixBannerAd) adContainer.getTag()).destroy();
                        adContainer.setTag(null);
                    }

                    //不为空传到点击方法中
                    final String code = spaceCode;

                    // The callbacks reach the banner through adContainer's tag, not through the
                    // field. If the row has been rebound, they act on whichever banner the
                    // container now holds. If the tag has been cleared, they do nothing.
                    bannerAd =  new YFAdMixBannerAd(mContext, new YFNativeExpressListener() {
                        @Override
                        public void onAdFailed(YFAdError yfAdError) {
                            Log.e("YF_ERROR", "Single onAdFailed: " + yfAdError.code + ":" + new ErrorCodeMapper().getMessage(yfAdError.code));
                        }

                        @Override
                        public void onAdRenderFailed() {
                            Log.e("YF_ERROR", "Single onAdRenderFailed: ");
                        }

                        @Override
                        public void onAdRenderFailed(ExpView expView) {
                            Log.e("YF_ERROR", "Single onAdRenderFailed: " + expView.getViewIndex());
                        }

                        @Override
                        public void onAdSuccess() {

                            // loadOnly only fetches the ad; display happens here, and only while
                            // the container still holds a banner tag.
                            if (adContainer.getTag() != null) {
                                ((YFAdMixBannerAd) adContainer.getTag()).showAds((Activity) mContext, adContainer);
                            }
                        }

                        @Override
                        public void onAdRenderSuccess(List<ExpView> list) {
                            Log.i("YF_SUCCESS", "Single onAdRenderSuccess: ");
                            // Only the first rendered view is used, which matches
                            // setAdsNumbers(1). A view that is already built is added directly;
                            // otherwise the ExpView renders itself into the container.
                            ExpView expView = list.get(0);

                            if (expView.getView() != null){
                                adContainer.removeAllViews();
                                adContainer.addView(expView.getView());
                                return;
                            }

                            expView.render(adContainer);

                        }

                        @Override
                        public void onAdClicked(ExpView expView) {
                            // code and the title were captured at bind time, but the banner id is
                            // read from the shared preference at click time.
                            holder.onClickAdEvent("7", code, externalBlockItemVo.getItemTitle(), UserPrefs.serviceCodeC);
                        }

                        @Override
                        public void onAdExposure(ExpView expView) {
                            holder.onShowAdEvent("7", code, externalBlockItemVo.getItemTitle(), UserPrefs.serviceCodeC);
                        }

                        @Override
                        public void onAdClosed(ExpView expView) {
                            // Destroying the banner and clearing the tag makes any later callback
                            // for this container a no-op.
                            if (adContainer.getTag() != null) {
                                ((YFAdMixBannerAd) adContainer.getTag()).destroy();
                                adContainer.setTag(null);
                            }

                            // If the code is null, no close event is posted. Position 3 on home
                            // posts "closeSingleAD" with "3"; elsewhere, code "X1" posts "closeX1"
                            // with "3".
                            if (code != null) {
                                if (holder.isHome()) {
                                    BaseApplication.eventBus.post(new BusEventData("closeSingleAD",  position + ""));
                                }else {
                                    BaseApplication.eventBus.post(new BusEventData("close" + code,  position + ""));
                                }
                            }
                        }
                    });
                    // The tag must be set before loading so that onAdSuccess can find the banner.
                    adContainer.setTag(bannerAd);
                    // Zero is passed as the height, alongside the reduced width.
                    bannerAd.setViewAcceptedSize(width - 40,0);
                    bannerAd.setAdsNumbers(1);
                    Log.d("TEST", "");
                    bannerAd.loadOnly(UserPrefs.serviceCodeC);

                } else {
                    Log.d("SingleAdItemProvider",hashCode() +"不是万汇广告");
                    // Every other source shows the static image and hides the banner container.
                    adImage.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);

                    if (blockRankVo.getItemData() != null && blockRankVo.getItemData().size() > 0) {
                        if (blockRankVo.getItemData().get(0).getItemImgs() != null) {
                            Log.d("SingleAdItemProvider",hashCode() +"开始加载图片");
                            // Loads only the first comma-separated entry, so "a.jpg,b.jpg" loads
                            // "a.jpg". Glide's memory cache is bypassed.
                            Glide.with(mContext)
                                    .load(blockRankVo.getItemData().get(0).getItemImgs().split(",")[0])
                                    .skipMemoryCache(true)
                                    .transform(new RoundedCornersTransform(mContext, 5))
                                    .into(adImage);


                            // This holder show event fires on every bind, unlike the once-only
                            // tracking below.
                            holder.onShowAdEvent("", spaceCode, blockRankVo.getItemData().get(0).getItemTitle(), "");
                            Log.d("SingleAdItemProvider",hashCode() +"" + blockRankVo.getItemData().get(0).getItemImgs().split(",")[0]);


                            final String finalSpaceCode = spaceCode;
                            final BlockRankVo finalBlockRankVo = blockRankVo;
                            adImage.setOnClickListener(view -> onAdItemClick(holder, finalSpaceCode, finalBlockRankVo, view));

                            try {
                                // The flag lives on the item object, so tracking and the
                                // show-address report fire once per item instance however often
                                // the row rebinds. The flag is set before tracking, so a failed
                                // track is not retried.
                                if (!blockRankVo.getItemData().get(0).getHasShownAtLeastOnce()) {
                                    blockRankVo.getItemData().get(0).setHasShownAtLeastOnce(true);
                                    AdEventInfo adEventInfo = new AdEventInfo();
                                    adEventInfo.setTitle(blockRankVo.getItemData().get(0).getItemTitle());
                                    adEventInfo.setImages(blockRankVo.getItemData().get(0).getItemImgs());
                                    adEventInfo.setSpaceCode("" + blockRankVo.getItemData().get(0).getItemCode());//版位编码
                                    AdEventTracker.track(mContext, adEventInfo, "", blockRankVo.getItemData().get(0).getItemTitle());

                                    // The show address is reported only when it is not empty.
                                    if (!StringUtils2.isEmpty(blockRankVo.getItemData().get(0).getShowAddressAndroid())) {
                                        AdEventTracker.reportShowAddress(mContext, blockRankVo.getItemData().get(0).getShowAddressAndroid());
                                    }


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }


            }
        } catch (Exception e) {
            // Any failure leaves the row bound only up to the step that threw.
            e.printStackTrace();
        }
    }


    /**
     * Throttled by ClickUtils. The click is reported to the holder and the jump happens before
     * tracking, so a tracking failure, which is swallowed, cannot stop the jump.
     */
    private void onAdItemClick(AdEventAwareViewHolder holder, String spaceCode, BlockRankVo blockRankVo, View view) {

        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        holder.onClickAdEvent("", spaceCode, blockRankVo.getItemData().get(0).getItemTitle(), "");
        AdJumpUtils.jump(mContext, blockRankVo.getItemData().get(0));
        try {
            AdEventInfo adEventInfo = new AdEventInfo();
            adEventInfo.setTitle(blockRankVo.getItemData().get(0).getItemTitle());
            adEventInfo.setImages(blockRankVo.getItemData().get(0).getItemImgs());
            adEventInfo.setSpaceCode(blockRankVo.getItemData().get(0).getItemCode() + "");
            AdEventTracker.track(mContext, adEventInfo, "", blockRankVo.getItemData().get(0).getItemTitle());
        } catch (Exception e) {

        }
    }

}
