/*
 * Runs one ad request from start to finish. loadAd stores posId and asks ConfigHelper for the
 * placement config. When the config arrives, the placement is cached and stamped with the
 * hot-start flag. For a bidding placement, the pipeline timeout is cancelled and a BiddingRequest
 * is started before the placement goes to the pipeline. The pipeline holds the current adapter,
 * and every accessor reads ad info, price, request id and material from it. Adapters get the
 * factory's context and the pipeline as their owner, and are loaded on the UI thread through
 * postLoad.
 */
package com.pribefen.ads.uw.progurad;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.bean.YdCustomRequestData;
import com.pribefen.ads.uw.base.bidding.BiddingRequest;
import com.pribefen.ads.uw.base.interfaces.AdMaterialJson;
import com.pribefen.ads.uw.base.rest.ConfigHelper;
import com.pribefen.ads.uw.base.rest.ReportHelper;
import com.pribefen.ads.uw.base.widget.AdInfo;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.common.util.feature.Optional;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.config.utils.DeviceUtil;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

public abstract class BaseAdController<T extends AdapterAPI>
        implements AdLoadCallback2, AdSourceLoader {

    /**
     * Created in the constructor with this controller as its callback, so it exists for the
     * controller's whole life and is shared with every adapter and BiddingListener.
     */
    @NonNull
    public final AdPipeline pipeline;
    private int adType;
    @NonNull
    public AdLoadCallback3<T> adapterFactory;
    private long requestStartTime;
    /**
     * Never reset, so reportFullAd fires at most once per controller even if more sources arrive
     * or the controller is refreshed.
     */
    private boolean fullReported = false;
    /**
     * app是否热启动
     */
    private boolean hot = false;

    /**
     * 媒体参数里的posId
     */
    private String posId;

    public BaseAdController(@NonNull AdLoadCallback3<T> factory, int adType) {
        this.adapterFactory = factory;
        this.adType = adType;
        this.pipeline = new AdPipeline(this, adType);
    }

    /**
     * Returns null when the factory or either setter throws; loadAdapter then skips load rather
     * than propagating the error.
     */
    private AdapterAPI createAdapter(AdapterAPI adapter, Context context) {
        try {
            return adapterFactory.bindAdapter((T) adapter)
                    .setContext(context)
                    .setAdAdapter(pipeline);
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        return null;
    }

    /**
     * Reads this.pipeline rather than the argument; any throwable from the pipeline yields null,
     * which getAdapterOptional turns into an empty Optional.
     */
    @SuppressWarnings("unchecked")
    private T fetchAdapter(AdPipeline pipeline) {
        try {
            return (T) this.pipeline.getAdapter();
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        return null;
    }

    private AdPlace place;

    /**
     * The ad view type is derived from the concrete controller subclass, and posId must already be
     * set by loadAd.
     */
    private void reqBidding(AdPlace place, Context context) {
        new BiddingRequest(posId, context, new BiddingListener(this, place))
                .reqSdkBidAd(AdViewType.fromAdapterClass(this.getClass()), place);
    }

    /**
     * Does nothing when the factory has no context, so no bidding timer is ever started in that
     * case.
     */
    public void startBidding(AdPlace place) {
        adapterFactory.getContext()
                .ifPresent(context -> reqBidding(place, context));
    }

    /**
     * Null when there is no context or wrapping failed.
     */
    private AdapterAPI wrapAdapter(AdapterAPI adapter) {
        return adapterFactory.getContext()
                .map(context -> createAdapter(adapter, context))
                .orElse(null);
    }

    private static AdInfo toAdInfo(AdSource source) {
        return AdInfo.create(source.mAdv_id, source.mTagid, source.test_id, source.is_contrast);
    }

    public static boolean isHot(BaseAdController controller) {
        return controller.hot;
    }

    private static String getReqId(AdSource source) {
        return source.req_id;
    }

    @Override
    public void onAdSource(AdSource adSource) {
        if (!fullReported) {
            // Measured from requestStartTime set in requestAd, so a source arriving 850 ms after
            // loadAd reports 850.
            long duration = System.currentTimeMillis() - requestStartTime;
            ReportHelper.getInstance().reportFullAd(adSource, duration);
            this.fullReported = true;
        }
    }

    public abstract void onAdSucc(@NonNull AdSource source, Object client);

    /**
     * The start time is recorded before the config call and also handed to it, so config and fill
     * timings share one origin.
     */
    public void requestAd(String posId, YdCustomRequestData customRequestData) {
        requestStartTime = System.currentTimeMillis();
        ConfigHelper.getInstance().requestConfig(hot, this.adType, posId, customRequestData,
                new AdPlaceListener() {
                    @Override
                    public void onAdPlace(AdPlace mAdPlace) {
                        // 缓存广告信息，用于supper回调之前的自定义处理动作
                        place = mAdPlace;
                        // The flag is read when the config arrives, so setHot must be called
                        // before that response to take effect.
                        place.isHot = isHot(BaseAdController.this);
                        if (place.isBidding()) {
                            // The regular timeout is cancelled first; BiddingListener.onStart
                            // later starts a timer based on the placement's api_timeout.
                            pipeline.cancelTimeout();
                            startBidding(place);
                        }
                        // 将填充信息再次包给pipe
                        pipeline.onPlace(place);
                    }

                    @Override
                    public void onFailed(String message) {
                        // Config failures go through onLoadFailed, so the factory sees them like
                        // any other load failure.
                        onLoadFailed(new YdError(20400, message));
                        LogcatUtil.d("YdSDK", "requestConfig, error: " + message);
                    }
                }, requestStartTime);
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void configurePipeline(boolean useCache, int adType, int total) {
        pipeline.configure(useCache, adType, total);
    }

    @Override
    public boolean isReady() {
        return adapterFactory.isReady();
    }

    public void loadAd(String posId, YdCustomRequestData customRequestData) {
        // Stored before requesting so reqBidding and the pipeline both use this posId.
        this.posId = posId;
        pipeline.setPosId(posId);

        LogcatUtil.d("YdSDK-API", "URL: https://config.example/server/newConfig");
        LogcatUtil.d("YdSDK-API", "请求的: appId:" + DeviceUtil.appId + "   posId:"+posId);

        requestAd(posId, customRequestData);
    }

    public void destroy() {
        pipeline.release();
    }

    public AdInfo getAdInfo() {
        // Returns an empty AdInfo instead of null when no adapter or source is present.
        return getAdSource()
                .map(BaseAdController::toAdInfo)
                .orElseGet(AdInfo::createEmpty);
    }

    public void postLoad(AdapterAPI api) {
        // Hops to the UI thread; any failure in wrapping or loading is only logged.
        DeviceUtil.postUI(() -> loadAdapter(api));
    }

    /**
     * 获取该请求返回的广告位配置
     */
    public AdPlace getPlace() {
        return place;
    }

    /***
     * 获取广告源竞价最优价格
     */
    public int getPrice() {
        // A config with fill_price 0 gives -1. Otherwise the adapter source's price is used, and 0
        // is returned when there is no adapter yet.
        if (place != null && place.fill_price == 0) {
            return -1;
        }
        return getAdSource().map(AdSource::getAdvPrice).orElse(0);
    }

    public String getMaterialJson() {
        T adapter = getApi();
        // Only adapters that implement AdMaterialJson expose material; all others yield an empty
        // string.
        if (adapter instanceof AdMaterialJson) {
            AdMaterialJson json = (AdMaterialJson) adapter;
            return json.getMaterialJson();
        }
        return "";
    }

    public String getReqId() {
        // Empty string when there is no adapter or source.
        return getAdSource()
                .map(BaseAdController::getReqId)
                .orElse("");
    }

    private Optional<AdSource> getAdSource() {
        return getAdapterOptional().map(AdapterAPI::getAdSource);
    }

    private void loadAdapter(AdapterAPI adapter) {
        try {
            AdapterAPI wrapped = wrapAdapter(adapter);
            if (wrapped != null) {
                wrapped.load();
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public AdapterAPI getAdapter() {
        return pipeline.getAdapter();
    }

    public Optional<T> getAdapterOptional() {
        // Empty whenever fetchAdapter returns null, so callers can chain map without null checks.
        return Optional.ofNullable(pipeline)
                .map(this::fetchAdapter);
    }

    @NonNull
    public T getApi() {
        return getAdapterOptional().orElse(null);
    }

    public void refresh() {
        pipeline.refresh();
    }

    @Override
    public void onLoadFailed(YdError ydError) {
        // Failures are forwarded to the factory without being handled here.
        adapterFactory.onLoadFailed(ydError);
    }
}
