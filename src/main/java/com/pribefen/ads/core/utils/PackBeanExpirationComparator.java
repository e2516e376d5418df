/*
 * Orders PackBean objects by ascending expiration time, for sorting them through the raw
 * Comparator type.
 */
package com.pribefen.ads.core.utils;

import java.util.Comparator;

/**
 * PackBean过期时间比较器
 */
public class PackBeanExpirationComparator implements Comparator {
    public PackBeanExpirationComparator(PackageHelper helper) {}

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast without a check, so any other type throws ClassCastException;
        // expirations 100 and 200 give -1.
        PackageBean.AppBean.PackBean packBean1 = (PackageBean.AppBean.PackBean) o1;
        PackageBean.AppBean.PackBean packBean2 = (PackageBean.AppBean.PackBean) o2;
        return packBean1.getExpirationTime() == packBean2.getExpirationTime() ? 0
                : (packBean1.getExpirationTime() > packBean2.getExpirationTime() ? 1 : -1);
    }
}
