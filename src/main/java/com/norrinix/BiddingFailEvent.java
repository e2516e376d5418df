package com.norrinix;

/**
 * A loaded ad lost the bidding and was not used; {@link #reason} is one of the
 * {@link ErrorMapper} reasons.
 */
public class BiddingFailEvent extends AdEvent {

    public final int reason;

    public BiddingFailEvent(AdInfo2 adInfo, int reason) {
        super(adInfo);
        this.reason = reason;
        markFailed("bidding lost", String.valueOf(reason));
    }

    @Override
    public String getName() {
        return "bidding_fail";
    }
}
