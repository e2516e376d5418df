/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
