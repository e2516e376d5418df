/*
 * Process-wide holder that posts the login phone and cached token, plus per-call fields, to the
 * user endpoints over Volley to fetch school map and building list data. getBuildingsConfig
 * returns null until newInstancesSchool has run. Two methods pass the raw JSON or a string error
 * code to an ISchoolmapCallBack. One stores parsed building types in the public builds list and
 * then notifies a fragment. One returns a Gson-parsed BuildingMaplistBean through
 * IafterRequestMethod.
 */
package com.cysanix.valranex.activity.selectebuilds;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.building.BuildStringBean;
import com.cysanix.valranex.been.building.BuildsTypesBean;
import com.cysanix.valranex.bean.BuildingMaplistBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.fragment.map.BuildingListFragment;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildingsConfig {
    Context mContext;
    /**
     * Null until newInstancesSchool creates it.
     */
    private static BuildingsConfig mBuildingsConfig = null;

    /**
     * getBuildsTypesBeanslist replaces this list on a successful reply rather than filling it, so
     * a caller holding an earlier reference keeps the old, cleared object.
     */
    public List<BuildsTypesBean> builds = new ArrayList<>();

    public BuildingsConfig(Context context) {
        // Only the application context is kept, so the static instance holds no Activity.
        this.mContext = context.getApplicationContext();

    }

    public static BuildingsConfig getBuildingsConfig() {
        return mBuildingsConfig;
    }

    /**
     * Creates the instance once, and later calls change nothing even when they pass another
     * context. The second null check inside the lock stops two threads that both passed the first
     * check from each building an instance.
     */
    public static void newInstancesSchool(Context context) {
        if (mBuildingsConfig == null) {
            synchronized (ChoiceSchoolAllConfig.class) {
                if (mBuildingsConfig == null) {
                    mBuildingsConfig = new BuildingsConfig(
                            context);
                }
            }
        }
    }

    /**
     * Posts type to getSchoolMap and reports through callBack. It passes the raw JSON when
     * user_status is "1", "1" for any other status, and "2" when the body is not JSON or lacks
     * user_status, or when callBack.onSuccess itself throws. It passes "3" on a Volley error.
     */
    public void getSchoolMapAndCheck(final Context c, String type, final ISchoolmapCallBack callBack) {

        Map<String, String> param = new HashMap<String, String>();
        // The server's user_status in the reply, not the HTTP result alone, decides success.
        param.put("name", BaseApplication.getLoginedPhone(c));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(c));

        param.put("type", type);

        VolleyHttpRequest.requestPost(
                c,
                CampusConfig.URL_USER.concat("getSchoolMap"), "getSchoolMap",
                param, new VolleyListenerInterface(c,
                        VolleyListenerInterface.mListener,
                        VolleyListenerInterface.mErrorListener) {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getString("user_status").equals("1")) {
                                callBack.onSuccess(result);
                            } else {

                                callBack.onError("1");
                            }
                        } catch (Exception e) {

                            callBack.onError("2");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                        callBack.onError("3");
                    }

                });
    }

    /**
     * Uses the same reply handling and codes as getSchoolMapAndCheck. campus_id is always sent,
     * while type and code are left out when null or empty, so (c, "12", "", null, cb) sends only
     * name, token and campus_id.
     */
    public void getBuildingList(final Context c, String campus_id, final String type, String code, final ISchoolmapCallBack callBack) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("name", BaseApplication.getLoginedPhone(c));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(c));
        param.put("campus_id", campus_id);
        if (!TextUtils.isEmpty(type)) {
            param.put("type", type);
        }
        if (!TextUtils.isEmpty(code)) {
            param.put("code", code);
        }
        VolleyHttpRequest.requestPost(
                c,
                CampusConfig.URL_USER.concat(CampusConfig.KEY_BUILDINGLIST), "3dbuildinglist1",
                param, new VolleyListenerInterface(c,
                        VolleyListenerInterface.mListener,
                        VolleyListenerInterface.mErrorListener) {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getString("user_status").equals("1")) {
                                callBack.onSuccess(result);
                            } else {

                                callBack.onError("1");
                            }
                        } catch (Exception e) {

                            callBack.onError("2");
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                        callBack.onError("3");
                    }

                });
    }

    /**
     * Gets the raw reply or one of the codes "1", "2" or "3". If onSuccess throws, onError("2")
     * follows it for the same reply.
     */
    public interface ISchoolmapCallBack {
        void onSuccess(String result);

        void onError(String error);
    }


    /**
     * Uses the stored application context for the request and the toasts. On success it swaps in
     * the parsed list and then has the fragment's building list refresh; any other outcome shows a
     * long toast instead.
     */
    public void getBuildsTypesBeanslist(final BuildingListFragment majorMineFragment, String data) {

        Map<String, String> param = new HashMap<String, String>();
        param.put("name", BaseApplication.getLoginedPhone(mContext));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(mContext));

        VolleyHttpRequest.requestPost(
                mContext,
                CampusConfig.URL_USER.concat(CampusConfig.KEY_BUILDINGLIST),
                CampusConfig.KEY_BUILDINGLIST, param, new VolleyListenerInterface(mContext,
                        VolleyListenerInterface.mListener,
                        VolleyListenerInterface.mErrorListener, true) {

                    @Override
                    public void onSuccess(String result) {

                        try {

                            Gson gson = new Gson();
                            // Gson returns null for an empty body, and the exception that follows
                            // ends in the catch below, as a malformed body does.
                            BuildStringBean bean = gson.fromJson(result, BuildStringBean.class);
                            if (bean.getUser_status().equals("1")) {
                                // Clearing first empties the list object that any earlier reader
                                // took from builds.
                                BuildingsConfig.this.builds.clear();
                                BuildingsConfig.this.builds = bean.getData();

                                majorMineFragment.getbuildinglistFragment().onSuccess();
                            } else {
                                Toast.makeText(BuildingsConfig.this.mContext, "获取数据失败！", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(BuildingsConfig.this.mContext, "获取数据失败！", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        Toast.makeText(BuildingsConfig.this.mContext, "网络访问异常！", Toast.LENGTH_LONG).show();
                    }
                });

    }


    public interface IafterRequestMethod {

        void onSuccess(BuildingMaplistBean result);

        void onError(String msg);
    }


    /**
     * Requests type 2 data for a campus only when both phone and token are non-null. Otherwise no
     * request is made and callback is never called.
     */
    public void getMapClickModelInfoByNet(Context context, String campusId, final IafterRequestMethod callback) {

        if (BaseApplication.getLoginedPhone(context) != null && BaseApplication.getCacheToken(context) != null) {

            Map<String, String> param = new HashMap<String, String>();
            param.put("name", BaseApplication.getLoginedPhone(context));
            param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
            param.put("campus_id", campusId);
            param.put("type", "2");
            VolleyHttpRequest.requestPost(
                    context,
                    CampusConfig.URL_USER.concat(CampusConfig.KEY_BUILDINGLIST), "3dbuildinglist",
                    param, new VolleyListenerInterface(context,
                            VolleyListenerInterface.mListener,
                            VolleyListenerInterface.mErrorListener, true) {

                        @Override
                        public void onSuccess(String result) {

                            Gson gson = new Gson();
                            BuildingMaplistBean mapinfo;
                            try {
                                // A body Gson cannot parse goes to onError as raw text, and the
                                // method stops here.
                                mapinfo = gson.fromJson(result, BuildingMaplistBean.class);
                            } catch (Exception e) {
                                callback.onError(result);
                                return;
                            }

                            // A null result from an empty body, or any user_status other than "1",
                            // also sends the raw reply to onError.
                            if (mapinfo != null && "1".equals(mapinfo.getUser_status())) {

                                callback.onSuccess(mapinfo);
                            } else {
                                callback.onError(result);
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {

                        }
                    });

        }
    }

}
