package com.norrinix.wrapper;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdShowEvent;
import com.norrinix.Logger;
import com.norrinix.RenderEvent;
import com.norrinix.ThreadUtils;
import com.norrinix.loader.listener.BannerExpressAdCallBack;

/**
 * 交互事件监听
 */
public class TTBannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final BannerNativeLoadListener loadListener;
    public final BannerExpressAdCallBack callback;
    public final AdInfo2 adInfo;

    public TTBannerInteractionListener(BannerNativeLoadListener loadListener, BannerExpressAdCallBack callback, AdInfo2 adInfo) {
        this.loadListener = loadListener;
        this.callback = callback;
        this.adInfo = adInfo;
    }

    /**
     * 广告点击事件
     *
     * @param view 为广告View
     * @param type 点击类型
     */
    @Override
    public void onAdClicked(View view, int type) {
        // A null view skips both the client callback and the click event. The unlock check at the
        // end still runs for every click.
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onAdClicked type = " + type);
        if (view != null) {
            if (loadListener.listener != null) {
                ThreadUtils.runOnUiThread(new TTBannerClickTask(this));
            } else {
                Logger.w(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onBannerAdClick. uuid: " + adInfo.getUuid());
            }
            // dispatch event
            AdClickEvent clickEvent = new AdClickEvent();
            clickEvent.adInfo = adInfo;
            clickEvent.eventType = 1;
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, clickEvent);
        } else {
            Logger.w(TTSDKWrapper.getLogTag(), "THE BannerAd View is null");
        }
        TTSDKWrapper.TTAdRequester.checkUnlockDelegate(loadListener.adRequester, adInfo);
    }

    /**
     * 广告显示事件
     *
     * @param view 为广告View
     * @param type 类型
     */
    @Override
    public void onAdShow(View view, int type) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onAdShow");
        // Without a view, nothing is reported: no client callback and no show events.
        if (view != null) {
            if (loadListener.listener != null) {
                ThreadUtils.runOnUiThread(new TTBannerShowTask(this));
            } else {
                Logger.w(TTSDKWrapper.getLogTag(), "listener is null, not reaper_callback onBannerAdShow. uuid: " + adInfo.getUuid());
            }
            // 上报展示
            AdShowEvent showEvent = new AdShowEvent();
            showEvent.adInfo = adInfo;
            showEvent.eventType = 1;
            showEvent.markSuccess();
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, showEvent);

            // 上报展示的二次回传
            AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, new AdShowEvent(adInfo));
        } else {
            Logger.w(TTSDKWrapper.getLogTag(), "THE BannerAd View is null");
        }
    }

    /**
     * 广告渲染失败
     *
     * @param view 为广告View
     * @param msg  错误信息;
     * @param code 错误码;
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onRenderFail: " + msg + " , " + code);
        // The client callback needs a listener, but the render failure event is dispatched either
        // way.
        if (loadListener.listener != null) {
            ThreadUtils.runOnUiThread(new BannerRenderFailTask(this, msg, code));
        }
        // Timing starts from the start render time held by this ad's callback.
        RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
        renderEvent.markFailed(msg, String.valueOf(code));
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, renderEvent);
    }

    /**
     * 广告渲染成功
     *
     * @param view 为广告View
     * @param width 广告宽
     * @param height 广告高
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestExpressBannerAd onRenderSuccess");
        // Without a client listener the view is not stored on the callback and not watched for
        // attach. No attach-time second show event is then sent.
        if (loadListener.listener != null) {
            callback.setExpressAdView(view);
            ThreadUtils.runOnUiThread(new BannerRenderSuccessTask(this, view));
            view.addOnAttachStateChangeListener(new BannerAttachStateListener(this));
        }
        // The render success event is dispatched even when no client listener exists.
        RenderEvent renderEvent = new RenderEvent(callback.getStartRenderTime(), adInfo);
        renderEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(loadListener.adRequester.wrapper.context, renderEvent);
    }

}
