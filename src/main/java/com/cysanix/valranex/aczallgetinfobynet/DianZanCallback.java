/*
 * Declares a two-method callback with no arguments that signals only whether an operation
 * succeeded or failed.
 */
package com.cysanix.valranex.aczallgetinfobynet;

public  abstract class DianZanCallback {

    public abstract void onSuccess();

    public abstract void onError() ;
}
