/*
 * Builds a BannerPositionViewBinder for one native ad style, chosen by a
 * BannerPositionPolicy.AdSize value. The factory method first sets width, a height derived from
 * the enum, the close-button flag and the spec. A switch then binds the layout resource, the child
 * view ids, the close drawable and the ad logo's gravity and margins for that style. Afterwards it
 * attaches the logo params and returns the binder. Three static helpers map the spec's size string
 * to a close-button drawable in black, feed or white styles, falling back to the 1.5 drawable for
 * unmatched strings.
 */
package com.norrinix.loader.factory;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.norrinix.AdSenseSpec;
import com.norrinix.AppNameProvider;
import com.norrinix.ArgumentChecks;
import com.norrinix.DensityUtil;
import com.norrinix.loader.BannerPositionViewBinder;
import com.norrinix.loader.R;
import com.norrinix.loader.listener.NativeAdCallBack;
import com.norrinix.loader.policy.BannerPositionPolicy;

/**
 * 根据不同尺寸样式的广告，创建对应的ViewBinder。
 */
public class NativeViewBinderFactory {

    /**
     * Size strings matched by exact String.equals against spec.getSize() in the close-drawable
     * helpers, so a string like "size_1" matches nothing and gets the 1.5 default. SIZE_15 has no
     * branch of its own because that default already returns the 1.5 drawables.
     */
    public static final String SIZE_05 = "size_0.5";
    public static final String SIZE_08 = "size_0.8";
    public static final String SIZE_10 = "size_1.0";
    public static final String SIZE_12 = "size_1.2";
    public static final String SIZE_15 = "size_1.5";
    public static final String SIZE_18 = "size_1.8";
    public static final String SIZE_20 = "size_2.0";

    /**
     * 根据尺寸类型，构造BannerPositionViewBinder
     */
    public static BannerPositionViewBinder createBannerPositionViewBinder(Context context,
            AdSenseSpec spec,
            BannerPositionPolicy.AdSize adSize,
            int adImageWidth,
            int adImageHeight,
            boolean showCloseBtn,
            NativeAdCallBack adCallBack) {
        // Both values are checked before use: the switch below dereferences adSize, and the
        // 640x100 and 600x90 cases call adCallBack.getAdInfo(). spec is not checked; a null spec
        // makes the close helpers return -1.
        ArgumentChecks.checkNotNull(adSize, "adSize不能为null");
        ArgumentChecks.checkNotNull(adCallBack, "callBack不能为null");
        // The height comes from the enum's getHeight(adImageWidth), so the aspect ratio belongs to
        // the AdSize value. adImageHeight is used only by the three vertical styles, which
        // override this height when it is positive.
        BannerPositionViewBinder bannerPositionViewBinder = new BannerPositionViewBinder()
                .setWidth(adImageWidth).setHeight(adSize.getHeight(adImageWidth))
                .setShowCloseView(showCloseBtn)
                .setBannerConf(spec);
        // The logo starts at right-bottom. Each case may change its gravity or margins. A case
        // that sets neither, such as plain 600x260, keeps whatever margins createAdLogoParams
        // returned.
        FrameLayout.LayoutParams logoLayoutParams = AppNameProvider.createAdLogoParams(context);
        logoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        // Every case must bind the ids that exist in the layout it selects. The sized cases use
        // ids with a size suffix, so the layout file and the id list have to change together.
        switch (adSize) {
            case AD_SIZE_W690xH388:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_690x388)
                        .setMainImageView(R.id.main_image_690x388)
                        .setVideoView(R.id.video_view_690x388)
                        .setIconImageView(R.id.icon_690x388)
                        .setDescTextView(R.id.desc_690x388)
                        .setAdSourceView(R.id.ad_flag_source_690x388)
                        .setCreativeButton(R.id.ad_creative_button_690x388);
                // Large picture styles use the white close drawable scaled by the spec size. For
                // example, spec size "size_0.8" gives reaper_ad_close_white08.
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                // The margin is given in dp and converted for the current screen. It raises the
                // right-bottom logo 32dp off the bottom edge.
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 32.0F);
                break;
            case AD_SIZE_W600xH400:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x400)
                        .setMainImageView(R.id.main_image_600x400)
                        .setVideoView(R.id.video_view_600x400)
                        .setIconImageView(R.id.icon_600x400)
                        .setDescTextView(R.id.desc_600x400)
                        .setAdSourceView(R.id.ad_flag_source_600x400)
                        .setCreativeButton(R.id.ad_creative_button_600x400);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                // This is the same pattern as 690x388, but with a 38dp bottom margin instead of
                // 32dp.
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 38.0F);
                break;
            case AD_SIZE_W600xH300:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x300)
                        .setMainImageView(R.id.main_image_600x300)
                        .setVideoView(R.id.video_view_600x300)
                        .setIconImageView(R.id.icon_600x300)
                        .setDescTextView(R.id.desc_600x300)
                        .setAdSourceView(R.id.ad_flag_source_600x300)
                        .setCreativeButton(R.id.ad_creative_button_600x300);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 32.0F);
                break;
            // Two enum values share this case, and the inner if only picks the layout. The
            // text-left/picture-right variant also moves the logo to left-bottom with a 7dp
            // margin. Both layouts are then bound with the same 600x260 ids, so each must define
            // all of them.
            case AD_SIZE_W600xH260:
            case AD_SIZE_W600xH260_L_TEXT_R_PICTURE:
                if(adSize == BannerPositionPolicy.AdSize.AD_SIZE_W600xH260_L_TEXT_R_PICTURE) {
                    bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x260_l_text_r_pic);
                    logoLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 7.0F);
                } else {
                    bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x260);
                }

                // Unlike the large picture styles, this binds a title view, and the close drawable
                // comes from the feed set.
                bannerPositionViewBinder.setMainImageView(R.id.main_image_600x260)
                        .setVideoView(R.id.video_view_600x260)
                        .setIconImageView(R.id.icon_600x260)
                        .setTitleTextView(R.id.title_600x260)
                        .setDescTextView(R.id.desc_600x260)
                        .setAdSourceView(R.id.ad_flag_source_600x260)
                        .setCreativeButton(R.id.ad_creative_button_600x260);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseFeed(spec));
                break;
            // This follows the same split as 600x260, but the shared id list below binds no
            // creative button.
            case AD_SIZE_W600xH150:
            case AD_SIZE_W600xH150_L_TEXT_R_PICTURE:
                if(adSize == BannerPositionPolicy.AdSize.AD_SIZE_W600xH150_L_TEXT_R_PICTURE) {
                    bannerPositionViewBinder
                            .setLayoutId(R.layout.reaper_layout_banner_position_600x150_l_text_r_pic);
                    logoLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 7.0F);
                } else {
                    bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x150);
                }
                bannerPositionViewBinder.setMainImageView(R.id.main_image_600x150)
                        .setVideoView(R.id.video_view_600x150)
                        .setIconImageView(R.id.icon_600x150)
                        .setTitleTextView(R.id.title_600x150)
                        .setDescTextView(R.id.desc_600x150)
                        .setAdSourceView(R.id.ad_flag_source_600x150);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseFeed(spec));
                break;
            case AD_SIZE_W640xH100:
            case AD_SIZE_W640xH100_L_TEXT_R_PICTURE:
                // The icon layout is chosen only when getActionType() returns 2 and the app icon
                // URL is non-empty. TextUtils.isEmpty treats null and "" alike, so either one
                // falls to the picture layout. The icon branch binds the icon view, and the other
                // branch binds the main image instead.
                if (adCallBack.getAdInfo().getActionType() == 2 &&
                        !TextUtils.isEmpty(adCallBack.getAdInfo().getAppIconUrl())) {
                    // The text-left variant moves the logo to left-bottom but, unlike 600x260 and
                    // 600x150, sets no bottom margin here.
                    if(adSize == BannerPositionPolicy.AdSize.AD_SIZE_W640xH100_L_TEXT_R_PICTURE) {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_icon_640x100_l_text_r_pic);
                        logoLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    } else {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_icon_640x100);
                    }
                    bannerPositionViewBinder.setIconImageView(R.id.icon_640x100);
                } else {
                    if(adSize == BannerPositionPolicy.AdSize.AD_SIZE_W640xH100_L_TEXT_R_PICTURE) {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_640x100_l_text_r_pic);
                        logoLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    } else {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_640x100);
                    }
                    bannerPositionViewBinder.setMainImageView(R.id.main_image_640x100);
                }
                // These views are bound on both icon and picture paths, so all four 640x100
                // layouts must contain the video, title, desc and source ids.
                bannerPositionViewBinder.setVideoView(R.id.video_view_640x100);
                bannerPositionViewBinder.setTitleTextView(R.id.title_640x100)
                        .setDescTextView(R.id.desc_640x100)
                        .setAdSourceView(R.id.ad_flag_source_640x100);
                bannerPositionViewBinder.setAdCloseView(R.id.close).setCloseViewResID(getBannerAdCloseFeed(spec));
                break;
            // This mirrors the 640x100 case: the same action-type and icon-URL test, left-bottom
            // logo for the text-left variant, and shared video, title, desc and source ids.
            case AD_SIZE_W600xH90:
            case AD_SIZE_W600xH90_L_TEXT_R_PICTURE:
                if (adCallBack.getAdInfo().getActionType() == 2 &&
                        !TextUtils.isEmpty(adCallBack.getAdInfo().getAppIconUrl())) {
                    if(adSize == BannerPositionPolicy.AdSize.AD_SIZE_W600xH90_L_TEXT_R_PICTURE) {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_icon_600x90_l_text_r_pic);
                        logoLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    } else {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_icon_600x90);
                    }
                    bannerPositionViewBinder.setIconImageView(R.id.icon_600x90);
                } else {
                    if(adSize == BannerPositionPolicy.AdSize.AD_SIZE_W600xH90_L_TEXT_R_PICTURE) {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x90_l_text_r_pic);
                        logoLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    } else {
                        bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x90);
                    }
                    bannerPositionViewBinder.setMainImageView(R.id.main_image_600x90);
                }
                // This is bound regardless of the icon or picture choice above.
                bannerPositionViewBinder.setVideoView(R.id.video_view_600x90);
                bannerPositionViewBinder.setTitleTextView(R.id.title_600x90)
                        .setDescTextView(R.id.desc_600x90)
                        .setAdSourceView(R.id.ad_flag_source_600x90);
                bannerPositionViewBinder.setAdCloseView(R.id.close).setCloseViewResID(getBannerAdCloseFeed(spec));
                break;
            // Small picture styles use ids without a size suffix and place the logo 12dp up and
            // 9dp in from the right-bottom corner.
            case AD_SIZE_W300xH200:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_300x200)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setDescTextView(R.id.desc)
                        .setAdSourceView(R.id.ad_flag_source);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 12.0F);
                logoLayoutParams.rightMargin = DensityUtil.dpToPx(context, 9.0F);
                break;
            // This differs from AD_SIZE_W300xH200 only in the layout resource. The ids, close
            // drawable and logo margins are identical.
            case AD_SIZE_W300xH200_BLACK:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_300x200_black)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setDescTextView(R.id.desc)
                        .setAdSourceView(R.id.ad_flag_source);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 12.0F);
                logoLayoutParams.rightMargin = DensityUtil.dpToPx(context, 9.0F);
                break;
            // The creative button here uses reaper_download_download_btn rather than a
            // size-suffixed id. The logo sits 83dp above the bottom and 5dp from the right.
            case AD_SIZE_W600xH540:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x540)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setDescTextView(R.id.desc)
                        .setAdSourceView(R.id.ad_flag_source)
                        .setCreativeButton(R.id.reaper_download_download_btn);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 83.0F);
                logoLayoutParams.rightMargin = DensityUtil.dpToPx(context, 5.0F);
                break;
            // This matches AD_SIZE_W600xH540 except for the transparent layout resource.
            case AD_SIZE_W600xH540_TRANSPARENT:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_600x540_transparent)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setDescTextView(R.id.desc)
                        .setAdSourceView(R.id.ad_flag_source)
                        .setCreativeButton(R.id.reaper_download_download_btn);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                logoLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 83.0F);
                logoLayoutParams.rightMargin = DensityUtil.dpToPx(context, 5.0F);
                break;
            // Vertical styles accept a caller height. A positive adImageHeight replaces the
            // enum-derived height, while 0 or a negative value keeps
            // adSize.getHeight(adImageWidth). The logo moves to top-left, 7dp down and 2dp in.
            case AD_SIZE_VERTICAL_TITLE_DESC_BELOW_IMAGE:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_vertical_title_desc_below_image)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setTitleTextView(R.id.title)
                        .setDescTextView(R.id.desc)
                        .setAdSourceView(R.id.ad_flag_source);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                if (adImageHeight > 0) {
                    bannerPositionViewBinder.setHeight(adImageHeight);
                }
                logoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                logoLayoutParams.topMargin = DensityUtil.dpToPx(context, 7.0F);
                logoLayoutParams.leftMargin = DensityUtil.dpToPx(context, 2.0F);
                break;
            // This is the same as the previous vertical style, but it binds no description view.
            case AD_SIZE_VERTICAL_TITLE_BELOW_IMAGE:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_vertical_title_below_image)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setTitleTextView(R.id.title)
                        .setAdSourceView(R.id.ad_flag_source);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                if (adImageHeight > 0) {
                    bannerPositionViewBinder.setHeight(adImageHeight);
                }
                logoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                logoLayoutParams.topMargin = DensityUtil.dpToPx(context, 7.0F);
                logoLayoutParams.leftMargin = DensityUtil.dpToPx(context, 2.0F);
                break;
            // This binds the same views as the title-below-image style, using its own layout
            // resource.
            case AD_SIZE_VERTICAL_TITLE_ON_BOTTOM:
                bannerPositionViewBinder.setLayoutId(R.layout.reaper_layout_banner_position_vertical_title_on_bottom)
                        .setMainImageView(R.id.main_image)
                        .setVideoView(R.id.video_view)
                        .setTitleTextView(R.id.title)
                        .setAdSourceView(R.id.ad_flag_source);
                bannerPositionViewBinder.setAdCloseView(R.id.close)
                        .setCloseViewResID(getBannerAdCloseWhite(spec));
                if (adImageHeight > 0) {
                    bannerPositionViewBinder.setHeight(adImageHeight);
                }
                logoLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                logoLayoutParams.topMargin = DensityUtil.dpToPx(context, 7.0F);
                logoLayoutParams.leftMargin = DensityUtil.dpToPx(context, 2.0F);
                break;
            // Any other enum value gets no layout id or view ids. It keeps only width, height,
            // close flag and spec, with the logo at right-bottom.
            default:
                break;
        }
        // The params are attached after the switch so that every case's gravity and margin changes
        // are included.
        bannerPositionViewBinder.setGdtAdLogoParams(logoLayoutParams);
        return bannerPositionViewBinder;

    }

    /**
     * 根据配置的尺寸返回黑色关闭按钮资源，spec为null时返回-1
     */
    public static int getBannerAdCloseBlack(AdSenseSpec spec) {
        // With a null spec this returns -1, not a drawable id. Any caller passing it on as a
        // resource id has to allow for that.
        if (spec == null) {
            return -1;
        }
        // The constant is the receiver of equals, so a null size simply matches nothing and falls
        // to the default drawable.
        String blackSize = spec.getSize();
        if (SIZE_10.equals(blackSize)) {
            return R.drawable.reaper_ad_close_black10;
        } else if (SIZE_12.equals(blackSize)) {
            return R.drawable.reaper_ad_close_black12;
        } else if (SIZE_18.equals(blackSize)) {
            return R.drawable.reaper_ad_close_black18;
        } else if (SIZE_20.equals(blackSize)) {
            return R.drawable.reaper_ad_close_black20;
        }
        // The fallback covers SIZE_15 and every unmatched string. Because this style has no 0.5 or
        // 0.8 branch, "size_0.5" returns reaper_ad_close_black15.
        return R.drawable.reaper_ad_close_black15;
    }

    /**
     * 根据配置的尺寸返回信息流关闭按钮资源，spec为null时返回-1
     */
    public static int getBannerAdCloseFeed(AdSenseSpec spec) {
        // Unlike the black set, feed drawables include 0.5 and 0.8 entries. A null spec still
        // yields -1.
        if (spec == null) {
            return -1;
        }
        // A null size fails every equals check and falls through to the 1.5 drawable.
        String feedSize = spec.getSize();
        // "size_0.5" maps to reaper_ad_close_re065, the only branch whose drawable name does not
        // repeat the size digits.
        if (SIZE_05.equals(feedSize)) {
            return R.drawable.reaper_ad_close_re065;
        } else if (SIZE_08.equals(feedSize)) {
            return R.drawable.reaper_ad_close_re08;
        } else if (SIZE_10.equals(feedSize)) {
            return R.drawable.reaper_ad_close_re10;
        } else if (SIZE_12.equals(feedSize)) {
            return R.drawable.reaper_ad_close_re12;
        } else if (SIZE_18.equals(feedSize)) {
            return R.drawable.reaper_ad_close_re18;
        } else if (SIZE_20.equals(feedSize)) {
            return R.drawable.reaper_ad_close_re20;
        }
        // For example, "size_1.5" and "size_2.5" both land here and return reaper_ad_close_re15.
        return R.drawable.reaper_ad_close_re15;
    }

    /**
     * 根据配置的尺寸返回白色关闭按钮资源，spec为null时返回-1
     */
    public static int getBannerAdCloseWhite(AdSenseSpec spec) {
        // This set is used by the large, small and vertical picture styles in the factory. A null
        // spec yields -1, which the factory passes straight to setCloseViewResID.
        if (spec == null) {
            return -1;
        }
        // As in the other helpers, a null or unrecognised size string reaches the 1.5 default
        // rather than throwing.
        String bannerSize = spec.getSize();
        if (SIZE_05.equals(bannerSize)) {
            return R.drawable.reaper_ad_close_white065;
        } else if (SIZE_08.equals(bannerSize)) {
            return R.drawable.reaper_ad_close_white08;
        } else if (SIZE_10.equals(bannerSize)) {
            return R.drawable.reaper_ad_close_white10;
        } else if (SIZE_12.equals(bannerSize)) {
            return R.drawable.reaper_ad_close_white12;
        } else if (SIZE_18.equals(bannerSize)) {
            return R.drawable.reaper_ad_close_white18;
        } else if (SIZE_20.equals(bannerSize)) {
            return R.drawable.reaper_ad_close_white20;
        }
        // For example, "size_1.5" and any other unmatched string return reaper_ad_close_white15.
        return R.drawable.reaper_ad_close_white15;
    }
}
