/*
 * Binds a banner row in a multi-type list by feeding the row's items into a youth Banner through
 * the inner AdBannerAdapter. Each page is one of two kinds. A page whose source is "7" loads a mix
 * banner ad into its container. Any other page shows the first image of the item and jumps on
 * click. The static lastPosition and bannerAdapter hold the position and adapter of the most
 * recently bound row, so every convert overwrites them. adMixBannerAd is one ad object per
 * provider instance: it is destroyed and replaced each time an ad page binds. Selecting a page
 * reports a show event once per item. If an ad fails to render, its item is removed, and an
 * emptied home row posts "closeBanner" with that row's position on the event bus.
 */
package com.cysanix.valranex.home.refactoringadapter.v4;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.ad.AdEventInfo;
import com.cysanix.valranex.ad.AdEventTracker;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.BlockRankVo;
import com.cysanix.valranex.home.model.ExternalBlockItemVo;
import com.pribefen.android.core.mixbanner.YFAdMixBannerAd;
import com.pribefen.android.core.nat.YFNativeExpressListener;
import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;
import com.pribefen.android.utils.ScreenUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

import app.config.ErrorCodeMapper;
import app.config.UserPrefs;

public class BannerItemProvider extends BaseItemProvider<BlockRankVo, AdEventAwareViewHolder> {
    /**
     * Row position as a string, shared across all instances and replaced on every convert.
     */
    public static String lastPosition;
    /**
     * Adapter of the last bound row; earlier rows' adapters are no longer reachable through this
     * field.
     */
    public static AdBannerAdapter bannerAdapter;
    public LinearLayout itemContainer;
    public LinearLayout itemLayout;   //总容器
    /**
     * Only one ad object is kept, so binding a new ad page destroys the previous one.
     */
    public YFAdMixBannerAd adMixBannerAd; // V4 横幅广告对象
    /**
     * 广告及功能横幅图条目
     *
     * @param helper
     * @param item
     */
    @Override
    public void convert(AdEventAwareViewHolder helper, final BlockRankVo item, int position) {
        try {
            itemLayout = (LinearLayout) helper.getView(R.id.ll_banner_item);
            // The first row (position 0) gets a transparent background; every later row gets
            // white.
            if (position > 0) {
                Log.i("huan","position = " + position +"Color.WHITE");
                itemLayout.setBackgroundColor(Color.WHITE);

            } else {
                Log.i("huan","position = " + position +" Color.TRANSPARENT");
                itemLayout.setBackgroundColor(Color.TRANSPARENT);

            }
            /**
             * banner图的position
             */
            lastPosition = position + "";
            // The aspect ratio needs the measured width. Before the first layout the width is 0,
            // so the call is posted to run after layout.
            if (helper.itemView.getMeasuredWidth() > 0) {
                applyAspectRatio(helper, item);
            } else {
                helper.itemView.post(() -> applyAspectRatio(helper, item));
            }

            Banner banner = helper.getView(R.id.banner);
            // A new adapter is built on every bind, so page state is not carried between binds.
            bannerAdapter = new AdBannerAdapter(item.getItemData(), helper);
            // The row position is copied into the adapter so a later render failure reports this
            // row even after lastPosition has moved on.
            bannerAdapter.rowPosition = lastPosition;
            banner.setAdapter(bannerAdapter).addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int pos) {
                    LogUtils.print("");
                    try {
                        // The hasShownAtLeastOnce flag on the data item limits show tracking to
                        // the first selection of each item. The show address is reported only when
                        // it is non-empty. An out-of-range pos or any tracking error is swallowed.
                        if (!item.getItemData().get(pos).getHasShownAtLeastOnce()) {
                            item.getItemData().get(pos).setHasShownAtLeastOnce(true);
                            final AdEventInfo adEventInfo = new AdEventInfo();
                            adEventInfo.setItemTitle(item.getItemData().get(pos).getItemTitle());
                            adEventInfo.setImages(item.getItemData().get(pos).getItemImgs());
                            adEventInfo.setItemCode(item.getItemData().get(pos).getItemCode() + "");
                            AdEventTracker.track(mContext, adEventInfo, "", item.getItemData().get(pos).getItemTitle());
                            if (!StringUtils2.isEmpty(item.getItemData().get(pos).getShowAddressAndroid())) {
                                AdEventTracker.reportShowAddress(mContext, item.getItemData().get(pos).getShowAddressAndroid());
                            }
                        }
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            LogUtils.printError("qq", e.getMessage());
        }

    }

    /**
     * Non-static inner class, so pages can reach the provider's context and its single ad field.
     */
    public class AdBannerAdapter extends BannerAdapter<ExternalBlockItemVo, AdBannerAdapter.BannerViewHolder> {
        public AdEventAwareViewHolder viewHolder;
        public String rowPosition; // the position of the banner row this adapter was bound for

        public AdBannerAdapter(List<ExternalBlockItemVo> itemData, AdEventAwareViewHolder helper) {
            super(itemData);
            this.viewHolder = helper;
        }

        /**
         * The three list accessors below all return the same backing list, mDatas.
         */
        public static AdEventAwareViewHolder getViewHolder(AdBannerAdapter adBannerAdapter) {
            return adBannerAdapter.viewHolder;
        }

        public static List<ExternalBlockItemVo> getDatas(AdBannerAdapter adBannerAdapter) {
            return adBannerAdapter.mDatas;
        }

        public static List<ExternalBlockItemVo> getItemList(AdBannerAdapter adBannerAdapter) {
            return adBannerAdapter.mDatas;
        }

        public static List<ExternalBlockItemVo> getBannerItems(AdBannerAdapter adBannerAdapter) {
            return adBannerAdapter.mDatas;
        }

        public class BannerViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout container;

            public BannerViewHolder(@NonNull FrameLayout view) {
                super(view);
                this.container = view;
            }

            /**
             * Home rows report the item's own code; other rows report the holder's spaceCode for
             * every page.
             */
            public void bindItem(ExternalBlockItemVo item) {
                final String code;
                if (viewHolder.isHome()) {
                    code = item.getItemCode();
                } else {
                    code = viewHolder.spaceCode;
                }
                if ("7".equals(item.getSource())) {
                    container.setBackgroundColor(Color.WHITE);
                    /**
                     * 广告跳转页面的code -
                     */
                    String code2 = item.getAndroidButtAddress();
                    // A non-empty button address overwrites the global UserPrefs.serviceCodeC. An
                    // empty one leaves the previous value, which is then used both to load the ad
                    // and in its events.
                    if (!TextUtils.isEmpty(code2)) {
                        UserPrefs.serviceCodeC = code2;
                    }
                    // Clears whatever a recycled container held before the ad is shown into it.
                    if (container.getChildCount() > 0) {
                        container.removeAllViews();
                    }

                    Log.d("TEST", "");
                    Log.d("TEST", "width = " + ScreenUtil.px2dip(BannerItemProvider.this.mContext, ScreenUtil.getScreenWidth(BannerItemProvider.this.mContext.getApplicationContext())));
                    // The old ad is destroyed and cleared first, so no stale object outlives the
                    // one created next.
                    if (getBannerAd(BannerItemProvider.this) != null) {
                        getBannerAd(BannerItemProvider.this).destroy();
                        setBannerAd(BannerItemProvider.this, null);
                    }

                    setBannerAd(BannerItemProvider.this, new YFAdMixBannerAd(BannerItemProvider.this.mContext, new YFNativeExpressListener() {
                        @Override
                        public void onAdSuccess() {
                            Log.i("YF_SUCCESS", "Banner onAdSuccess: 广告加载成功");
                            if (getBannerAd(BannerItemProvider.this) != null) {
                                // The ad is shown in the last entry of BaseActivity.activities,
                                // taken as the foreground activity; an empty list throws here.
                                getBannerAd(BannerItemProvider.this).showAds(BaseActivity.activities.get(BaseActivity.activities.size() - 1), container);
                            }
                        }

                        @Override
                        public void onAdFailed(YFAdError yfAdError) {
                            Log.e("YF_ERROR", "Banner onAdFailed: " + new ErrorCodeMapper().map(yfAdError.code));
                        }

                        @Override
                        public void onAdExposure(ExpView expView) {
                            // serviceCodeC is read when the callback fires, so it carries whatever
                            // value was last written at that moment.
                            viewHolder.onShowAdEvent(item.getSource(), code, item.getItemTitle(), UserPrefs.serviceCodeC);
                        }

                        @Override
                        public void onAdClicked(ExpView expView) {
                            viewHolder.onClickAdEvent(item.getSource(), code, item.getItemTitle(), UserPrefs.serviceCodeC);
                        }

                        @Override
                        public void onAdClosed(ExpView expView) {
                            Log.i("YF_CLOSE", "");
                            // 关闭广告
                            if (getBannerAd(BannerItemProvider.this) != null) {
                                getBannerAd(BannerItemProvider.this).destroy();
                                setBannerAd(BannerItemProvider.this, null);
                            }

                        }

                        @Override
                        public void onAdRenderFailed() {
                            Log.e("YF_ERROR", "Banner onAdRenderFailed: ");
                            // Removes the failed item from the banner's own data list and
                            // refreshes the pages. When a home row has no items left, the row
                            // position travels on the bus so the listener can drop the whole row.
                            getDatas(AdBannerAdapter.this).remove(item);
                            AdBannerAdapter.this.notifyItemRemoved(getItemList(AdBannerAdapter.this).indexOf(item));
                            AdBannerAdapter.this.notifyDataSetChanged();
                            if (viewHolder.isHome() && getBannerItems(AdBannerAdapter.this).size() ==0){
                                BaseApplication.eventBus.post(new BusEventData("closeBanner",AdBannerAdapter.this.rowPosition));
                            }

                        }

                        @Override
                        public void onAdRenderFailed(ExpView expView) {

                        }

                        @Override
                        public void onAdRenderSuccess(List<ExpView> list) {

                        }

                    }));
                    // loadOnly only loads the ad; it is displayed later from onAdSuccess.
                    getBannerAd(BannerItemProvider.this).loadOnly(UserPrefs.serviceCodeC);
                } else {
                    container.removeAllViews();
                    ImageView imageView = new ImageView(itemView.getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Only the first URL of a comma-separated list is shown, e.g. "a.jpg,b.jpg"
                    // loads "a.jpg". An empty string splits to [""].
                    String imgUrl = item.getItemImgs().split(",")[0];
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .fitCenter();

                    Glide.with(container)
                            .setDefaultRequestOptions(options) // 设置默认配置
                            .load(imgUrl)
                            .into(imageView);
                    // This image show event fires on every bind, unlike the once-per-item page
                    // tracking. It passes an empty source and service code.
                    viewHolder.onShowAdEvent("", code, item.getItemTitle(), "");

                    container.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click reports the event, then tracks it (errors swallowed), then
                            // jumps using the item itself.
                            viewHolder.onClickAdEvent("", code, item.getItemTitle(), "");

                            /**
                             * 点击事件统计
                             */
                            try {
                                final AdEventInfo adEventInfo = new AdEventInfo();
                                adEventInfo.setItemTitle(item.getItemTitle());
                                adEventInfo.setImages(item.getItemImgs());
                                adEventInfo.setItemCode(item.getItemCode() + "");
                                AdEventTracker.track(container.getContext(), adEventInfo, "", item.getItemTitle());
                            } catch (Exception e) {

                            }

                            AdJumpUtils.jump(container.getContext(), item);
                        }
                    });
                }

            }

        }

        @Override
        public void onBindView(BannerViewHolder holder, ExternalBlockItemVo data, int position, int size) {
            holder.bindItem(data);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // 动态创建一个 FrameLayout 作为容器
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            return new BannerViewHolder(container);
        }

    }

    @Override
    public int viewType() {
        // This provider is used for items the owning adapter assigns view type 2.
        return 2;
    }

    public static YFAdMixBannerAd getBannerAd(BannerItemProvider bannerItemProvider) {
        return bannerItemProvider.adMixBannerAd;
    }

    /**
     * Returns the value just stored, so callers can assign and use it in one expression.
     */
    public static YFAdMixBannerAd setBannerAd(BannerItemProvider bannerItemProvider, YFAdMixBannerAd adMixBannerAd) {
        bannerItemProvider.adMixBannerAd = adMixBannerAd;
        return bannerItemProvider.adMixBannerAd;
    }

    public static AdBannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    public static String getLastPosition() {
        return lastPosition;
    }

    /**
     * Delegates to AspectRatioUtils with the ratio carried by the row data.
     */
    public static void applyAspectRatio(AdEventAwareViewHolder helper, BlockRankVo item) {
        AspectRatioUtils.applyAspectRatio(helper, item.getAspectRatio());
    }

    @Override
    public int layout() {
        return R.layout.newitembanner;
    }
}
