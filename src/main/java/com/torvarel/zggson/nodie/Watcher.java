package com.torvarel.zggson.nodie;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

/**
 * Bridges to the native library "monitor". Its PACKAGE is fixed when the class loads, from
 * MainEngine.packageName at that moment.
 */
public class Watcher {

	private String mMonitoredService = "MyService";
	private Context mContext;
	private volatile boolean bHeartBreak = false;
	private static final String PACKAGE = MainEngine.packageName + "/";
	private boolean mRunning = true;
	
	
	public Watcher(Context context) {
		this.mContext = context;
	}
	
	private native boolean createWatcher(String logPath);
	
	private native boolean connectToMonitor();
	
	private native int sendMsgToMonitor(String packageName);
	
	
	/**
	 * The argument is passed to createWatcher as its log path. A failure in either step is only
	 * logged, and the connect step runs anyway.
	 */
	public void createAppMonitor(String packagename){

		if(!createWatcher(packagename)){
			Log.e("Watcher","<<Monitor created failed>>");
		}else{
			Log.e("Watcher","<<Monitor created success>>");
		}
		
		if(!connectToMonitor()){
			Log.e("Watcher","<<Connect To Monitor failed>>");
		}else{
			Log.e("Watcher","<<Connect created success>>");
		}
		
	}
	
	/**
	 * Returns 1 if mMonitoredService equals a running service class name, else 0. Only the first
	 * 1024 running services are checked.
	 */
	private int isServiceRunning() {
		int return_state = 0;
		ActivityManager am = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		ArrayList<ActivityManager.RunningServiceInfo> infos = (ArrayList<ActivityManager.RunningServiceInfo>) am
				.getRunningServices(1024);
		for (int i = 0; i < infos.size(); i++) {
			if (mMonitoredService.equals(infos.get(i).service.getClassName().toString())) {
				return_state=1;
				break;
			}
		}
		return return_state;
	}

	static {
	   // Runs when the class loads, so the natives are bound before any instance can call them.
	   System.loadLibrary("monitor");
	}
}
