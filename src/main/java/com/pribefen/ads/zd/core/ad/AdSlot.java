package com.pribefen.ads.zd.core.ad;

/**
 * Request description of one ad placement.
 */
public class AdSlot {
}
