/*
 * Base class for activities that keeps a shared static list of live instances, reacts to the IM
 * SDK's forced-offline event with a dialog, and retries the IM login on resume when a stored flag
 * says the last attempt failed. Each instance adds itself to mActivities in onCreate and removes
 * itself in onDestroy, so the list holds created, not yet destroyed activities in creation order.
 * kill, killAll and killMany finish activities from a snapshot of that list, and the first two
 * also end the process.
 */
package com.cysanix.valranex.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.LoginOntherHintDialog;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;

import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
	// The activities.
	public static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();
	private static final String TAG = "BaseActivity.this";

	/**
	 * Overwritten in onCreate and onResume, so it points at the instance most recently created or
	 * resumed.
	 */
	public static BaseActivity activity;
	private int param;
	/**
	 * Kept so ShowLoginHintDialog can dismiss the previous dialog before showing a new one.
	 */
	LoginOntherHintDialog mDialog;


	public void SetLoginLisetener() {
		// Set the user status listener
		TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
			@Override
			public void onForceOffline() {

				LoginOntherHintDialog dialog = new LoginOntherHintDialog(BaseActivity.this);
				dialog.setTvContent("亲你的账号在其他设备上登录，请确认密码是否泄漏？");
				dialog.setmyDialogClickListener(new LoginOntherHintDialog.ILoginHintDailogBtn() {
					@Override
					public void ClickPositive() {
						// When loginflag is false the login screen is started and kill() then
						// finishes everything and ends the process.
						if ( !BaseApplication. loginflag) {
							Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
							startActivity(intent);
							kill();
							mActivities.get(mActivities.size() - 1).finish();
						}else {
							// Assumes the newest registered activity is a LoginActivity; a failed
							// cast, or an empty list making the index -1, throws and the click
							// does nothing.
							try {
								LoginActivity.class.cast(mActivities.get(mActivities.size() - 1)).initAgain();
							}catch(Exception e){
								return;
							}
						}

					}

					@Override
					public void ClickNegative() {
						BaseActivity.this.killAll();
					}

				});
				dialog.show();
			}
		});
	}

	public void ShowLoginHintDialog() {

		// Dismissing first means repeated calls leave at most one dialog from this field on
		// screen.
		if(mDialog!=null){
			mDialog.dismiss();
			mDialog=null;
		}
		mDialog = new LoginOntherHintDialog(BaseActivity.this);
		mDialog.setTvContent("亲你的账号在其他设备上登录，请确认密码是否泄漏？");
		mDialog.setmyDialogClickListener(new LoginOntherHintDialog.ILoginHintDailogBtn() {
			@Override
			public void ClickPositive() {
				if ( !BaseApplication. loginflag) {
					Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
					startActivity(intent);
					kill();
					mActivities.get(mActivities.size() - 1).finish();
				}else {

					try {
						LoginActivity.class.cast(mActivities.get(mActivities.size() - 1)).initAgain();
					}catch(Exception e){
						return;
					}
				}

			}

			@Override
			public void ClickNegative() {
				BaseActivity.this.killAll();
			}
		});
		Log.i("app1","---------------*********——————————aadadfadf——————————你点击了取消按钮");
		mDialog.show();
	}




	/**
	 * Finish all activities and kill the process
	 */
	public void kill() {
		// Iterating a copy keeps removals made by onDestroy from changing the list while it is
		// walked.
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new LinkedList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			activity.finish();
		}

		// The process is ended straight after the finish requests, so activities may not reach
		// onDestroy.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Finish all activities and kill the process
	 */
	public void killAll() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new LinkedList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			activity.finish();
		}

		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Finish the given number of activities, starting from the most recently added one
	 *
	 * @param offsetFromBottomToTop The number of activities to finish
	 *
	 */
	public void killMany(int offsetFromBottomToTop) {
		try {
			List<BaseActivity> copy;
			synchronized (mActivities) {
				copy = new LinkedList<BaseActivity>(mActivities);
			}
			// Walks from the newest entry back. With 3 activities and an argument of 2, indexes 2
			// then 1 are finished; with 5, the loop stops after index 0 because count - cou
			// reaches -1. Zero or negative finishes nothing, and any exception is swallowed.
			int count=copy.size();
			int cou=1;
			while (offsetFromBottomToTop >= 1
					&& count - cou >= 0) {
				copy.get(count - cou).finish();
				offsetFromBottomToTop--;
				cou++;
			}
		}catch (Exception e){

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=this;

		synchronized (mActivities) {
			// Registering here pairs with the removal in onDestroy.
			mActivities.add(this);
		}

		SetLoginLisetener();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		synchronized (mActivities) {
			mActivities.remove(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// getInt yields 0 when the key was never stored.
		param = savedInstanceState.getInt("param");
		Log.i(TAG, "onRestoreInstanceState called. get param: " + param);
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		activity=this;
		// Re-register so the global listener points at the activity now in front.
		SetLoginLisetener();

		// Only a user with a cached signature is retried. If BUGFLAG is set, the SDK is
		// reinitialised and login repeated; the callback sets the flag on error and clears it on
		// success, so the retry runs on every resume until a login succeeds.
		if(BaseApplication.getCacheUserSig(BaseApplication.getApplication())!= null) {
			Log.i("hehe", "异常退出后执行了方法---1-----------getBUGFLAG——————————>" + BaseApplication.getInstance().getSharedImdataHelper().getBUGFLAG());
			if (BaseApplication.getInstance().getSharedImdataHelper().getBUGFLAG() == true) {
				Log.i("hehe", "异常退出后执行了方法------2----------onResume");
				BaseApplication.getInstance().initImsdk();
				BaseApplication.getInstance().getSdkHelper().LoginToIMServer(BaseApplication.getCacheUserSig(BaseApplication.getApplication()), BaseApplication.getUserId(BaseApplication.getApplication()), new TIMCallBack() {

					@Override
					public void onError(int code, String desc) {
						BaseApplication.getInstance().getSharedImdataHelper().setBUGFLAG(true);
					}
					@Override
					public void onSuccess() {
						BaseApplication.getInstance().getSharedImdataHelper().setBUGFLAG(false);
					}
				});
			}
		}
	}



	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Same key that onRestoreInstanceState reads back.
		outState.putInt("param", param);
		Log.i(TAG, "onSaveInstanceState called. put param: " + param);
		super.onSaveInstanceState(outState);
	}
}
