package com.norrinix.extendfunction.config;

/**
 * The screen and power events the lock-screen ads react to.
 */
public final class ScreenState {

    private ScreenState() {
    }

    public static final class Events {
        public static final int SCREEN_ON = 1;
        public static final int SCREEN_OFF = 2;
        public static final int ACTION_USER_PRESENT = 3;
        public static final int POWER_CONNECTED = 4;

        private Events() {
        }
    }
}
