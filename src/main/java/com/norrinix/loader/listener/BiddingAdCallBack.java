package com.norrinix.loader.listener;

import outline.text.builder.util.LogUtils2;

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
        LogUtils2.logValues("sendWinNotification not support. price: ", winBid, ", secondPrice: ", loseBid, TAG);
    }

    /**
     * 竞价失败后调用
     * @param winnerADNId 竞价胜利者 adn id
     */
    public void sendLossNotification(int lossReason, int loseBid, String winnerADNId) {
        // The default only logs; override it to report a lost bid to the ad source.
        LogUtils2.logMessage(LogUtils2.formatMessage("v not support. price: ", lossReason, ", reason: ", loseBid, ", adnId: "), winnerADNId, TAG);
    }
}
