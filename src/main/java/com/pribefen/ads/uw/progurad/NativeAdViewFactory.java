/*
 * Builds a NativeAdView for a native ad in one of two ways. Express ads have their ready media
 * view moved into the container. Other ads get the cycle template inflated, sized from AdParams,
 * and filled with title, description, icon, media or poster image and ad logo. The template's
 * root, close button and poster are then recorded in the NativePrepareInfo for click and close
 * handling. Null input, or an express ad without a media view, yields null.
 */
package com.pribefen.ads.uw.progurad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribefen.ads.uw.api.AdParams;
import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.api.mixNative.NativeAdView;
import com.pribefen.ads.uw.api.mixNative.NativeMaterial;
import com.pribefen.ads.uw.api.mixNative.NativePrepareInfo;
import com.pribefen.ads.uw.common.util.Check;
import com.pribefen.ads.uw.common.util.ViewHelper;
import com.pribefen.ads.uw.common.util.YdImageLoader;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.cysanix.valranex.R;

public class NativeAdViewFactory {

    /**
     * nativePrepareInfo must be non-null for the template path, which writes to it; the express
     * path never touches it.
     */
    public static NativeAdView createNativeView (Activity activity, NativeAd ad, AdParams params, NativePrepareInfo nativePrepareInfo) {
        if (activity == null || ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        if (ad.isNativeExpress()) {
            NativeAdView nativeAdView = new NativeAdView(activity);
            if (ad.getAdMaterial().getAdMediaView() != null) {
                View adMeida = ad.getAdMaterial().getAdMediaView();
                // A view can have only one parent, so it is detached from any earlier container
                // before being added.
                ViewHelper.removeParent(adMeida);
                nativeAdView.addView(adMeida);
                ad.renderAdContainer(nativeAdView,null);
                return nativeAdView;
            }
            return null;
        }

        NativeAdView nativeAdView = new NativeAdView(activity);
        View viewRootLayout = View.inflate(activity, R.layout.yd_saas_view_cycle_native, null);
        // Width starts as the screen width and height as 200 dp.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = DeviceUtil.dip2px(200);
        // Height and width are each replaced only by a positive express value.
        if (params != null) {
            float pHeight = params.getExpressHeight();
            if (pHeight > 0) {
                height =  DeviceUtil.dip2px(pHeight);
            }
            float pWidth = params.getExpressWidth();
            if (pWidth > 0) {
                width = DeviceUtil.dip2px(pWidth);
            }
        }

        FrameLayout.LayoutParams clayoutParams = new FrameLayout.LayoutParams(width, height);

        nativeAdView.addView(viewRootLayout, clayoutParams);
        ad.renderAdContainer(nativeAdView, viewRootLayout);
        ImageView ivClose = viewRootLayout.findViewById(R.id.iv_closed);
        ImageView imgLogo = (ImageView) viewRootLayout.findViewById(R.id.img_logo);
        TextView textName = (TextView) viewRootLayout.findViewById(R.id.text_name);
        TextView textDesc = (TextView) viewRootLayout.findViewById(R.id.text_desc);
        ImageView imgPoster = (ImageView) viewRootLayout.findViewById(R.id.img_poster);
        FrameLayout fl_mediaview = (FrameLayout) viewRootLayout.findViewById(R.id.fl_mediaview);
        ImageView iv_ad = (ImageView) viewRootLayout.findViewById(R.id.iv_ad);
        NativeMaterial adMaterial = ad.getAdMaterial();
        textName.setText(adMaterial.getTitle());
        textDesc.setText(adMaterial.getDescription());
        if (!TextUtils.isEmpty(adMaterial.getIconUrl())) {
            YdImageLoader.getInstance(activity).loadImage(imgLogo, adMaterial.getIconUrl());
        }
        // A media view takes priority: the poster is hidden and the media fills fl_mediaview.
        // Otherwise the media frame is hidden and the poster loads from the main image URL, or
        // else the first non-null entry of the image list.
        if (adMaterial.getAdMediaView() != null) {
            imgPoster.setVisibility(View.GONE);
            View mediaView = adMaterial.getAdMediaView();
            ViewHelper.removeParent(mediaView);
            fl_mediaview.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            fl_mediaview.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(adMaterial.getMainImageUrl())) {
                YdImageLoader.getInstance(activity).loadImage(imgPoster, adMaterial.getMainImageUrl());
            } else {
                String url = Check.findFirstNonNull(adMaterial.getImageUrlList());
                if (!TextUtils.isEmpty(url)) {
                    YdImageLoader.getInstance(activity).loadImage(imgPoster, url);
                }
            }
        }
        // A ready logo bitmap is preferred over a logo URL; with neither, iv_ad keeps its inflated
        // state.
        if (adMaterial.getAdLogoBitmap() != null) {
            iv_ad.setImageBitmap(adMaterial.getAdLogoBitmap());
        } else {
            if (!TextUtils.isEmpty(adMaterial.getAdLogoUrl())) {
                YdImageLoader.getInstance(activity).loadImage(iv_ad, adMaterial.getAdLogoUrl());
            }
        }

        // The whole template root is the click target, while the close button and poster are
        // passed separately.
        nativePrepareInfo.setClickView(viewRootLayout);
        nativePrepareInfo.setCloseView(ivClose);
        nativePrepareInfo.setImageView(imgPoster);
        return nativeAdView;
    }

}
