package com.pribefen.ads.zd.core.router.log;

/**
 * One logged event: its name and when it happened.
 */
public class EventBean {
    public String event;
    public long ts;

    public EventBean(String event) {
        this.event = event;
        this.ts = System.currentTimeMillis();
    }
}
