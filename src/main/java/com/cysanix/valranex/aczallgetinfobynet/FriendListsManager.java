/*
 * Issues three POST requests to the user service about the friend list, each authenticated with
 * the login phone and cached token from BaseApplication. A lazily created shared instance is the
 * usual entry point. GetFriendListName downloads the whole list, passes it to the given
 * MainFragmentFour and stores it through FriendDao. checkNewFriendListByNet asks whether the list
 * changed since a given time, and getNewFriendListDataByNet fetches new-friend data; both report
 * back through caller-supplied callbacks with string error codes. Every method returns
 * immediately, and results arrive later in Volley listeners.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.personinfo.CheckPersonResultBean;
import com.cysanix.valranex.been.personinfo.PersonListString;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FriendListsManager {
    /**
     * Holds the shared instance. It is assigned only inside getInstanceFriendinfomanager, on the
     * first call, and never replaced afterwards.
     */
    private static FriendListsManager friendListsManager;

    /**
     * Creation is guarded by both the method lock and the class lock. Concurrent first calls
     * therefore store a single instance, and later calls return that same object.
     */
    public static synchronized FriendListsManager getInstanceFriendinfomanager(){
        if (friendListsManager==null) {
            synchronized (FriendListsManager.class){
                if (friendListsManager==null) {
                    friendListsManager=new FriendListsManager();
                }
            }
        }
        return friendListsManager;
    }


    /**
     * Posts the login phone and token to friendList. A reply whose user_status is "1" first
     * updates the given fragment, then writes the same list to the local database under the
     * current user's id.
     */
    public void GetFriendListName(final Context context, final MainFragmentFour mFindFragment) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));

        VolleyHttpRequest.requestPost(context,  CampusConfig.URL_USER.concat("friendList"), "friendList",
                map,
                new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(String result) {

                        Log.i("app","获取好友的列表---》》"+result);
                        try {
                            Gson gson=new Gson();
                            PersonListString mPersonListString=gson.fromJson(result,PersonListString.class);
                            // Any exception in this block is swallowed, leaving both the fragment
                            // and the database unchanged. That covers a reply that Gson maps to
                            // null or a missing user_status, which throws NullPointerException
                            // here.
                            if (mPersonListString.getUser_status().equals("1")){
                                mFindFragment.getpersonINfoDataAndnotify(mPersonListString.getFriend_list());

                                // This runs only if the fragment update above did not throw,
                                // because both calls share one try block.
                                new FriendDao(context).addFriend(mPersonListString.getFriend_list(), BaseApplication.baseInfoOfUserBean.getId());



                            }
                        }catch (Exception e){

                        }
                    }
                });
    }

    /**
     * Checks whether the friend list changed since time. check_res "1" calls onSuccess with the
     * bean. A network error, check_res "2", any other status, or a parse failure calls
     * onError("2").
     */
    public void checkNewFriendListByNet(Context context, String time, final MainFragmentFour.IcheckFriendCallback icheckFriendCallback){
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        map.put("time", time);

        VolleyHttpRequest.requestPost(context,  CampusConfig.URL_USER.concat("checkFriendList"), "checkFriendList",
                map,
                new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {
                    @Override
                    public void onError(VolleyError error) {
                        icheckFriendCallback.onError("2");
                    }

                    @Override
                    public void onSuccess(String result) {

                        CheckPersonResultBean checkPersonResultBean=null;
                        try {
                            Gson gson=new Gson();
                            checkPersonResultBean=gson.fromJson(result,CheckPersonResultBean.class);
                            // Both user_status and check_res must equal "1". Clearing the bean
                            // sends every other case to the single onError call below. A missing
                            // check_res throws NullPointerException, which the catch also turns
                            // into a null bean.
                            if (!checkPersonResultBean.getUser_status().equals("1")
                                    ||!checkPersonResultBean.getCheck_res().equals("1")){
                                checkPersonResultBean=null;
                            }
                        }catch (Exception e){
                            checkPersonResultBean=null;
                        }
                        if (checkPersonResultBean!=null){
                            icheckFriendCallback.onSuccess(checkPersonResultBean);
                        }else {
                            icheckFriendCallback.onError("2");
                        }
                    }
                });
    }

    /**
     * Callback for getNewFriendListDataByNet. onSuccess receives the raw response text. onError
     * receives "1" when user_status is not "1", "2" when the reply cannot be parsed and "3" on a
     * network error.
     */
    public interface IgetnewFriendCallback{
        void onError(String error);
        void onSuccess(String result);
    }

    public  void getNewFriendListDataByNet(Context context, final IgetnewFriendCallback igetnewFriendCallback){
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
        VolleyHttpRequest.requestPost(context,  CampusConfig.URL_USER.concat("newFriendList"), "newFriendList",
                map,
                new VolleyListenerInterface(context, VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener) {

                    @Override
                    public void onError(VolleyError error) {
                      igetnewFriendCallback.onError("3");

                    }

                    @Override
                    public void onSuccess(String result) {

                        Log.i("app","getNewFriendListDataByNet--FriendListsManager->>>>"+result);
                        // ok is read only after parsing succeeds, because the catch returns early.
                        // A reply without a user_status key throws JSONException and is reported
                        // as "2".
                        boolean ok;
                        try {
                            JSONObject json=new JSONObject(result);
                            ok=json.getString("user_status").equals("1");

                        } catch (Exception mE) {
                            // The response could not be parsed.
                            igetnewFriendCallback.onError("2");
                            return;
                        }
                        if (ok){ //请求成功
                            // Passes the whole raw string on, so the caller parses the friend data
                            // itself.
                            igetnewFriendCallback.onSuccess(result);
                        }else {
                            igetnewFriendCallback.onError("1");
                        }
                    }
                });
    }



}
