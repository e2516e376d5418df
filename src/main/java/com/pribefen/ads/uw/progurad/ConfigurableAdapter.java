/*
 * Fluent setup: each setter takes the request builder, the event listener or the re-request
 * listener and returns the adapter, so configuration chains in one expression.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.base.BaseBuilder;
import com.pribefen.ads.uw.base.interfaces.AdReRequestListener;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;

/**
 * Adapter that takes the host's request settings and listeners.
 */
public interface ConfigurableAdapter {
    ConfigurableAdapter setBuilder(BaseBuilder<?> builder);

    ConfigurableAdapter setEventListener(AdViewListener listener);

    ConfigurableAdapter setAdReRequestListener(AdReRequestListener listener);
}
