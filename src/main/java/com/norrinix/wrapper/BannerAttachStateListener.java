/*
 * Watches a rendered banner view and reports a show event each time the view is attached to a
 * window. Detaching is only logged.
 */
package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;

/**
 * view状态变化事件
 */
public class BannerAttachStateListener implements View.OnAttachStateChangeListener {

    public final TTBannerInteractionListener interactionListener;

    public BannerAttachStateListener(TTBannerInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * 当此View附加到窗口时调用。
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        // The show event is dispatched on every attach, so a view that is attached again reports
        // another show.
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onRenderSuccess onViewAttachedToWindow. uuid: "
                + interactionListener.adInfo.getUuid());
        // 上报展示的二次回传
        AdEventDispatcher.getInstance().dispatch(
                interactionListener.loadListener.adRequester.wrapper.context,
                new AdShowEvent(interactionListener.adInfo));
    }

    /**
     * 在此视图已从窗口分离时调用。
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        Logger.w(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onRenderSuccess onViewDetachedFromWindow. uuid: " + interactionListener.adInfo.getUuid());
    }
}
