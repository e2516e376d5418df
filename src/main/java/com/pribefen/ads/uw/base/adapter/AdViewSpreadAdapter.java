package com.pribefen.ads.uw.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.common.util.feature.Consumer;

/**
 * Splash adapter: the ad is shown into the host's container once it is known.
 */
public abstract class AdViewSpreadAdapter extends AdapterAPI {
    private View spreadView;
    private Consumer<ViewGroup> showAction;

    public void onSpreadLoadedEvent(View view, Consumer<ViewGroup> showAction) {
        this.spreadView = view;
        this.showAction = showAction;
        onLoadedEvent();
    }

    /**
     * Shows the loaded splash in the container: the adapter's own show action, else its view.
     */
    public void showSpread(ViewGroup container) {
        if (showAction != null) {
            showAction.accept(container);
        } else if (spreadView != null) {
            container.removeAllViews();
            container.addView(spreadView);
        }
    }
}
