/*
 * Receives the result of an OAID lookup: the identifier, or the failure.
 */
package com.pribefen.ads.uw.progurad;

public interface OaidCallback {

    // oaid的回调
    void onOAIDGetComplete(String oaid);

    // 获取oaid失败的回调
    void onOAIDGetError(Throwable e);
}
