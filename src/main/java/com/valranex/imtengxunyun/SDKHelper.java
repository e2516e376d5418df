/*
 * Wraps the Tencent IM manager: a one-time init registers a connection listener and starts the
 * manager, and a login call sends a user id and signature. The listener's callbacks keep a
 * volatile connected flag that getClientStarted and isOnconnected read. setInStorage opens local
 * storage only when a logged-in phone and a cached user signature both exist.
 */
package com.valranex.imtengxunyun;

import android.content.Context;
import android.util.Log;

import com.cysanix.valranex.common.base.BaseApplication;
import com.tencent.TIMCallBack;
import com.tencent.TIMConnListener;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;

public class SDKHelper {

	static final String TAG = SDKHelper.class.getSimpleName();
	/**
	 * Set on the first init and never cleared, so later init calls skip SDK setup.
	 */
	public boolean bSDKInited = false;
	Context context;
	/**
	 * Written from the connection listener's callbacks and read from any caller, hence volatile.
	 */
	volatile boolean isClientStart = false;


	 /**
	  * Synchronized so that two first calls cannot both start the SDK. Only the first call stores
	  * its context; later contexts are ignored. The result is true on every call.
	  */
	 public synchronized boolean init(Context context) {
		if (bSDKInited == false) {
			this.context = context;
			InitTIMSDK();
			bSDKInited = true;
		}
		return true;
	}
	 /**
	  * The connection listener is set before the manager's init call, so the connected flag
	  * follows events from the start.
	  */
	 private void InitTIMSDK(){
		 TIMManager.getInstance().disableCrashReport();
		 SetConnCallBack();
		TIMManager.getInstance().init(context);

		bSDKInited = true;
	}
	private void  SetConnCallBack(){
		// 设置连接状态事件监听器
		TIMManager.getInstance().setConnectionListener(new TIMConnListener() {
			@Override
			public void onConnected() {
				Log.e(TAG,"connected");
				SDKHelper.this.isClientStart = true;
				Log.i("hehe","onConnected-连接成功---"+isClientStart);
			}
			@Override
			public void onDisconnected(int code, String desc) {
				SDKHelper.this.isClientStart = false;
				Log.i("hehe","onDisconnected-掉线---"+isClientStart);
				Log.i("hehe","SDKHelper——disconnected————code——>"+code+"————desc————>"+desc);
			}

		});


	}

	private void setInStorage(){
		int SDK_APPID = 0;
		int accountType = 0;
		String identifier = null;
		String userSig = null;
		// The phone and signature are each fetched twice, once for the null check and once for
		// use.
		if(BaseApplication.getLoginedPhone(BaseApplication.getApplication().getApplicationContext())!=null&&BaseApplication.getCacheUserSig(BaseApplication.getApplication().getApplicationContext())!=null){
			identifier = BaseApplication.getLoginedPhone(BaseApplication.getApplication().getApplicationContext());
			userSig=BaseApplication.getCacheUserSig(BaseApplication.getApplication().getApplicationContext());

			TIMUser user = new TIMUser();
			user.setAccountType(String.valueOf(accountType));
			user.setAppIdAt3rd(String.valueOf(SDK_APPID));
			user.setIdentifier(identifier);
			TIMManager.getInstance().initStorage(SDK_APPID, user, userSig, new TIMCallBack() {
				@Override
				public void onError(int code, String desc) {
					//错误码code和错误描述desc，可用于定位请求失败原因
					//错误码code含义请参见错误码表
					Log.i("app1","SDKHelper-初始化数据-=-失败=-"+"initStorage==========code======="+code+"===========desc============="+desc);

				}

				@Override
				public void onSuccess() {
					Log.i("app1","SDKHelper-初始化数据-成功=-=-"+"======"+"initStorage"+"==================================="+"");
				}
			});
		}

	}
	//登陆操作
	public void LoginToIMServer(String userSig,String phone,final TIMCallBack loginCallback){
		// Account type and app id are both 0, passed as strings on the user. The phone is trimmed,
		// so a null phone throws NullPointerException before any login call.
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
	//设置登录被踢下线(多终端登录的踢下线)
	public void SetLoginLisetener(){
		TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
			@Override
			public void onForceOffline() {
				//被其他终端踢下线
			}
		});
	}

	/**
	 * Returns the same flag as isOnconnected.
	 */
	public boolean getClientStarted(){
		return isClientStart;
	}

	//判断是否联网
    public boolean isOnconnected(){
		return isClientStart;
	}
}
