/*
 * Checks the IM connection through a single shared instance and retries login while it is down.
 * gotoCheckConnect blocks its caller: when the SDK helper reports no connection, it sleeps,
 * re-checks and logs in again with cached credentials, then calls onAfterConnected or
 * onDisConnected on the caller's callback. LoginToIMServer first initializes the SDK helper if
 * needed.
 */
package com.valranex.imtengxunyun;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.cysanix.valranex.common.base.BaseApplication;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

public class TSTIMConnectHelper {

    private static TSTIMConnectHelper tstimConnectHelper;

    /**
     * Creates the instance lazily on the first call; the method is synchronized, so only one
     * instance is ever built.
     */
    public static synchronized TSTIMConnectHelper getIstanceCon() {
        if (tstimConnectHelper == null) {
            synchronized (TSTIMConnectHelper.class) {
                if (tstimConnectHelper == null) {
                    tstimConnectHelper = new TSTIMConnectHelper();
                }
            }
        }
        return tstimConnectHelper;
    }
    /**
     * Reset at the start of each check and counted both by each loop pass and by each failed login
     * callback, so a failed login can end the loop sooner.
     */
    volatile int retryCount = 0;
    //重连方法
    public void gotoCheckConnect(IcheckConnectCallBack icheckConnectCallBack){
        retryCount=0;
        // Lets onAfterConnected fire at most once per check, whether the loop sees the connection
        // or a login callback reports success.
        final AtomicBoolean connectedNotified = new AtomicBoolean(false);
        if(BaseApplication.getInstance().getSdkHelper().isOnconnected()){
            //已经联网了
            if(icheckConnectCallBack!=null){
                icheckConnectCallBack.onAfterConnected();
                Log.i("hehe","gotoCheckConnectconnected");
            }

        }else{
            //没有联网
            do {

                // An interrupted sleep ends the check.
                try {
                        Thread.sleep(3000);
                    if(BaseApplication.getInstance().getSdkHelper()!=null){
                    if(BaseApplication.getInstance().getSdkHelper().isOnconnected()){
                      //连接建立成功
                        if(icheckConnectCallBack!=null && connectedNotified.compareAndSet(false, true)){
                            icheckConnectCallBack.onAfterConnected();
                            // Wakes one thread, if any, waiting on this instance's monitor.
                            synchronized (this) { this.notify(); }
                        }
                        return;
                    }else{
                        String usersig = BaseApplication.getCacheUserSig(BaseApplication.getApplication());
                        String phone = BaseApplication.getLoginedPhone(BaseApplication.getApplication());

                        // Without a cached signature or phone, the method returns without calling
                        // onDisConnected.
                        if(usersig==null||phone==null){
                            return;
                        }
                        //重新登录

                        LoginToIMServer(usersig, phone, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                            	Log.i("hehe","错误的代码————>"+i+"错误描述"+s);
                                synchronized (TSTIMConnectHelper.this) { retryCount++; }
                            }

                            @Override
                            public void onSuccess() {
                                    if (icheckConnectCallBack!=null && connectedNotified.compareAndSet(false, true)){
                                        icheckConnectCallBack.onAfterConnected();
                                    }


                            }
                        });
                    }
                    }
                    synchronized (this) { retryCount++; }
                }catch (InterruptedException e){
                    // Restores the interrupt flag and leaves the loop, so the final check below
                    // still runs.
                    Thread.currentThread().interrupt();
                    break;

                }
            }while(retryCount < 2);
            // The callback gets onDisConnected only if the helper still reports no connection
            // after the loop.
            if(!BaseApplication.getInstance().getSdkHelper().isOnconnected()){
                    //连接建立失败

                 if(icheckConnectCallBack!=null){
                     icheckConnectCallBack.onDisConnected();
                 }
                }

        }


    }



   public interface IcheckConnectCallBack{
        void onAfterConnected();
        void onDisConnected();
   }
    //登陆操作
    public void LoginToIMServer(String userSig, String phone, final TIMCallBack loginCallback) {
        // Makes sure the SDK helper has been initialized before login, since a check can run
        // first.
        if (!(BaseApplication.getInstance().getSdkHelper().bSDKInited)) {
            BaseApplication.getInstance().getSdkHelper().init(BaseApplication.getApplication());
        }
        Log.i("hehe","开始登陆--------------");
        TIMUser user = new TIMUser();
        int accountType = 0;
        int SDK_APPID = 0;
        user.setAccountType(String.valueOf(accountType));
        user.setAppIdAt3rd(String.valueOf(SDK_APPID));
        user.setIdentifier(phone.trim());
        TIMManager.getInstance().login(SDK_APPID
                , user
                , userSig
                , loginCallback);
    }
}
