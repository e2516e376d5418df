/*
 * Fetches campus headlines and teaching-status pages by POST, decodes the JSON with Gson, and
 * hands the lists on only when the reply's user_status equals "1". Headlines and single status
 * pages go to caller-supplied listener interfaces, while GetTeachStatusInfo writes straight into a
 * TeachMainActivity. Both status calls hit the agencyStatus endpoint and turn the page_count
 * string into an int.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.activity.TeachMainActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.SchoolNewsfrontpageBean;
import com.cysanix.valranex.bean.SchoolNewsfrontpagebeanString;
import com.cysanix.valranex.been.teachstatus.TeachStatusInfoBean;
import com.cysanix.valranex.been.teachstatus.TeachString;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//做校园和头条的数据传递
public class TeachStatusinfoByNet {

    /**
     * 获取校园头条的数据
     */
    public static void GetHeadlines(final Context context , final ISchoolnewOnsuccessinfo onsuccessinfo) {


        Map<String, String> param = new HashMap<>();
        param.put("name", BaseApplication.getLoginedPhone(context));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "getHeadlines", "getHeadlines", param, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(String result) {
                Log.i("hehe","获取到的校园头条为————————————>"+result);

                // The codes separate the failure paths: "1" for a user_status other than "1", "2"
                // for anything thrown while parsing or handling, including a missing user_status
                // or a throwing onSuccess, and "3" for a transport failure.
                try {
                    Gson gson = new Gson();
                    SchoolNewsfrontpagebeanString schoolNews = gson.fromJson(result, SchoolNewsfrontpagebeanString.class);
                    if (schoolNews.getUser_status().equals("1")){
                        onsuccessinfo.onSuccess(schoolNews.getHeadlines());
                    }else {
                        onsuccessinfo.onError("1");
                    }

                } catch (Exception e) {
                    onsuccessinfo.onError("2");
                }



            }

            // 获取数据失败会调用这里
            @Override
            public void onError(VolleyError error) {
                onsuccessinfo.onError("3");

            }
        });

    }

        public interface ISchoolnewOnsuccessinfo{
            void onSuccess(List<SchoolNewsfrontpageBean> schoolNewslist);
            void onError(String message);

        }


    //获取教务动态的网络请求
    public static void GetTeachStatusInfo(final TeachMainActivity activity, Map<String, String> param) {

        // The caller supplies the whole parameter map, so login fields and any paging values must
        // already be in it; nothing is added here.
        VolleyHttpRequest.requestPost(activity, CampusConfig.URL_USER + "agencyStatus", "agencyStatus", param, new VolleyListenerInterface(activity, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    Log.i("app","教务动态的结构"+result);
                    TeachString teachString = gson.fromJson(result, TeachString.class);
                    // Integer.valueOf throws on a non-numeric page_count, which lands in the catch
                    // and is only logged; a status other than "1" and any transport failure leave
                    // the activity with no notice.
                    if (teachString.getUser_status().equals("1")) {
                        //将数据传递到主界面
                        activity.notifyDatalistData(teachString.getAgency_result(), Integer.valueOf(teachString.getPage_count()));
                    }

                } catch (Exception e) {
                    Log.i("app","出现异常--------------"+e+"-------------"+result);
                }


            }

            // 获取数据失败会调用这里
            @Override
            public void onError(VolleyError error) {

            }
        });

    }

    //获取下拉分页的数据
    public static void GetTeachStatusOnePageInfo(final Context context, final ITeachStatusOnsuccessInfo info){

        Map<String, String> param = new HashMap<>();
        // Name and token come from the application context, not the passed one; num is fixed at 6
        // and no page index is sent, so every call posts the same parameters.
        param.put("name", BaseApplication.getLoginedPhone(BaseApplication.getApplication()));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(BaseApplication.getApplication()));
        param.put("num", "6");
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "agencyStatus", "agencyStatus", param, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(String result) {

                try {
                    Gson gson = new Gson();
                    TeachString teachString = gson.fromJson(result, TeachString.class);
                    // When user_status is not "1" neither callback method runs, so a caller
                    // waiting for a reply gets none.
                    if (teachString.getUser_status().equals("1")){
                        info.onSuccess(teachString.getAgency_result(),Integer.valueOf(teachString.getPage_count()));


                }
                } catch (Exception e) {
                    Log.i("hehe","出现异常--------------"+e+"-------------"+result);
                    // Parse errors and a non-numeric page_count both end here with the data-error
                    // message; transport failures get the separate network-error message below.
                    info.onError("数据出现错误！");
                }



            }

            // 获取数据失败会调用这里
            @Override
            public void onError(VolleyError error) {
                info.onError("网络出现错误");

            }
        });

    }



        /**
         * pageCount is the server's page_count after conversion to int, delivered together with
         * that page's list.
         */
        public interface ITeachStatusOnsuccessInfo{
        void onSuccess(List<TeachStatusInfoBean> TeachStatusInfoBeanList, int pageCount);
        void onError(String errormsg);

        }

    }
