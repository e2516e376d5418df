package com.norrinix;

/**
 * Maps the layer's own loss reasons to the code each ad network expects when it is told that its
 * ad lost (bidding loss or exposure failure).
 */
public final class ErrorMapper {

    /** The ad lost the bidding on price. */
    public static final int REASON_LOW_PRICE = 101;
    /** The ad came back too late. */
    public static final int REASON_TIMEOUT = 102;
    /** Any other reason. */
    public static final int REASON_OTHER = 103;

    private ErrorMapper() {
    }

    public static int mapLossReason(String sdkName, int reason) {
        if ("guangdiantong".equals(sdkName)) {
            switch (reason) {
                case REASON_LOW_PRICE:
                    return 1;
                case REASON_TIMEOUT:
                    return 2;
                default:
                    return 10001;
            }
        }
        if ("kuaishou".equals(sdkName)) {
            return reason == REASON_LOW_PRICE ? 2 : 0;
        }
        if ("baidu_sdk".equals(sdkName)) {
            return reason == REASON_LOW_PRICE ? 203 : 900;
        }
        return reason;
    }
}
