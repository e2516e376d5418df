/*
 * Requests one native express ad from the GDT SDK for a single list row and passes the SDK
 * callbacks to that row. A loaded ad goes into container and is rendered, and layoutView becomes
 * visible only after rendering succeeds. An empty result, a render failure, no ad or a user close
 * all report the row's position to closeListener. Exposure, click and leave-app events are
 * ignored.
 */
package com.cysanix.valranex.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cysanix.valranex.common.utils.ItemCloseCallback;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Loads one Tencent (GDT) native express ad into a feed row: the ad goes into the container and the
 * row's layout shows; a row whose ad fails or is closed leaves the list through the close callback.
 */
public class TencentAdHelper {
    /**
     * The GDT position id passed with every load request.
     */
    private static final String POS_ID = "YOUR_GDT_NATIVE_POS_ID";
    /** GDT's full width and automatic height. */
    private static final int FULL_WIDTH = -1;
    private static final int AUTO_HEIGHT = -2;

    public void bind(final View cover, final View layoutView, final ViewGroup container, Activity activity,
                     final ItemCloseCallback closeListener, final int position) {
        // The NativeExpressAD is not kept in a field, and loadAD(1) at the end asks for a single
        // ad.
        new NativeExpressAD(activity, new ADSize(FULL_WIDTH, AUTO_HEIGHT), POS_ID,
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> ads) {
                        // An empty or null list is handled like no ad, so the row is removed
                        // rather than left blank.
                        if (ads == null || ads.isEmpty()) {
                            closeListener.onClose(position);
                            return;
                        }
                        NativeExpressADView adView = ads.get(0);
                        // Clearing first stops a reused container from holding an earlier ad next
                        // to the new one.
                        container.removeAllViews();
                        container.addView(adView);
                        // The ad shows only after render(), whose outcome arrives in onRenderFail
                        // or onRenderSuccess.
                        adView.render();
                    }

                    @Override
                    public void onRenderFail(NativeExpressADView adView) {
                        closeListener.onClose(position);
                    }

                    @Override
                    public void onRenderSuccess(NativeExpressADView adView) {
                        layoutView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClicked(NativeExpressADView adView) {
                    }

                    @Override
                    public void onADClosed(NativeExpressADView adView) {
                        closeListener.onClose(position);
                    }

                    @Override
                    public void onADLeftApplication(NativeExpressADView adView) {
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        closeListener.onClose(position);
                    }
                }).loadAD(1);
    }
}
