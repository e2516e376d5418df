package com.norrinix.wrapper;

import android.view.View;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import shared.util.log.text.LogUtils2;


/**
 * Dispatches a show event when the banner {@link View} is attached to a window.
 *
 */
public class AttachStateListener implements View.OnAttachStateChangeListener {

    /**
     * Registered on the express view by BannerInteractionListener.onRenderSuccess.
     */
    public final BannerInteractionListener interaction;

    public AttachStateListener(BannerInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        Logger.debug(IQYSDKWrapper.getTag(),
                "requestExpressBannerAd onRenderSuccess onViewAttachedToWindow. uuid: " +
                        interaction.adInfo.getUuid());
        // Fires on every attach, including a re-attach after detach, so AdShowEvent can be
        // dispatched several times. onAdShow dispatches it as well.
        AdEventDispatcher.getInstance().
                dispatch(interaction.adapter.adRequester.wrapper.context,
                        new AdShowEvent(interaction.adInfo));
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Detach is only logged and dispatches no event.
        String tag = IQYSDKWrapper.getTag();
        StringBuilder builder = LogUtils2.newBuilder(
                "requestExpressBannerAd onRenderSuccess onViewDetachedFromWindow. uuid: ");
        LogUtils2.logUuid(interaction.adInfo, builder, tag);
    }
}
