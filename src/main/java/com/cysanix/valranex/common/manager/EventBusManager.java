package com.cysanix.valranex.common.manager;

import bus.EventBus;

/**
 * Holds the app's one event bus.
 */
public final class EventBusManager {
    private static final EventBus BUS = new EventBus();

    private EventBusManager() {
    }

    public static EventBus getBus() {
        return BUS;
    }
}
