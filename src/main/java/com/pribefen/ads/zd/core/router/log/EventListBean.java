package com.pribefen.ads.zd.core.router.log;

import java.util.Map;

/**
 * One log file's content: the common request fields and a batch of events.
 */
public class EventListBean {
    public Map common;
    public EventBean[] events;

    public EventListBean(Map common, EventBean[] events) {
        this.common = common;
        this.events = events;
    }
}
