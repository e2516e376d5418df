/*
 * Receives each logged event together with an integer code.
 */
package com.pribefen.ads.zd.core.router.service;

import com.pribefen.ads.zd.core.router.log.EventBean;

public interface LogRecordService {
    void onEvent(int code, EventBean bean);
}
