/*
 * Stores the groups known for each local user in the mygroup table, keyed by the pair of ts_id
 * (the bean's gid) and uid. Inserts go through insertOneGroupBean, which looks the pair up first
 * and then either writes a new row or hands the bean to updateGroupBean, so saving the same group
 * again overwrites its row instead of adding another. Reads rebuild GroupsInfoBean objects column
 * by column from the same twelve columns the insert writes. Each method gets a database handle
 * from the helper and closes it before returning on its normal path.
 */
package com.cysanix.valranex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cysanix.valranex.bean.GroupListsBeanString;

import java.util.ArrayList;
import java.util.List;

public class GroupDao {

    /**
     * Source of readable and writable database handles for every method; set once in the
     * constructor from TSDBOpenHelper.getInstance.
     */
    private TSDBOpenHelper helper;

    public GroupDao(Context context){

        helper = TSDBOpenHelper.getInstance(context);

    }

    /*删除所选中的群*/
    public int deleteGroupOne(String gid,String uid){

        // Stays -1 when either key is null, so a caller can tell a skipped call from a delete that
        // matched 0 rows.
        int now = -1;
        SQLiteDatabase db = null;

        // Only null is checked here; empty strings still run the delete.
        if (gid!=null&&uid!=null){
            db  = helper.getWritableDatabase();
            // Both columns must match, so the same group saved under another uid is left
            // untouched.
            now = db.delete("mygroup","ts_id = ? and uid = ?",new String[]{gid,uid});
            db.close();
        }

        return now;

    }

    /*清空群*/
    public int deleteGroups(String uid){

        int now = -1;

        SQLiteDatabase db = null;

        // A null or empty uid returns -1 without touching the table.
        if (TextUtils.isEmpty(uid)){
            return now;
        }

        db = helper.getWritableDatabase();
        // The where clause is null, so every row in mygroup is removed whatever uid was passed;
        // the return value is the number of rows deleted.
        now  = db.delete("mygroup",null,null);

        db.close();

        return now;

    }


    /*插入群*/
    public int insertGroupBeans(List<GroupListsBeanString.GroupsInfoBean> groupsInfoBeans){
        // Counts beans that were inserted or updated; a bean that fails is skipped and the loop
        // goes on.
        int acount = 0;
        Log.i("db","加入群到数据库中————1————————>insertGroupBeans");
        if (groupsInfoBeans!=null){

            for (GroupListsBeanString.GroupsInfoBean groupBean:groupsInfoBeans){

                if (insertOneGroupBean(groupBean)){
                    ++acount;
                }

            }

        }
        // Zero successes map to -1, so a null list, an empty list and a list where every bean
        // failed all return -1; three beans with two successes return 2.
        return  acount>0?acount:-1;

    }


    /*插入一个群*/
    public boolean insertOneGroupBean(GroupListsBeanString.GroupsInfoBean groupBean){

        Log.i("db","加入群到数据库中——————2——————>insertOneGroupBean");

        // Stays false for a null bean, an empty gid or uid, a failed insert, or any exception,
        // which the empty catch swallows.
        boolean isBoolean  = false;

        if (groupBean==null){
            return isBoolean;
        }

        try {
            String ts_id = groupBean.getGid();
            String uid = groupBean.getUid();

            if (TextUtils.isEmpty(ts_id) || TextUtils.isEmpty(uid)){
                return isBoolean;
            }

            SQLiteDatabase db = null;

            db = helper.getWritableDatabase();

            //判断是否存在该主键，存在就更新，不存在就插入
            Cursor cursor =db.query("mygroup",null,"ts_id = ? and uid = ?",new String[]{ts_id,uid},null,null,null) ;

            // The composite key is looked up first so that a second call with the same gid and uid
            // updates the row instead of adding another.
            if (cursor!=null&&cursor.getCount()>0){
                //数据库中存在该键值，更新数据
                cursor.close();
                // This branch reports true without checking how many rows updateGroupBean changed.
                updateGroupBean(groupBean);
                isBoolean = true;

            }else {
                //插入新的数据
                ContentValues values = new ContentValues();
                // The bean's gid goes into the ts_id column; the queries read ts_id back through
                // setGid.
                values.put("id",groupBean.getId());
                values.put("uid",groupBean.getUid());
                values.put("ts_id",groupBean.getGid());
                values.put("issave",groupBean.getIssave());
                values.put("is_creator",groupBean.getIs_creator());
                values.put("headimg",groupBean.getHeadimg());
                values.put("group_name",groupBean.getGroup_name());
                values.put("gname",groupBean.getGname());
                values.put("creator_id",groupBean.getCreator_id());
                values.put("createtime",groupBean.getCreatetime());
                values.put("updatetime",groupBean.getUpdatetime());
                values.put("announcement",groupBean.getAnnouncement());

                //把群的各个属性，写入mygroup表中
                long l = db.insert("mygroup",null,values);
                cursor.close();
                db.close();
                // SQLiteDatabase.insert returns -1 on failure, so any other value is a new row id
                // and counts as success.
                isBoolean = l!=-1?true:false;

            }

        } catch (Exception e) {

        }

        return isBoolean;

    }
    /*查询群一个群组信息*/
    public GroupListsBeanString.GroupsInfoBean queryGroupOneBean(String ts_id,String uid){

        // Null is returned for empty keys and when no row matches; exceptions from the query are
        // rethrown to the caller.
        GroupListsBeanString.GroupsInfoBean groupsInfoBean = null;

        if (TextUtils.isEmpty(ts_id)||TextUtils.isEmpty(uid)){
            return groupsInfoBean;
        }

        try {
            SQLiteDatabase db  = null;

            db =  helper.getReadableDatabase();
            groupsInfoBean =  new GroupListsBeanString().new GroupsInfoBean();

            Cursor cursor = db.query("mygroup",null,"ts_id = ? and uid = ?",new String[]{ts_id,uid},null,null,null);

            if (cursor!=null&&cursor.getCount()>0){
                // Only the first matching row is read into the bean.
                cursor.moveToNext();

                groupsInfoBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                groupsInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                groupsInfoBean.setIssave(cursor.getString(cursor.getColumnIndex("issave")));
                groupsInfoBean.setIs_creator(cursor.getString(cursor.getColumnIndex("is_creator")));
                groupsInfoBean.setHeadimg(cursor.getString(cursor.getColumnIndex("headimg")));
                groupsInfoBean.setGroup_name(cursor.getString(cursor.getColumnIndex("group_name")));
                groupsInfoBean.setGname(cursor.getString(cursor.getColumnIndex("gname")));
                groupsInfoBean.setGid(cursor.getString(cursor.getColumnIndex("ts_id")));
                groupsInfoBean.setCreator_id(cursor.getString(cursor.getColumnIndex("creator_id")));
                groupsInfoBean.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
                groupsInfoBean.setUpdatetime(cursor.getString(cursor.getColumnIndex("updatetime")));
                groupsInfoBean.setAnnouncement(cursor.getString(cursor.getColumnIndex("announcement")));


            }else {
                // The bean made before the query is dropped, so no match yields null rather than
                // an empty bean.
                groupsInfoBean = null;
            }

            cursor.close();
            db.close();

        } catch (Exception e) {
            throw e;
        }

        return groupsInfoBean;

    }

    /*查看群组信息列表*/
    public List<GroupListsBeanString.GroupsInfoBean> queryGrouplists(String uid){

        // Null, not an empty list, is returned both for an empty uid and when the user has no
        // saved groups.
        List<GroupListsBeanString.GroupsInfoBean> groupsInfoBeanList  = null;

        if (TextUtils.isEmpty(uid)) return groupsInfoBeanList;

        try {
            SQLiteDatabase db = null;
            db = helper.getReadableDatabase();

            Log.i("db", "查找出好友的数量——————>" + uid);
            Cursor cursor = db.query("mygroup", null, "uid  = ?", new String[]{uid}, null, null, null);
            Log.i("db", "查找出好友的数量——————>" + cursor.getCount());
            if (cursor != null && cursor.getCount() > 0) {

                groupsInfoBeanList = new ArrayList<>();

                // One new bean per row, in the order SQLite returns them, since no sort order is
                // given.
                while (cursor.moveToNext()) {
                    GroupListsBeanString.GroupsInfoBean groupsInfoBean  = new GroupListsBeanString().new GroupsInfoBean();

                    groupsInfoBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                    groupsInfoBean.setUid(cursor.getString(cursor.getColumnIndex("uid")));
                    groupsInfoBean.setIssave(cursor.getString(cursor.getColumnIndex("issave")));
                    groupsInfoBean.setIs_creator(cursor.getString(cursor.getColumnIndex("is_creator")));
                    groupsInfoBean.setHeadimg(cursor.getString(cursor.getColumnIndex("headimg")));
                    groupsInfoBean.setGroup_name(cursor.getString(cursor.getColumnIndex("group_name")));
                    groupsInfoBean.setGname(cursor.getString(cursor.getColumnIndex("gname")));
                    groupsInfoBean.setGid(cursor.getString(cursor.getColumnIndex("ts_id")));
                    groupsInfoBean.setCreator_id(cursor.getString(cursor.getColumnIndex("creator_id")));
                    groupsInfoBean.setCreatetime(cursor.getString(cursor.getColumnIndex("createtime")));
                    groupsInfoBean.setUpdatetime(cursor.getString(cursor.getColumnIndex("updatetime")));
                    groupsInfoBean.setAnnouncement(cursor.getString(cursor.getColumnIndex("announcement")));

                    groupsInfoBeanList.add(groupsInfoBean);

                }
            } else {
                groupsInfoBeanList = null;
            }

            cursor.close();
            db.close();

        } catch (Exception e) {
            throw e;
        }


        return groupsInfoBeanList;

    }


    /*查询本地数据库中最近的一个群更新时间*/

    public String queryoneGrouprecentlyUpdateTime(String ts_id,String uid){

        // Null when no row matches or when any exception is caught.
        String time  = null;

        try {
            SQLiteDatabase db = null;
            db = helper.getReadableDatabase();

            // Rows are sorted by the updatetime column in ascending order, and only the first
            // row's value is read below.
            Cursor cursor = db.query("mygroup", new String[]{"updatetime"}, "ts_id = ? and uid  =? ", new String[]{ts_id,uid}, null, null, "updatetime");

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToNext()) {
                    time = cursor.getString(cursor.getColumnIndex("updatetime"));
                }

                // The cursor is still on the first row here, so this logs the same value just
                // stored in time.
                Log.i("db", "时间" + cursor.getString(cursor.getColumnIndex("updatetime")));

            }else {time = null;}

            cursor.close();
            db.close();

        } catch (Exception e) {
            time = null;
        }

        return time;

    }

    /*更新群信息*/
    public int updateGroupBean(GroupListsBeanString.GroupsInfoBean groupBean){

        // -1 for a null bean, an empty gid or uid, or a caught exception; otherwise the number of
        // rows changed.
        int now =-1;

        if (groupBean!=null){
            try {
                String ts_id = groupBean.getGid();
                String uid = groupBean.getUid();

                if (!TextUtils.isEmpty(ts_id)&& !TextUtils.isEmpty(uid)){
                    SQLiteDatabase db =  null;
                    db = helper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    // id and uid are not in the values, so those columns keep what was stored;
                    // ts_id is rewritten with the same value it is matched on.
                    values.put("ts_id",groupBean.getGid());
                    values.put("issave",groupBean.getIssave());
                    values.put("is_creator",groupBean.getIs_creator());
                    values.put("headimg",groupBean.getHeadimg());
                    values.put("group_name",groupBean.getGroup_name());
                    values.put("gname",groupBean.getGname());
                    values.put("creator_id",groupBean.getCreator_id());
                    values.put("createtime",groupBean.getCreatetime());
                    values.put("updatetime",groupBean.getUpdatetime());
                    values.put("announcement",groupBean.getAnnouncement());
                    now = db.update("mygroup",values,"ts_id = ? and uid = ? ",new String[]{ts_id,uid});
                    db.close();
                }

            } catch (Exception e) {

            }
        }

        return now;
    }





}
