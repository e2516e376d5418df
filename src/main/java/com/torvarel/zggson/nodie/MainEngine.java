package com.torvarel.zggson.nodie;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;

import java.util.ArrayList;

/**
 * Starts the push SDK and makes sure MyService is running; built once from an Activity at startup.
 */
public class MainEngine {

	private Activity activity;
	private Context context;
	/**
	 * Set by each constructor call. Watcher reads it once when its class loads, so Watcher must
	 * not load before this is set.
	 */
	public static String packageName = "";

	public MainEngine(Activity activity, String packageName_) {
		super();
		this.activity = activity;
		this.context = activity;
		packageName = packageName_;
		initNoDieEengine();
	}

	private void initNoDieEengine() {
		PushManager.getInstance().initialize(
				this.activity.getApplicationContext());
		
		int value_Uid = android.os.Process.myUid();
		int value_Sytid = android.os.Process.myTid();
		int value_Pid = android.os.Process.myPid();
		// isWorked needs the full class name, for example "<packageName>.MyService".
		if (!isWorked(packageName + ".MyService")) {
			Intent i = new Intent(activity, MyService.class);
			activity.startService(i);
		}

		
	}
	
	
	
	/**
	 * The argument is matched against the full service class name, not a package name.
	 */
	public boolean isWorked(String pkgName ) {
		ActivityManager myManager = (ActivityManager) this.activity
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
				.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName().toString()
					.equals(pkgName)) {
				return true;
			}
		}
		return false;
	}

}
