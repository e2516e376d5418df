/*
 * Pairs a string value with the timestamp given alongside it; the constructor takes the timestamp
 * first, and nothing changes either field afterwards.
 */
package com.pribefen.ads.uw.progurad;

public class IdRecord {
    private String value;
    private long timestamp;

    public IdRecord(long timestamp, String value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
