/*
 * Sends group-chat requests to the server with Volley POSTs and turns the replies into callbacks,
 * activity updates or local database writes. Callers share one lazily created instance from
 * getInstanceGroupManager, and the object holds no other state. Each request builds a parameter
 * map with the logged-in phone and cached token, posts to CampusConfig.URL_USER plus an endpoint
 * name, and treats a reply as good only when its "user_status" is "1".
 * getGroupINfosByNetAndSaveInSql hands the reply to the caller and then syncs the member tables
 * through insertMembersToSQlite on a background thread. getGroupinfoAndSaveInfo chains
 * getSingleGroupinfo into a GroupDao insert.
 */
package com.cysanix.valranex.aczallgetinfobynet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cysanix.valranex.activity.GroupSettingActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.GroupListsBeanString;
import com.cysanix.valranex.bean.GroupRelationshipBean;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString.GroupMemberBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.GroupDao;
import com.cysanix.valranex.db.GroupMemberDao;
import com.cysanix.valranex.db.GroupRelationShipDao;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取群组信息的一个单例类 便于多处调用
 */

public class GroupInfoGetFromNet {
    /**
     * Shared instance, null until the first call to getInstanceGroupManager creates it.
     */
    private static GroupInfoGetFromNet mGetFromNet;

    //创建单例，使用对象锁
    public static synchronized GroupInfoGetFromNet getInstanceGroupManager(){
        // The method is synchronized on the class object, the same monitor the inner block takes,
        // so only one caller at a time runs the null check and the construction.
        if(mGetFromNet==null){
            synchronized (GroupInfoGetFromNet.class){
                if(mGetFromNet==null){
                    mGetFromNet=new GroupInfoGetFromNet();
                }
            }
        }
        return mGetFromNet;
    }

    //从网络查询是否需要更新
   public void CheckGroupInfoIsUpdate(final Context context,String groupid,String gruoptime,final GroupInfoGetFromNet.IgetAboutGroupInfo iget ){
       Log.i("hehe","CheckGroupInfoIsUpdate———访问网络的参数————gid—>"+groupid+"——————newtime——————>"+gruoptime);
       Map<String,String> map=new HashMap<>();
       // Every request in this class sends the logged-in phone as "name" and the cached token
       // under the key BaseApplication.VOLLY_TOKEN.
       map.put("name", BaseApplication.getLoginedPhone(context));
       map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
       //群组的ID
       map.put("gid",groupid);
       map.put("time",gruoptime);
       // The fifth argument is the literal endpoint name here, while getSingleGroupinfo passes the
       // group id in that position.
       VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("checkGroupChat"), "checkGroupChat", map, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
           @Override
           public void onError(VolleyError error) {
               Log.i("hehe","网络访问错误————————>"+error.toString());
                // A transport failure reaches the caller only as the VolleyError text, not as a
                // response body.
                iget.onError(error.toString());
           }
           //结果反馈
           @Override
           public void onSuccess(String string) {
               Log.i("hehe","CheckGroupInfoIsUpdate————1——检查数据更新的内容————————>"+string);
               try {
                   // Each reply reaches exactly one callback. onSuccess gets the raw body only
                   // when user_status is "1" and result is "2". For example,
                   // {"user_status":"1","result":"1"} sends the whole body to onError.
                   JSONObject jsonObject=new JSONObject(string);
                   //判断相应的答案是否成功
                   if(jsonObject.getString("user_status").equals("1")){
                       //result为2时回调成功，其余情况回调失败
                       if(jsonObject.getString("result").equals("2")){
                           iget.onSuccess(string);
                       }else{
                           iget.onError(string);
                       }
                   }else{
                       iget.onError(string);
                   }
               } catch (Exception e) {
                   // A body that is not JSON, or that lacks user_status or result, throws inside
                   // getString or the constructor. It lands here, and the body goes to onError.
                   iget.onError(string);
               }
           }
       });
   }
    //结果的回调
    public interface IgetAboutGroupInfo{
        /**
         * In CheckGroupInfoIsUpdate, getGroupINfosByNetAndSaveInSql, getGroupListsInfoFromNet and
         * getSingleGroupinfo this receives the raw response body, so the implementation parses it
         * again itself.
         */
        void onSuccess(String result);
        /**
         * Depending on the method, this receives the VolleyError text, the raw body, or only a
         * status value, so an implementation cannot parse the argument the same way in every case.
         */
        void onError(String result);
    }

    //在后台创建一个新群组
    public void CreateGroupInOurService(Context context,String gid,String selectMembers,String groupname,VolleyListenerInterface vl){
        // Only builds and posts the request. The caller's vl does all reply handling, and
        // selectMembers is sent as one string in whatever format the caller built.
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        //群组的ID
        map.put("group_id",gid);
        //成员的ID
        map.put("users",selectMembers);
        //群组的名称
        map.put("group_name",groupname);

        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("createGroupChat"), "createGroupChat", map, vl);

    }


    //根据网络修改相应的群信息
    public void EditGroupInfoByNet(Context context,String gid,final int falg,String value,final GroupNetCallBack back){
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        //gid
        map.put("gid",gid);
        // The flag is sent as a decimal string and also picks which extra field the switch adds.
        // For example, falg=3 adds value under "gname".
        map.put("flag",String.valueOf(falg));
        // A flag outside 1 to 4 matches no case, so the request carries only name, token, gid and
        // flag and value is dropped.
        switch (falg){
            case 1:
                //群名称
                map.put("group_name",value);
                Log.i("app","执行的方法为1");
                break;
            case 2:
                //公告栏
                map.put("content",value);
                Log.i("app","执行的方法为2");
                break;
            case 3:
                //改群昵称
                map.put("gname",value);
                Log.i("app","执行的方法为3");
                break;
            case 4:
                //查询方式
                map.put("type",value);
                Log.i("app","执行的方法为4");
                break;
        }
        // When user_status is "1", back gets onSuccess("1") when status is "1", otherwise onError
        // with the status value. Network errors and parse failures reach onError; any other
        // user_status reaches neither callback.
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("editGroupInfo"), "editGroupInfo", map, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                Log.i("app","EditGroupInfoByNet-访问失败->"+error);
                back.onError(error.toString());
            }

            @Override
            public void onSuccess(String string) {
                Log.i("app","EditGroupInfoByNet-访问成功->"+string);
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    if(jsonObject.getString("user_status").equals("1")){
                        //从网络修改成功
                        if(jsonObject.getString("status").equals("1")){
                            // The caller gets the literal "1", not the response body.
                            back.onSuccess("1");
                        }else{
                            back.onError(jsonObject.getString("status"));
                        }
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here. Bad JSON or a missing user_status or
                    // status key sends the raw body to onError.
                    back.onError(string);
                }
            }
        });
    }
    //向网络添加好友
    public void addNewFriendINtoGroupByNet(Context context,String groupid,String selectMembers,VolleyListenerInterface vl){
        // Like CreateGroupInOurService, this only posts, and the reply goes straight to the
        // caller's vl.
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        //群组的ID
        map.put("group_id",groupid);
        //成员的ID
        map.put("users",selectMembers);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("addGroupMember"), "addGroupMember", map, vl);
    }
    //从网上删除好友
    public void delecateFriendsOuttoGroup(Context context,String groupid,String outmemberIDS,final GroupDeleteCallBack back){
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        //群组的ID
        map.put("group_id",groupid);
        //成员的ID
        map.put("users",outmemberIDS);
        // A network failure reaches onError with the error text. A user_status other than "1"
        // reaches neither callback; a missing key or bad JSON sends the body to onError.
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("delGroupMember"), "delGroupMember", map, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                Log.i("app","移除好友失败->"+error);
                back.onError(error.toString());
            }
            @Override
            public void onSuccess(String string) {
                Log.i("app","移除好友访问服务器放回的结果->"+string);
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    if(jsonObject.getString("user_status").equals("1")){
                        //从网络删除联系人成功
                        if(jsonObject.getString("del_result").equals("1")){
                            // A del_result of "1" is reported as the literal "1". Any other value
                            // goes to onError as that value alone.
                            back.onSuccess("1");
                        }else{
                            back.onError(jsonObject.getString("del_result"));
                        }
                    }
                } catch (Exception e) {
                    back.onError(string);
                }
            }
        });

    }

    //从网络获取群的相应信息
    public void getGroupINfoByNet(Context context, String gid, final GroupSettingActivity activity){
        // The reply is parsed with Gson into GroupsInfoHasPersonBeanString. When user_status is
        // "1" it is pushed into the activity through ChangeDataAndNotifyByNet with mode 2, and the
        // activity is its only receiver.
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        map.put("gid",gid);
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("getGroupInfo"), "getGroupInfo", map, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
            }
            @Override
            public void onSuccess(String string) {
                //访问服务器
                Log.i("app","获取信息的数据结构—————getGroupINfoByNet———————》》"+string);
                try {
                    // Any exception from parsing or from the status check is caught below and only
                    // logged, so in those cases the activity is not called.
                    GroupsInfoHasPersonBeanString retrun=new Gson().fromJson(string,GroupsInfoHasPersonBeanString.class);
                    if(retrun.getUser_status().equals("1")){
                        activity.ChangeDataAndNotifyByNet(retrun,2);
                    }
                } catch (Exception e) {
                    Log.i("app","groupinfogroup-->>"+e);
                }
            }
        });
    }

    //从网上获取群信息并且将相应的群信息成员插入到数据库中
    public void getGroupINfosByNetAndSaveInSql(final Context context, final String groupid, final IgetAboutGroupInfo iget ){
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        map.put("gid",groupid);
        // Uses the same getGroupInfo endpoint as getGroupINfoByNet, but reports to a callback and
        // also stores the member list.
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("getGroupInfo"), "getGroupInfo", map, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                iget.onError(error.toString());
            }
            @Override
            public void onSuccess(String string) {
                //访问服务器
                Log.i("app","获取信息的数据结构-GroupINfosByNetAndSaveInSql——————>"+string);
                try {
                    GroupsInfoHasPersonBeanString retrun=new Gson().fromJson(string,GroupsInfoHasPersonBeanString.class);
                    // The caller is notified before insertMembersToSQlite starts its thread, so
                    // the callback runs before the local member tables are updated. A user_status
                    // other than "1" reaches neither callback, and a parse failure is only logged.
                    if(retrun.getUser_status().equals("1")){
                        //返回成功，返回群的信息
                        iget.onSuccess(string);
                        //加入到数据库
                        insertMembersToSQlite(context,groupid,retrun.getList());
                    }
                } catch (Exception e) {
                    Log.i("app","groupinfogroup-->>"+e);
                }
            }
        });
    }

    //获取群组列表的信息 获取群组的信息
    public void getGroupListsInfoFromNet(Context context,final IgetAboutGroupInfo iget){
        // iget may be null, which is why every call on it is guarded.
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("getGroupList"), "getGroupList", map,new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                // A network failure is only logged, and iget is not told about it.
                Log.i("app","GroupInfoGetFromNet群组访问失败"+error);
            }
            @Override
            public void onSuccess(String string) {
               //获取的群组数据
                Log.i("app","GroupInfoGetFromNet群组的列表数据"+string);
                    try {
                        // Bad JSON or a missing user_status goes to the catch below and is
                        // reported with the raw body, the same as a status other than "1".
                        JSONObject jsonObject=new JSONObject(string);
                        if(jsonObject.getString("user_status").equals("1")){
                            if(iget!=null){
                                iget.onSuccess(string);
                            }
                        }else{
                            if(iget!=null){
                                iget.onError(string);
                            }

                        }
                    } catch (Exception e) {
                        if(iget!=null){
                            iget.onError(string);
                        }
                    }
            }
        });
    }


    /**
     * Fetches one group with getSingleGroupinfo and stores its group_info in GroupDao. Every
     * failure path ends silently or in a stack trace, with no callback to the caller.
     */
    public void getGroupinfoAndSaveInfo(final Context context, final String groupid){
        getSingleGroupinfo(context, groupid, new IgetAboutGroupInfo() {
            @Override
            public void onSuccess(String Result) {
                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(Result);
                    // If group_info holds a JSON object, getString returns its JSON text, which
                    // Gson then parses. A missing key throws JSONException and nothing is stored.
                    if(!TextUtils.isEmpty(jsonObject.getString("group_info"))){
                        //有群的信息,利用gson解析
                        GroupListsBeanString.GroupsInfoBean groupsinfobean=new Gson().fromJson(jsonObject.getString("group_info"),GroupListsBeanString.GroupsInfoBean.class);
                        // If group_info is JSON null, getString gives "null", Gson returns null
                        // for that text, and this guard skips the insert.
                        if(groupsinfobean!=null){
                            GroupDao groudao=new GroupDao(context);
                            Log.i("db","加入到数据库——————>groupsettint—————2—————");
                            groudao.insertOneGroupBean(groupsinfobean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String Result) {

            }
        });
    }


    //获取群组的单个信息
    public void getSingleGroupinfo(Context context, final String groupid, final GroupInfoGetFromNet.IgetAboutGroupInfo iget){
        Map<String,String> map=new HashMap<>();
        map.put("name", BaseApplication.getLoginedPhone(context));
        map.put(BaseApplication.VOLLY_TOKEN,BaseApplication.getCacheToken(context));
        map.put("gid",groupid);
        // The group id stands in the argument slot where the other requests pass their endpoint
        // name.
        VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER.concat("getSingleGroupInfo"), groupid, map, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
            @Override
            public void onError(VolleyError error) {
                iget.onError(error.toString());
            }
            @Override
            public void onSuccess(String Result) {
                Log.i("crash","GroupInfoGetFromNet——————getSingleGroupinfo——————————>"+Result);

                JSONObject jsonObject= null;
                try {
                    jsonObject = new JSONObject(Result);
                    // A user_status other than "1" sends only that status value to onError, not
                    // the body. Unparsable JSON sends the body to onError.
                    if(jsonObject.getString("user_status").equals("1")){
                        iget.onSuccess(Result);
                    }else{
                        iget.onError(jsonObject.getString("user_status"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // For unparsable JSON the body goes to onError.
                    iget.onError(Result);
                }
            }
        });
    }

    //将群的好友信息存放到数据库中
    public void insertMembersToSQlite(Context context, final String gid, final List<GroupMemberBean> people){
        // A null list does nothing at all. An empty list still starts the thread, and since no
        // stored relationship then finds a match, every stored relationship for gid is deleted.
        if(people!=null){
            final GroupRelationShipDao groupRelationShipDao=new GroupRelationShipDao(context);
            final GroupMemberDao groupMemberDao=new GroupMemberDao(context);
            // The DAOs are built on the calling thread and used on this new one. The method
            // returns before any database work happens.
            Thread thread=new Thread(){
                @Override
                public void run() {
                    // Builds one relationship bean per member from the network list, each tagged
                    // with gid as net_id.
                    List<GroupRelationshipBean> memberbeans=new ArrayList<>();
                    for(int v=0;v<people.size();v++){
                        //群的成员id
                        GroupRelationshipBean bean=new GroupRelationshipBean();
                        bean.setNet_id(gid);
                        bean.setUserid(people.get(v).getId());
                        bean.setName(people.get(v).getName());
                        memberbeans.add(bean);
                    }
                    // 先与数据库中已有的关系进行比较
                    List<GroupRelationshipBean> shipbeans_sql = groupRelationShipDao.queryRelationshipbeans(gid);
                    if(shipbeans_sql!=null){
                        // Removes stored relationships that are missing from the network list. For
                        // example, if the database holds users A, B and C for the group and the
                        // network returns A and C, only B's relationship is deleted.
                        for(int i=0;i<shipbeans_sql.size();i++){
                            //数据库中的数据在网络的数据中没有，就要删除相应的数据
                            boolean isHasData=false;
                            for(int u=0;u<memberbeans.size();u++){
                                // A row matches only when both userid and net_id are equal. Every
                                // new bean carries gid, so in practice the userid decides.
                                if(shipbeans_sql.get(i).getUserid().equals(memberbeans.get(u).getUserid())&&shipbeans_sql.get(i).getNet_id().equals(memberbeans.get(u).getNet_id())){
                                    isHasData=true;
                                    break;
                                }
                            }
                            if(!isHasData){
                                //删除原数据中这部分关系
                                groupRelationShipDao.deleteRelationship(gid,shipbeans_sql.get(i).getUserid());
                            }
                        }
                    }
                    // All network members are passed to insert, including ones already stored, so
                    // how duplicates are handled depends on the DAO.
                    groupRelationShipDao.insertGroupRelationships(gid,memberbeans);
                    // The member table gets the full unfiltered people list, separately from the
                    // relationship table.
                    boolean isCompletage=groupMemberDao.insertMember(people);
                    if(isCompletage==false){
                        Log.i("db","GroupInfoGetFromNet填入数据库成员数据成功——将信息插入到数据库中————");
                    }
                }
            };
            // Nothing reports when the thread finishes, so callers cannot wait for the database
            // sync.
            thread.start();
        }
    }
}
