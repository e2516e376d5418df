/*
 * Sends three authenticated POST requests to the user service and passes each reply to an
 * IselcenterCallback. Every call builds a new map with the logged-in phone under "name" and the
 * cached token under the VOLLY_TOKEN key, then adds its own field, so both values must be stored
 * before any method here runs. Failure codes differ per method.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SelfCentervisitNet {
    /**
     * Forwards the getPayInfo body unparsed; a transport failure gives "-2", and "-1" is sent only
     * if the callback's own onSuccess throws, so a failing handler gets an error call after its
     * success call.
     */
    public static void getPayInfoFromNet(final Context context, String order_id,final IselcenterCallback callback) {

        Map<String, String> param = new HashMap<>();
        param.put("name", BaseApplication.getLoginedPhone(context));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        param.put("order_id",order_id);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "getPayInfo", "getPayInfo", param, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, false) {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(String result) {

                Log.i("hehe","getPayInfo————————————"+result);
                try {
                    callback.onSuccess(result);
                } catch (Exception e) {
                    callback.onError("-1");
                }



            }

            // 获取数据失败会调用这里
            @Override
            public void onError(VolleyError error) {
                callback.onError("-2");
            }
        });

    }


    /**
     * Reports a transport failure with two values, "-1" and the Volley message, which may be null;
     * onSuccess runs outside any try block, so an exception from the callback is not turned into
     * an error code.
     */
    public static void getServiceInfoByNet(final Context context,final IselcenterCallback callback) {

        Map<String, String> param = new HashMap<>();
        param.put("name", BaseApplication.getLoginedPhone(context));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "getServiceInfo", "getServiceInfo", param, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, false) {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(String result) {

                Log.i("hehe","getserviceInfoBynet————————————>"+result);
                callback.onSuccess(result);


            }

            // 获取数据失败会调用这里
            @Override
            public void onError(VolleyError error) {

                callback.onError("-1",error.getMessage());

            }
        });

    }


    /**
     * Both methods take varargs; most paths pass one string, and the service-info failure passes
     * two.
     */
    public interface IselcenterCallback {
        void onSuccess(String...result);
        void onError(String...result);
    }

    /**
     * Only the signed_str field of the JSON reply is passed on; for example a body
     * {"signed_str":"abc"} yields onSuccess("abc").
     */
    public static void getSignRequestWithRsa(final Context context,String str,final IselcenterCallback callback) {

        Map<String, String> param = new HashMap<>();
        param.put("name", BaseApplication.getLoginedPhone(context));
        param.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        param.put("str",str);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "signRequestString", "signRequestString", param, new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener, false) {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(String result) {

                try {
                    Log.i("hehe",result);
                    JSONObject object = new JSONObject(result);
                    callback.onSuccess(object.getString("signed_str"));
                } catch (Exception e) {
                    // A body that is not JSON or lacks signed_str throws and is reported as "-1",
                    // keeping "-2" for transport failures.
                    callback.onError("-1");
                }



            }

            // 获取数据失败会调用这里
            @Override
            public void onError(VolleyError error) {

                callback.onError("-2");
            }
        });

    }



}
