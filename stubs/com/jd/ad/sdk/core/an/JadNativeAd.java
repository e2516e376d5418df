// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.jd.ad.sdk.core.an;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface JadNativeAd {
    List<JadMaterialData> getDataList();

    void registerNativeView(Activity activity, ViewGroup container, List<View> clickViews,
                            List<View> creativeViews, JadNativeAdInteractionListener listener);

    void destroy();
}
