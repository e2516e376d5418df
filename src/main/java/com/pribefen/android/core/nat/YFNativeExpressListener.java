/*
 * Receives a banner request's results: load success or failure, then per-view render results,
 * exposure, click and close, each view given as its ExpView.
 */
package com.pribefen.android.core.nat;

import com.pribefen.android.model.ExpView;
import com.pribefen.android.model.YFAdError;

import java.util.List;

public interface YFNativeExpressListener {
    void onAdSuccess();

    void onAdFailed(YFAdError error);

    void onAdRenderFailed();

    void onAdRenderFailed(ExpView expView);

    void onAdRenderSuccess(List<ExpView> list);

    void onAdExposure(ExpView expView);

    void onAdClicked(ExpView expView);

    void onAdClosed(ExpView expView);
}
