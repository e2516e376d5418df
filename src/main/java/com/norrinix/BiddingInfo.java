package com.norrinix;

/**
 * The bidding state of one request to one source: whether the source bids, and the highest price
 * (eCPM, in cents) it has offered.
 */
public class BiddingInfo {

    private boolean bidding;
    private int ecpm;

    public boolean isBidding() {
        return bidding;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public int getEcpm() {
        return ecpm;
    }

    /** Keeps the highest price offered so far. */
    public void setEcpm(int ecpm) {
        if (ecpm > this.ecpm) {
            this.ecpm = ecpm;
        }
    }
}
