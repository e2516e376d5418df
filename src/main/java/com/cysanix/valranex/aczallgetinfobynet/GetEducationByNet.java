/*
 * Wraps each campus-server call in a static method: it puts the logged-in phone under "name" and
 * the cached token under BaseApplication.VOLLY_TOKEN into a form map, adds the call's own fields,
 * and posts the map with VolleyHttpRequest to CampusConfig.URL_USER plus an endpoint name. Each
 * reply arrives in an anonymous VolleyListenerInterface subclass, which parses the JSON and
 * requires user_status to equal "1" before passing data on. Six of the seven methods report
 * through IBulletchanlte or IAgencyOnsuccessinfo with short string codes for the kind of failure.
 * One overload instead pushes a Gson-parsed list straight into TeachEducationalListActivity. No
 * state is kept between calls.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.activity.TeachEducationalListActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.buildinginfo.EducationString;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetEducationByNet {

    /**
     * Result sink for most methods here: onSuccess gets either the raw reply text or one member of
     * it, and onError gets a code string whose meaning depends on the method that calls it.
     */
    public interface IBulletchanlte {
        void onSuccess(String result);
        void onError(String error);
    }
    /**
     *  调用教务结构里面的
     * @param context 上下文
     * @param type 类型
     */
    public static void GetEduCationByNet(Context context, String type, String page, String num, final IBulletchanlte bulletchanlte){
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("type", type);
        // page and num are optional: a null or empty string leaves the key out, so page "" sends
        // nothing while page "2" sends page=2.
        if (!TextUtils.isEmpty(page)){
            map.put("page",page);
        }
        if (!TextUtils.isEmpty(num)){
            map.put("num",num);
        }
        // The endpoint is URL_USER + "senateList", and the second argument repeats the endpoint
        // name; the overrides below decide what the caller hears.
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                        + "senateList", "senateList",
                map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {
                        // Code "3" means the request failed at the transport level and no reply
                        // body was parsed.
                        bulletchanlte.onError("3");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.i("app","教务结构网络数据"+result);
                        // A user_status other than "1" gives code "1". A body that is not a JSON
                        // object or lacks user_status gives "2". On success the whole raw reply
                        // goes to onSuccess, so callers parse it again.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("user_status").equals("1")){
                                bulletchanlte.onSuccess(result);
                            }else {
                                bulletchanlte.onError("1");
                            }
                        } catch (Exception e) {
                            // Any exception inside the try ends here as code "2", including one
                            // thrown by the caller's own onSuccess.
                            Log.i("app","教务结构网络数据2");
                            bulletchanlte.onError("2");
                        }
                    }
                });

    }

/**
 * Same senateList request, but with no paging fields and no callback. On status "1", Gson maps the
 * reply onto EducationString and its senate_list is passed to the activity's notifyDatalist.
 */
public static void  GetEduCationByNet(final TeachEducationalListActivity context, String type){

    Map<String, String> map = new HashMap<String, String>();
    map.put("name", BaseApplication.getLoginedPhone(context));
    map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
    map.put("type", type);

    VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
            + "senateList", "senateList",
            map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
        // Transport failures are dropped, so the activity is not told about them.
        @Override
        public void onError(VolleyError error) {
        }

        @Override
        public void onSuccess(String result) {
            Log.i("app","教务结构网络数据"+result);
            try {
                // Gson yields null for an empty reply, and getUser_status may return null. Either
                // case throws inside the try and is only logged. A status other than "1" simply
                // skips the update.
                EducationString  bean =  new Gson().fromJson(result,EducationString.class);

                if (bean.getUser_status().equals("1")){
                    Log.i("app","教务结构网络数据1");
                    List<OrganizationInfoBean> list = bean.getSenate_list();
                    context.notifyDatalist(list);
                }
            } catch (Exception e) {
                Log.i("app","教务结构网络数据2");
            }
        }
    });

}




    /**
     * 获取单个教务信息
     * @param context
     */
    public  static void GetSenateOneInfo(Context context, String sid, final IBulletchanlte bulletchanlte){

        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        // sid is put in unconditionally, even when null or empty, unlike the optional fields in
        // the other methods.
        map.put("sid",sid);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                        + "getSenateInfo", "getSenateInfo",
                map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {
                        bulletchanlte.onError("3");
                    }
                    @Override
                    public void onSuccess(String result) {

                        try {
                            Log.i("hehe","获取单个教务的信息结果——————>"+result);
                            JSONObject jsonObject = new JSONObject(result);
                            // A reply with status "1" but no senate_info member throws at
                            // getString and ends as code "2", not "1". On success only that
                            // member's string reaches onSuccess, not the whole reply.
                            if (jsonObject.getString("user_status").equals("1")){
                                bulletchanlte.onSuccess(jsonObject.getString("senate_info"));
                            } else {
                                bulletchanlte.onError("1");
                            }
                        } catch (Exception e) {
                            bulletchanlte.onError("2");
                        }
                    }
                });

    }
    /**
     * 获取学校的机构列表
     */
    public static void getAgencyList(Context context, String type, final  IBulletchanlte bulletchanlte){

        // Asks for the agency list for the given type. Reply handling matches senateList: the
        // whole reply on status "1", code "1" for another status, "2" on a parse failure, and "3"
        // on transport failure.
        Map<String,String> map = new HashMap<>();
        map.put("name",BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        map.put("type",type);

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                        + "getAgencyList", "getAgencyList",
                map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {
                        // If getMessage() returns null, string concatenation logs the word null,
                        // so this line cannot throw.
                        Log.i("hehe","网络访问错误———error———>"+error.getMessage());
                        bulletchanlte.onError("3");
                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            Log.i("hehe","在3d校园的地图获取机构列表的信息————————>"+result);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("user_status").equals("1")){
                                bulletchanlte.onSuccess(result);
                            } else {
                                bulletchanlte.onError("1");
                            }
                        } catch (Exception e) {
                            bulletchanlte.onError("2");
                        }
                    }
                });
    }
    /**
     * 获取所有该机构的公告
     */
    public static void getBulletinList(Context context, String agency_type, String page, String num, final IBulletchanlte bulletchanlte){

        // This method uses its own code set: "7" for transport failure, "5" for a bad user_status,
        // "6" for an unparsable reply or a missing field, and otherwise the server's own code
        // value.
        Map<String, String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("agency_type",agency_type);

        if (!TextUtils.isEmpty(page)){
            map.put("page",page);
        }
        if (!TextUtils.isEmpty(num)){
            map.put("num",num);
        }
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                        + "bulletinList", "bulletinList",
                map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {

                        bulletchanlte.onError("7");
                    }

                    @Override
                    public void onSuccess(String result) {

                        try {
                            Log.i("hehe","getBulletinList获取到公告的数据————————>"+result);
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("user_status").equals("1")){
                                // There are two gates. user_status must be "1" first, then code
                                // must be "1". For example, status "1" with code "4" calls
                                // onError("4"), so server codes and the local 5, 6 and 7 reach
                                // callers through the same method.
                                if (jsonObject.getString("code").equals("1")){
                                    bulletchanlte.onSuccess(result);
                                }else {
                                    bulletchanlte.onError(jsonObject.getString("code"));
                                }

                            } else {
                                bulletchanlte.onError("5");
                            }
                        } catch (Exception e) {
                            bulletchanlte.onError("6");
                        }
                    }
                });
    }

    /**
     * 搜索教务机构号
     */
    public static void searchOrganizationBykeyword(Context context, String type, String keywords, final IBulletchanlte bulletchanlte){
        // type and keywords are put in as given with no empty check, so an empty keyword still
        // sends a request.
        Map<String , String> map = new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("type",type);
        map.put("keywords",keywords);

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                        + "searchOrganization", "searchOrganization",
                map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {

                        bulletchanlte.onError("3");
                    }

                    @Override
                    public void onSuccess(String result) {

                        Log.i("hehe","搜索机构号的返回的结果————result————>"+result);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getString("user_status").equals("1")){
                                bulletchanlte.onSuccess(result);
                            } else {
                                bulletchanlte.onError("1");
                            }
                        } catch (Exception e) {
                            bulletchanlte.onError("2");
                        }
                    }
                });
    }

    /**
     * Has the same two-method shape as IBulletchanlte; in this class only GetAgencyNewsBynet takes
     * it.
     */
    public interface IAgencyOnsuccessinfo{
        void onSuccess(String result);
        void onError(String error);
    }



    /**
     * Every field apart from the phone and token is optional. For example, sid "12", type null,
     * page "1" and num "" sends name, the token, sid=12 and page=1.
     */
    public static void   GetAgencyNewsBynet(Context context, String sid, String type, String page, String num, final  IAgencyOnsuccessinfo onsuccessinfo){

        Map<String,String> map =  new HashMap<>();
        map.put("name",BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        if (!TextUtils.isEmpty(sid))
        map.put("sid",sid);
        if (!TextUtils.isEmpty(type))
        map.put("type",type);
        if (!TextUtils.isEmpty(page))
        map.put("page",page);
        if (!TextUtils.isEmpty(num))
        map.put("num",num);


         VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
                + "getAgencyNews", "getAgencyNews",
            map, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
        @Override
        public void onError(VolleyError error) {
            // "3" is the transport-failure code, as in the methods above.
            onsuccessinfo.onError("3");
        }

        @Override
        public void onSuccess(String result) {


            try {
                JSONObject object =  new JSONObject(result);

                // Codes match the other methods: "1" for any other status, and "2" when the reply
                // is not a JSON object with user_status or when the callback throws.
                if ("1".equals(object.getString("user_status"))){
                    onsuccessinfo.onSuccess(result);
                }else {
                    onsuccessinfo.onError("1");
                }
            }catch (Exception e){
                onsuccessinfo.onError("2");
            }


        }
    });

    }



}
