/*
 * Holds the hometown picker's shared state in a single static instance. That state is the
 * province, city and county data parsed from the asset regionlist.txt, the three-slot result of
 * the pick (0 province, 1 city, 2 county), and the list of open picker screens. newInstances
 * creates the instance once, and the constructor immediately starts ShowHomeTask. The task parses
 * the asset on a background thread, then notifies on the main thread the province screen recorded
 * by getSelectHomeConfig(activity). Screens read and write the public fields directly, and the
 * remove methods finish registered screens to unwind the picker.
 */
package com.cysanix.valranex.activity.selecthometown;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysanix.valranex.areabean.CityBean;
import com.cysanix.valranex.areabean.CountyBean;
import com.cysanix.valranex.areabean.ProvinceBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelecthometownAllConfig {

	/**
	 * 选择完家乡最后需要的结果是3个字符数据['省','市','县']
	 */
	public String[] mResualHomeString = new String[3];

	/**
	 * 选择完家乡最后需要的结果是3个ID
	 */
	public String[] mResualHomeID = new String[3];

	// 省级数据
	public List<String> mProvinceNames;
	// 2级数据
	public Map<String, List<CityBean>> mCitys;
	// 3级数据
	public Map<String, List<CountyBean>> mCountisMap;
	// 相关Activity任务栈
	public LinkedList<Activity> mHomeactivityList = new LinkedList<Activity>();
	/**
	 *判断省份是否有子类，HAS_CHILD代表有
	 */
	public List<Integer> mIsProvinHasChild;
	/**
	 * Per-province flags stored in mIsProvinHasChild and compared by value in the province screen.
	 */
	public static final int HAS_CHILD = 294;
	public static final int HAS_NOT_CHILD = 295;
	// 该类的上下文
	private Context seContext;
	// 该类的实例化对象
	public static SelecthometownAllConfig appSelectHome;

	/**
	 * 选择省份的Activity，本地数据加载完成后通知它
	 */
	static SelecteProvinceNameActivity mProvinceaty = null;

	/**
	 * 单例模式，内部提供一个，本类的构造方法
	 * 
	 * @param context
	 *            global上下文对象
	 */
	private SelecthometownAllConfig(Context context) {
		// Created before the task starts because getJsonData appends to this list rather than
		// replacing it.
		mIsProvinHasChild = new ArrayList<Integer>();
		seContext = context;
		// Loading begins as soon as the instance exists; mProvinceNames, mCitys and mCountisMap
		// stay null until the background step has finished.
		new ShowHomeTask().execute();
	}

	/**
	 * 该类的get方法，注意这个是没有关于activity环境变量的，所有注意区别。
	 * 
	 * @return
	 */
	public static SelecthometownAllConfig getSelectHomeConfig() {
		return appSelectHome;
	}

	/**
	 * 获取实例，同时记录选择省份的Activity，用于加载完成的通知
	 * 
	 * @return
	 */
	public static SelecthometownAllConfig getSelectHomeConfig(
			SelecteProvinceNameActivity mActivity) {
		// Replaces any earlier recorded screen, so only the most recently recorded province screen
		// gets the load-complete call.
		mProvinceaty = mActivity;
		return appSelectHome;
	}

	/**
	 * 创建唯一实例的方法
	 * 
	 * @param context
	 */
	public static void newInstances(Context context) {
		// The outer check skips the lock once the instance exists; the inner check stops a second
		// instance if two callers both passed the first check.
		if (appSelectHome == null) {
			synchronized (SelecthometownAllConfig.class) {
				if (appSelectHome == null) {
					appSelectHome = new SelecthometownAllConfig(context);
				}
			}
		}
	}

	/**
	 * 清除该类的实例化对象
	 */
	public void clearThisappSelectHome() {
		if (appSelectHome != null) {
			// Only the static reference is dropped; a later newInstances builds a fresh instance
			// and reads the asset again.
			appSelectHome = null;
			System.gc();
		}
	}

	/**
	 * 从本地文件中获取相应的数据
	 */
	public void getJsonData() {
		try {
			AssetManager assetManager = seContext.getResources().getAssets();
			InputStream inputStream = assetManager.open("regionlist.txt");
			Reader reader = new InputStreamReader(inputStream, "utf-8");
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// ProvinceBean objects for each array element.
			Type type = new TypeToken<LinkedList<ProvinceBean>>() {
			}.getType();
			LinkedList<ProvinceBean> provinceBeans = new Gson().fromJson(
					reader, type);

			List<String> provinceNames = null;

			Map<String, List<CityBean>> citys = null;

			Map<String, List<CountyBean>> citysMap = null;

			Iterator<ProvinceBean> iterator = provinceBeans.iterator();
			// The names and maps are filled in locals and assigned to the fields together after
			// the loop; the child flags, however, go straight into mIsProvinHasChild.
			provinceNames = new ArrayList<String>();

			citys = new HashMap<String, List<CityBean>>();
			citysMap = new HashMap<String, List<CountyBean>>();

			while (iterator.hasNext()) {
				ProvinceBean provinceBean = iterator.next();

				provinceNames.add(provinceBean.getRegion_name());// 获取省份名称

				// Adds one flag per province in the same order as provinceNames, so one list
				// position indexes both lists.
				if (provinceBean.getChild() != null) {
					this.mIsProvinHasChild.add(HAS_CHILD);
				} else {
					this.mIsProvinHasChild.add(HAS_NOT_CHILD);
				}

				if (provinceBean.getChild() != null) {
					List<CityBean> cityNames = new ArrayList<CityBean>();// 组织第2级地区列表
					for (int i = 0; i < provinceBean.getChild().size(); i++) {
						cityNames.add(provinceBean.getChild().get(i));
						if (provinceBean.getChild().get(i).getChild() != null) {
							List<CountyBean> countNames = new ArrayList<CountyBean>();// 组织第3级地区列表
							// The empty list made on the previous line is replaced by the bean's
							// own child list, so the map holds the parsed list itself.
							countNames = provinceBean.getChild().get(i)
									.getChild();
							// County lists are keyed by the city's region id, and city lists by
							// the province's region id; a city without children adds nothing to
							// this map.
							citysMap.put(provinceBean.getChild().get(i)
									.getRegion_id(), countNames);
						}
					}
					citys.put(provinceBean.getRegion_id(), cityNames);// 地区为key，组织的子列表为value
				}
			}
			this.mProvinceNames = provinceNames;
			this.mCitys = citys;
			this.mCountisMap = citysMap;
			reader.close();
			inputStream.close();
		} catch (IOException e) {
			// If opening or parsing fails, the trace is printed, the three data fields keep their
			// previous values (null on first load), and onPostExecute still notifies the screen.
			e.printStackTrace();
		}
	}

	/**
	 * 完成加载工作
	 * 
	 */
	class ShowHomeTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs on a background thread; the fields written here are read on the main thread
			// after onPostExecute.
			getJsonData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// With no recorded province screen, nothing is notified; a screen created later reads
			// the fields directly.
			if (mProvinceaty != null) {
				mProvinceaty.getNotifyProvince().onSuccess();// 加载子类Activity的数据完成提醒所有的监听完成本地加载
			}
		}
	}

	/**
	 * 清空该类所有的Activity中的activity
	 */
	public void removeHomeAll() {
		if (appSelectHome.mHomeactivityList.size() > 0) {
			// Finishes screens from newest to oldest, then clears the list once, so no index
			// shifts during the loop.
			for (int i = appSelectHome.mHomeactivityList.size() - 1; i >= 0; i--) {
				appSelectHome.mHomeactivityList.get(i).finish();
			}
			appSelectHome.mHomeactivityList.clear();
		}
	}

	/**
	 * 清空该类所有的Activity中最开始的activity
	 */
	public void removeHomeFirst() {
		if (appSelectHome.mHomeactivityList.size() > 0) {
			// Only the oldest registered screen is finished and removed.
			appSelectHome.mHomeactivityList.get(0).finish();
			appSelectHome.mHomeactivityList.removeFirst();
		}
	}

	/**
	 * 清空该类所有的Activity中的最后的activity
	 */
	public void removeHomeLsat() {
		if (appSelectHome.mHomeactivityList.size() > 0) {
			// Only the most recently registered screen is finished and removed.
			appSelectHome.mHomeactivityList.get(
					appSelectHome.mHomeactivityList.size() - 1).finish();
			appSelectHome.mHomeactivityList.removeLast();
		}
	}

}
