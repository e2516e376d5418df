/*
 * Abstract callback that subclasses implement to receive a success or error string.
 */
package com.cysanix.valranex.aczallgetinfobynet;

public abstract class    GroupDeleteCallBack {

    /**
     * 成功状态
     * @param success
     */
    public abstract void onSuccess(String success);
    public  abstract void  onError(String  error);
}
