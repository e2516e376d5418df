/*
 * Exposes the AdSlot an ad adapter works with.
 */
package com.pribefen.ads.zd.platform.ad_adapter;

import com.pribefen.ads.zd.core.ad.AdSlot;

public interface AdAdapter {
    AdSlot getAdSlot();
}
