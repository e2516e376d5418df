/*
 * Holds the dormitory picker's state in a single static instance: the building list fetched from
 * the server, the floor and room lists, and a three-slot result of names and ids.
 * ShowHouseActivity creates it through newInstancesSchool and calls getHouseDataByHttp. That call
 * posts the login phone, the cached token and the campus id chosen in the school picker
 * (ChoiceSchoolAllConfig slot 1) to the dormitoryList endpoint. A response with user_status "1"
 * replaces the building list, and the activity's notify listener is called on success or error, so
 * the screen can rebuild its rows. mHouseAty tracks the open dormitory screens.
 */
package com.cysanix.valranex.activity.selecthouse;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.dormitory.HouseBean;
import com.cysanix.valranex.been.dormitory.HouseDormitoryInfoBean;
import com.cysanix.valranex.been.dormitory.HouseFloorBean;
import com.cysanix.valranex.been.dormitory.HouseStrings;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HouseData {
	public static LinkedList<Activity> mHouseAty = new LinkedList<Activity>();
	public List<HouseBean> mHouseNames;
	public List<HouseFloorBean> mFloorsNames;
	public List<HouseDormitoryInfoBean> mRoomNames;
	public String[] mResultnames = new String[3];// 名字
	/**
	 * Slot 0 receives the building chosen on ShowHouseActivity, whose back button clears all three
	 * slots of both arrays.
	 */
	public String[] mResultId = new String[3];// ID；
	/**
	 * 本身类的实例化对象
	 */
	private static HouseData mHouseData = null;

	/**
	 * 类上下文对象
	 */
	static Context mContext;

	/**
	 * 该类的构造方法
	 * 
	 * @param context
	 */
	public HouseData(Context context) {
		mContext = context;
		mHouseNames = new ArrayList<HouseBean>();
		mFloorsNames = new ArrayList<HouseFloorBean>();
		mRoomNames = new ArrayList<HouseDormitoryInfoBean>();

	}

	public static HouseData getHouseData() {
		return mHouseData;
	}

	public static void newInstancesSchool(Context context) {
		if (mHouseData == null) {
			// The lock is ChoiceSchoolAllConfig's class object, so creation here is serialized
			// with any other code that synchronizes on that class.
			synchronized (ChoiceSchoolAllConfig.class) {
				if (mHouseData == null) {
					mHouseData = new HouseData(context);
				}
			}
		}
	}

	/**
	 * 服务器获取宿舍数据
	 */
	public void getHouseDataByHttp(final ShowHouseActivity activity) {

		// Sends the request only if buildings are already cached or a campus id has been chosen;
		// with neither, nothing is sent and the activity is not notified.
		if (mHouseNames.size() != 0
				|| ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[1] != null) {

			final Map<String, String> params = new HashMap<String, String>();
			params.put("name", BaseApplication.getLoginedPhone(mContext));
			params.put("token", BaseApplication.getCacheToken(mContext));
			params.put("campus_id",
					ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[1]);

			VolleyListenerInterface mListener = new VolleyListenerInterface(
					mContext, VolleyListenerInterface.mListener,
					VolleyListenerInterface.mErrorListener, true) {

				@Override
				public void onError(VolleyError error) {
					// A network failure still calls the listener, so the screen rebuilds from
					// whatever list is already cached.
					Toast.makeText(HouseData.mContext, "网络访问失败", Toast.LENGTH_LONG)
							.show();
					activity.getNotifyHouse().onSuccess();
				}

				@Override
				public void onSuccess(String response) {
					Gson gson = new Gson();
					HouseStrings mGrobalStrings = gson.fromJson(response,
							HouseStrings.class);
					// Only status "1" replaces the list; any other status keeps the previous list
					// and shows a toast before the listener runs.
					if (mGrobalStrings.getUser_status().equals("1")) {
						mHouseNames = mGrobalStrings.getDormitory_list();
					} else {
						Toast.makeText(HouseData.mContext, "获取数据失败", Toast.LENGTH_LONG)
								.show();
					}
					activity.getNotifyHouse().onSuccess();
				}
			};

			// The URL is the user base URL with "dormitoryList" appended; the same name is passed
			// as the request tag.
			String reqBody1 = CampusConfig.URL_USER.concat("dormitoryList");
			VolleyHttpRequest.requestPost(mContext, reqBody1, "dormitoryList",
					params, mListener);
		}
	}

}
