/*
 * Holds the school, campus, department and class picks in one process-wide instance that the
 * choice screens share, and fetches each level's option list from the server. Each fetch posts the
 * logged-in phone and cached token, plus the ID picked at the level above. It parses the reply
 * with Gson and replaces the matching list only when user_status is "1". It then calls the
 * requesting activity's notify callback, on error as well as on a reply. newInstancesSchool must
 * run before getChoiceSchoolConfig returns anything non-null.
 */
package com.cysanix.valranex.activity.selectshool;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.been.schoolbean.SchoolCampusBean;
import com.cysanix.valranex.been.schoolbean.SchoolCampusString;
import com.cysanix.valranex.been.schoolbean.SchoolNameBean;
import com.cysanix.valranex.been.schoolbean.SchoolNameStrings;
import com.cysanix.valranex.been.schoolbean.SchoolYardNameBean;
import com.cysanix.valranex.been.schoolbean.SchoolYardStrings;
import com.cysanix.valranex.been.schoolclass.SchoolClassInfoBean;
import com.cysanix.valranex.been.schoolclass.SchoolClassStrings;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceSchoolAllConfig {

    /**
     * Shared instance; it is null until newInstancesSchool runs, and null again after
     * clearAllData.
     */
    private static ChoiceSchoolAllConfig mSchoolAllConfig=null;
    /**
     * Static so the anonymous listeners and getmContext can reach it; it holds the application
     * context rather than an activity, so keeping it does not keep a finished screen alive.
     */
    private static Context mContext;
    /**
     * Display names of the picks, one slot per level: slot 0 is the university and slot 1 the
     * campus, as the screens use them. A null slot means nothing is picked at that level.
     */
    public String[] mSchoolResultAllnames=new String[5];
    /**
     * IDs matching mSchoolResultAllnames slot for slot; slot 0 is sent as university_id, slot 1 as
     * campus_id, and the last non-null slot as the class parent_id.
     */
    public String[] mSchoolResultAllID=new String[5];
    public List<SchoolNameBean> mSchoolNames;
    public List<SchoolCampusBean> mCampusNames;
    public List<SchoolYardNameBean> mYardNames;
    public List<SchoolClassInfoBean> mClassNames;
    public String[] mleveStrings=new String[3];
    /**
     * Sent as level_type_id for the class list; the campus screen sets it, and class fetching is
     * skipped while it is null.
     */
    public String mLeveltype;

    /**
     * Starts every list empty so screens can read sizes and loop over them before any fetch has
     * answered.
     */
    private ChoiceSchoolAllConfig(Context context){
        mContext=context.getApplicationContext();
        mSchoolNames =new ArrayList<SchoolNameBean>();
        mCampusNames =new ArrayList<SchoolCampusBean>();
        mYardNames=new ArrayList<SchoolYardNameBean>();
        mClassNames=new ArrayList<SchoolClassInfoBean>();
    }
    /**
     * Double-checked creation: the first call's context is kept, and later calls do nothing while
     * an instance exists.
     */
    public static void newInstancesSchool(Context context){
        if(mSchoolAllConfig==null){
            synchronized (ChoiceSchoolAllConfig.class){
                if(mSchoolAllConfig==null){
                    mSchoolAllConfig=new ChoiceSchoolAllConfig(context);
                }
            }
        }
    }
    public static ChoiceSchoolAllConfig getChoiceSchoolConfig(){
        return mSchoolAllConfig;
    }
    public static Context getmContext() {
        return mContext;
    }
    /**
     * Drops the shared instance so the next newInstancesSchool call starts with empty lists and
     * picks; screens that still hold the old object keep using it.
     */
    public void clearAllData(){
        this.mSchoolAllConfig=null;
        System.gc();
    }
    /**
     * Top level of the chain, so only the login fields are sent to the universityList endpoint.
     */
    public void getSchoolNamesByHttp(final ChoiceSchoolActivity activity){
        final Map<String, String> params = new HashMap<String, String>();
        params.put("name",BaseApplication.getLoginedPhone(mContext));
        params.put("token",BaseApplication.getCacheToken(mContext));
        String names="universityList";
        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER+names, names, params, new VolleyListenerInterface(mContext,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener,true) {
            @Override
            public void onSuccess(String result) {
                SchoolNameStrings schoolNameStrings=new Gson().fromJson(result,SchoolNameStrings.class);
                String user_status=schoolNameStrings.getUser_status();
                // Any other status keeps the previous list and shows a toast; the activity is
                // notified either way.
                if(user_status.equals("1")){
                    mSchoolNames =schoolNameStrings.getUniversity_list();
                }else{
                    Toast.makeText(ChoiceSchoolAllConfig.getmContext(),"学校信息数据下载失败！",Toast.LENGTH_SHORT).show();
                }
                activity.getNotifyActivity().onSuccess();
            }

            @Override
            public void onError(VolleyError error) {
                // A failed request shows nothing here but still notifies the screen, which sees
                // the same list as before.
                activity.getNotifyActivity().onSuccess();
            }
        });

    }
    /**
     * Relies on slot 0 of mSchoolResultAllID from the university pick; if that slot is null,
     * university_id is put into the params as null.
     */
    public void getCampusNamesByHttp(final ChoiceSchoolCampusNamesActivity activity){
        final Map<String, String> params = new HashMap<String, String>();
        params.put("university_id", mSchoolResultAllID[0]);
        params.put("name",BaseApplication.getLoginedPhone(mContext));
        params.put("token",BaseApplication.getCacheToken(mContext));
        String names="campusList";
        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER+names, names, params, new VolleyListenerInterface(mContext,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener,true) {
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(mContext,"获取数据失败！",Toast.LENGTH_LONG).show();
                activity.getNotifyCampus().onSuccess();
            }

            @Override
            public void onSuccess(String s) {
                SchoolCampusString schoolNameStrings=new Gson().fromJson(s,SchoolCampusString.class);
                String user_status=schoolNameStrings.getUser_status();
                if(user_status.equals("1")){
                    mCampusNames =schoolNameStrings.getCampus_list();
                }else{
                    Toast.makeText(mContext,"获取学校校区信息失败！",Toast.LENGTH_SHORT).show();
                }
                activity.getNotifyCampus().onSuccess();
            }
        });
    }

    /**
     * Uses the campus ID in slot 1 as campus_id; on success group_list replaces mYardNames.
     */
    public void getYardInfoByHttp(final ChoiceSchoolDepartmentActivity activity){
        final Map<String, String> params = new HashMap<String, String>();
        params.put("name",BaseApplication.getLoginedPhone(mContext));
        params.put("token",BaseApplication.getCacheToken(mContext));
        params.put("campus_id",mSchoolResultAllID[1]);
        String names="groupList";
        VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER+names, names, params, new VolleyListenerInterface(mContext,
                VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener,true) {
            @Override
            public void onError(VolleyError error) {
                Toast.makeText(ChoiceSchoolAllConfig.getmContext(),"亲，重新获取信息*^_^*！",Toast.LENGTH_LONG).show();
                activity.getNotifyMajor().onSuccess();
            }

            @Override
            public void onSuccess(String result) {
                SchoolYardStrings schoolYardStrings=new Gson().fromJson(result, SchoolYardStrings.class);
                String user_status=schoolYardStrings.getUser_status();
                if(user_status.equals("1")){
                    mYardNames =schoolYardStrings.getGroup_list();
                }else {
                    Toast.makeText(ChoiceSchoolAllConfig.getmContext(),"获取学校院系专业信息失败！",Toast.LENGTH_LONG).show();
                }
                activity.getNotifyMajor().onSuccess();
            }
        });
    }

    public void getClassInfoByHttp(final ChoiceClassActivity activity){
        // Requests only while the class list is empty and a level type is chosen; otherwise it
        // returns without any callback, so the class screen is not notified.
        if(mClassNames.size()==0&&mLeveltype!=null){
            final Map<String, String> params = new HashMap<String, String>();
            params.put("name",BaseApplication.getLoginedPhone(mContext));
            params.put("token",BaseApplication.getCacheToken(mContext));
            String yardid=null;
            // Keeps the highest-index non-null ID: {u, c, d, null, null} sends d, and {u, null, d,
            // null, null} also sends d; with every slot null, parent_id is null.
            for(int i=0;i<mSchoolResultAllID.length;i++) {
                if (mSchoolResultAllID[i] != null) {
                    yardid=mSchoolResultAllID[i];
                }
            }
            params.put("parent_id",yardid);
            params.put("level_type_id",mLeveltype);
            String names="classList";
            VolleyHttpRequest.requestPost(mContext, CampusConfig.URL_USER+names, names, params, new VolleyListenerInterface(mContext,
                    VolleyListenerInterface.mListener, VolleyListenerInterface.mErrorListener,true) {
                @Override
                public void onError(VolleyError error) {
                    Toast.makeText(ChoiceSchoolAllConfig.getmContext(),"访问网络错误！",Toast.LENGTH_LONG).show();
                    activity.getNotifyClass().onSuccess();
                }

                @Override
                public void onSuccess(String result) {
                    SchoolClassStrings schoolClassStrings=new Gson().fromJson(result,SchoolClassStrings.class);
                    String user_status=schoolClassStrings.getUser_status();
                    if(user_status.equals("1")){
                        // A non-empty list stored here makes later calls skip the request until
                        // mClassNames is emptied again.
                        mClassNames =schoolClassStrings.getClass_list();
                    }else{
                        Toast.makeText(ChoiceSchoolAllConfig.getmContext(),"获取学校班级信息失败！",Toast.LENGTH_LONG).show();
                    }
                    activity.getNotifyClass().onSuccess();
                }
            });
        }
    }
}
