/*
 * Sets up the Tencent TLS login helper and logs a user in to the IM manager. init stores the
 * context and rebuilds the static login helper with app id 0, account type 0, a version string, a
 * timeout of 3000 and a locale id. The helper and the last logged-in user id are static, so every
 * instance shares them.
 */
package com.valranex.imtengxunyun;

import android.content.Context;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

import tencent.tls.platform.TLSLoginHelper;

public class TLSHelper {

	private static final String TAG = TLSHelper.class.getSimpleName();
	public TLSHelper() {

	}


	/**
	 * Passed to setLocalId on each helper init.
	 */
	static int LANG = 2052;

	static String appVer = "1.0";
	static int country = 86;
	static boolean NoPwdReg = false;
	Context context;

	public static final String PREFIX = "86-";
	// 记录当前登录成功账号
	public static String userID = null;

	/**
	 * Replaced on every init call, so the last initialized helper is the one shared by all
	 * instances.
	 */
	public static TLSLoginHelper loginHelper = null;

	private void InitTLSSDK(){
		long SDK_APPID = 0L;
		int accountType = 0;

												loginHelper = TLSLoginHelper.getInstance().init(context,SDK_APPID,accountType,appVer);
												loginHelper.setTimeOut(3000);
												loginHelper.setLocalId(LANG);



	}
	public void InitTLSSDKNew(){
		long SDK_APPID = 0L;
		int accountType = 0;
		loginHelper = TLSLoginHelper.getInstance().init(context,SDK_APPID,accountType,appVer);
		loginHelper.setTimeOut(3000);
		loginHelper.setLocalId(LANG);
	}



	/**
	 * Has no already-initialized guard, so each call rebuilds the helper with the given context.
	 */
	public  synchronized boolean init(Context context) {
			this.context = context;
			InitTLSSDKNew();
		return true;
	}



	/**
	 * Builds the same user as SDKHelper's login, with account type and app id 0 and a trimmed
	 * phone.
	 */
	public void LoginToIMServer(String userSig,String phone,final TIMCallBack loginCallback){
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
