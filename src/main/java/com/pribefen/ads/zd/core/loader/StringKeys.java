package com.pribefen.ads.zd.core.loader;

/**
 * Keys read through StringCodec.decode. Their encoded values are not part of this code base, so
 * they are unset and every lookup that uses them fails safely (no matching device, no provider).
 */
public class StringKeys {
    public static String kh;
    public static String kd;
    public static String kpn;
    public static String ho;
}
