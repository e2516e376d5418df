package com.pribefen.ads.uw.base.bidding;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.progurad.AdViewType;
import com.pribefen.ads.uw.s2s.carrier.S2SAdInfo;
import com.pribefen.ads.uw.s2s.progurad.AdRequestCallback;
import com.pribefen.ads.uw.s2s.progurad.S2SAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the bidding of a placement. Client-side and SDK bidders are all loaded (the pipeline
 * compares their prices when they are in); an API bidder first asks the bidding server and is
 * loaded only when the server answers with an ad. With no bidder at all the request fails.
 */
public class BiddingRequest {
    private final String posId;
    private final Context context;
    private final BiddingLoadEvent listener;

    public interface BiddingLoadEvent {
        void onFailed(YdError error);

        void onStart();

        void onSucc(@NonNull AdSource source, Object client);
    }

    public BiddingRequest(String posId, Context context, BiddingLoadEvent listener) {
        this.posId = posId;
        this.context = context;
        this.listener = listener;
    }

    public void reqSdkBidAd(AdViewType type, AdPlace place) {
        List<AdSource> bidders = new ArrayList<>();
        for (AdSource source : place.sources) {
            if (source.isC2SBidAd || source.isSDKBidAd || source.isApiBidAd) {
                bidders.add(source);
            }
        }
        if (bidders.isEmpty()) {
            listener.onFailed(YdError.create(20401, "no bidding source for " + posId));
            return;
        }
        listener.onStart();
        for (AdSource source : bidders) {
            source.c2sSumNum = bidders.size();
            source.isHot = place.isHot;
            if (!source.isApiBidAd) {
                listener.onSucc(source, null);
                continue;
            }
            S2SAdRequest.getInstance().requestAds(1, source, new AdRequestCallback() {
                @Override
                public void onAdFailed(YdError error) {
                    listener.onFailed(error);
                }

                @Override
                public void onNativeAdReceived(List<S2SAdInfo> ads) {
                    listener.onSucc(source, ads);
                }
            });
        }
    }
}
