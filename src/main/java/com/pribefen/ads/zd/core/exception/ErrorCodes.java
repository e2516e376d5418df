/*
 * Integer error codes; the network one is a boxed Integer, the reward one a primitive int.
 */
package com.pribefen.ads.zd.core.exception;

public class ErrorCodes {
    public static final Integer NETWORK_ERROR = 1001;
    public static final int REWARD_VERIFY_ERROR = 4001;
}
