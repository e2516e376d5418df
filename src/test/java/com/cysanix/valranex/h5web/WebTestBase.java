package com.cysanix.valranex.h5web;

import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.home.HomeTestBase;

import org.junit.Before;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** The home tests' phone and server, each test a new run of the app as far as taps go. */
public abstract class WebTestBase extends HomeTestBase {

    /**
     * No tap is remembered from an earlier test: the clock restarts, and the looper that would let
     * butterknife's buttons take taps again is new.
     */
    @Before
    public void forgetLastTap() throws Exception {
        Field last = ClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
