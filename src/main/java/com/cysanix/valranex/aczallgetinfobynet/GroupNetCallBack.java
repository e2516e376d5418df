/*
 * Abstract callback that receives either a result string or an error string.
 */
package com.cysanix.valranex.aczallgetinfobynet;

public abstract class GroupNetCallBack {

    public abstract void onSuccess(String result);
    public abstract void onError(String error);

}
