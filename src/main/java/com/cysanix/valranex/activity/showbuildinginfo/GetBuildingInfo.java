/*
 * Static helpers that POST to the user service through VolleyHttpRequest and pass the parsed
 * result back by callback. dormitoryCheckBuilding turns the checkBuilding reply into a single
 * string code. getFloorDataByHttp and getFloorOrganizationDataByHttp both post to getBuildingInfo
 * and use Gson to parse the reply into floor rows or organization rows. The two fetch methods keep
 * their context and latest results in static fields, so each call replaces what an earlier call
 * stored, and Toasts use the most recently stored context.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.buildinginfo.BuildingStrings;
import com.cysanix.valranex.been.buildinginfo.BuildingsStringOrganization;
import com.cysanix.valranex.been.buildinginfo.FloorListInfoBeen;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetBuildingInfo {
	/**
	 * Reset to an empty list when a floor fetch starts and replaced by the server's floor list on
	 * success, so it stays empty after a failed fetch.
	 */
	public static List<FloorListInfoBeen> mFloorAmount;
	/**
	 * Set by each fetch method and read by its Toasts, which run after the request returns.
	 */
	static Context mContext;
	/**
	 * Reset to an empty list when an organization fetch starts and replaced by the server's senate
	 * list on success.
	 */
	public static List<OrganizationInfoBean> mOrganizations;

	/** A screen that lists the floors getFloorDataByHttp fetches. */
	public interface FloorListScreen {
		void getData(List<FloorListInfoBeen> FloorAmount);
	}

	/**
	 * The private constructor means the class is used only through its static methods.
	 */
	private GetBuildingInfo() {
	}

	/**
	 * Sends the logged-in phone, the cached token and userId as bid. The callback receives
	 * check_res when user_status is "1", "4" for any other status, "5" when anything in the
	 * success handler throws (such as a reply without those fields) and "6" on a network error.
	 */
	public static void dormitoryCheckBuilding(Context mContext, String userId, String uid, final IcheckBuildingCallback callback) {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("name", BaseApplication.getLoginedPhone(mContext));// 登录手机号
		maps.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(mContext));// 缓存登入成功后返回的token;
		maps.put("bid", userId);
		// uid is sent only when it is non-empty.
		if (!TextUtils.isEmpty(uid)) {
			maps.put("uid", uid);
		}
		String bulid = CampusConfig.URL_USER + "checkBuilding";
		VolleyHttpRequest.requestPost(mContext, bulid, "checkBuilding", maps,
				new VolleyListenerInterface(mContext, VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {
					@Override
					public void onSuccess(String result) {
						try {
							JSONObject jsonObject = new JSONObject(result);
							String user_status = jsonObject.getString("user_status");
							if (user_status.equals("1")) {
								callback.callback(jsonObject.getString("check_res"));
							} else {
								callback.callback("4");
							}
						} catch (Exception e) {
							callback.callback("5");
						}
					}

					@Override
					public void onError(VolleyError error) {
						callback.callback("6");
					}
				});
	}
	/**
	 * activity.getData is called only when user_status is "1"; any other status or a network error
	 * shows a long Toast instead, and the screen gets no data.
	 */
	public static void getFloorDataByHttp(Context mContext, final Map<String, String> map, final FloorListScreen activity) {
		GetBuildingInfo.mContext = mContext;
		mFloorAmount = new ArrayList<FloorListInfoBeen>();
		VolleyHttpRequest.requestPost(GetBuildingInfo.mContext,
				CampusConfig.URL_USER + "getBuildingInfo",
				"getBuildingInfo",
				map,
				new VolleyListenerInterface(mContext, VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener,true) {
					@Override
					public void onSuccess(String result) {
						BuildingStrings response = new Gson().fromJson(result,
								BuildingStrings.class);
						if (response.getUser_status().equals("1")) {
							mFloorAmount = response.getFloor_list();
							activity.getData(mFloorAmount);
						} else {
							Toast.makeText(GetBuildingInfo.mContext, "获取数据失败", Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(GetBuildingInfo.mContext, "网络访问失败",
								Toast.LENGTH_LONG).show();
					}
				});
	}
	/**
	 * Uses the same endpoint and flow as getFloorDataByHttp, but reads the reply as
	 * BuildingsStringOrganization, passes its senate_list to ShowOrganizationActivity.getData and
	 * uses short Toasts for errors.
	 */
	public static void getFloorOrganizationDataByHttp(Context mContext, final Map<String, String> map, final ShowOrganizationActivity activity) {
		GetBuildingInfo.mContext = mContext;
		mOrganizations = new ArrayList<OrganizationInfoBean>();
		VolleyHttpRequest.requestPost(GetBuildingInfo.mContext,
				CampusConfig.URL_USER + "getBuildingInfo",
				"getBuildingInfo",
				map,
				new VolleyListenerInterface(mContext, VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener,true) {
					@Override
					public void onSuccess(String result) {
						BuildingsStringOrganization response = new Gson().fromJson(result,
								BuildingsStringOrganization.class);
						if (response.getUser_status().equals("1")) {
							mOrganizations = response.getSenate_list();
							activity.getData(mOrganizations);
						} else {
							Toast.makeText(GetBuildingInfo.mContext, "获取数据失败", Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(GetBuildingInfo.mContext, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

    /**
     * Receives dormitoryCheckBuilding's result as one of the string codes described there, or the
     * server's check_res on success.
     */
    public interface IcheckBuildingCallback{
		void callback(String result);
	}
}
