package com.norrinix.loader.listener;

import com.norrinix.Logger;

/**
 * 广告竞价策略
 */
public abstract class BiddingAdCallBack extends AdCallBack {
    public static final String TAG = "BiddingAdCallBack";

    /**
     * 竞价成功后调用
     * @param winBid  竞价胜利后的价格
     * @param loseBid 第二高的价格
     */
    public void sendWinNotification(int winBid, int loseBid) {
        // The default only logs the two prices; ad sources that support bidding override this.
        Logger.debug(TAG, "sendWinNotification not support. price: " + winBid + ", secondPrice: " + loseBid);
    }

    /**
     * 竞价失败后调用
     * @param adnId 竞价胜利者 adn id
     */
    public void sendLossNotification(int price, int reason, String adnId) {
        // The default only logs; override it to report a lost bid to the ad source.
        Logger.debug(TAG, "sendLossNotification not support. price: " + price + ", reason: " + reason + ", adnId: " + adnId);
    }
}
