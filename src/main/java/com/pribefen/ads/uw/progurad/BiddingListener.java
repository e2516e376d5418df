/*
 * Routes bidding request events back to the controller that created the listener. Failures go to
 * the pipeline, and a winning source goes to the controller's onAdSucc. The placement is kept only
 * to read its api_timeout.
 */
package com.pribefen.ads.uw.progurad;

import androidx.annotation.NonNull;

import com.pribefen.ads.uw.base.bidding.BiddingRequest;
import com.pribefen.ads.uw.common.saas.bean.AdPlace;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;

/**
 * 竞价请求的回调
 */
class BiddingListener implements BiddingRequest.BiddingLoadEvent {

    public final BaseAdController parent;
    public final AdPlace place;

    public BiddingListener(BaseAdController parent, AdPlace place) {
        this.parent = parent;
        this.place = place;
    }

    @Override
    public void onFailed(YdError error) {
        parent.pipeline.onFailed(error);
    }

    @Override
    public void onStart() {
        // Starts the timer that replaces the timeout cancelled in requestAd before bidding began.
        parent.pipeline.startTimer(6, place.api_timeout);
    }

    @Override
    public void onSucc(@NonNull AdSource source, Object client) {
        parent.onAdSucc(source, client);
    }

}
