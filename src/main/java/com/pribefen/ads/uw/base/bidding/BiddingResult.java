package com.pribefen.ads.uw.base.bidding;

/**
 * Adapter told the outcome of a client-side auction.
 */
public interface BiddingResult {
    void biddingResult(boolean isWin, int outPrice, int secondECPM, int reason);
}
