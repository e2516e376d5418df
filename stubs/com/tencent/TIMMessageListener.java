/* Stand-in for the Tencent IM SDK (TIM v2): an in-process relay that lets the app's IM code run without the IM service. */
package com.tencent;

import java.util.List;

public interface TIMMessageListener {
    /** Returns true when the listener consumed the messages. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
