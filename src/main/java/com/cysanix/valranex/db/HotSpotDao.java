/*
 * Keeps hot spot tags as (hot_id, user_id) pairs in the hotspotstatus table of the shared
 * TSDBOpenHelper database. Inserts check for an existing pair first and only add a row when none
 * is found, so this DAO, not the schema, keeps pairs from repeating. Deletes work by pair or by
 * user, and queries rebuild HotSpotModel beans from cursors, returning null when nothing matches.
 * Most methods close the database after their read or write.
 */
package com.cysanix.valranex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cysanix.valranex.bean.HotSpotModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 在数据库中存储热点标签
 *
 */
public class HotSpotDao {

    private TSDBOpenHelper helper;

    public HotSpotDao(Context context) {
        helper = TSDBOpenHelper.getInstance(context);
    }

    /**
     * Returns the number of rows matching the bean's hot_id and user_id, whose columns are set to
     * those same values, or -1 when the bean is null or either id is empty.
     */
    private int updateHotspot(HotSpotModel bean) {
        SQLiteDatabase db;
        int result = -1;
        if (bean != null){
            db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("hot_id", bean.getHot_id());
            values.put("user_id", bean.getUserid());
            if (!TextUtils.isEmpty(bean.getUserid()) && !TextUtils.isEmpty(bean.getHot_id())) {
                result = db.update("hotspotstatus", values,
                        "hot_id = ? and user_id = ? ",
                        new String[]{bean.getHot_id(),
                                bean.getUserid()});
                db.close();
            }

        }
        return result;
    }

    /**
     * 根据userid 和对应好友的userid删除对应的热点标签
     * @param userid 可以是你的userid
     */
    public int deleteHotspotByhotidAndUserid(String hotid, String userid){
        // Both ids must be non-empty, otherwise -1 is returned without touching the table;
        // exceptions are rethrown to the caller.
        int result = -1;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            if (!TextUtils.isEmpty(hotid) && !TextUtils.isEmpty(userid)){
                result = db.delete("hotspotstatus","hot_id = ? and user_id = ? ",new String[]{hotid,userid});
                db.close();
            }
        } catch (Exception e) {
            throw e;
        }
        return result;
    }


    /**
     * Deletes by the bean's hot_id and user_id pair and returns rows removed, or -1 if either id
     * is empty.
     */
    public int deleteHotspotByid(HotSpotModel bean){
        int result = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        String hotid = bean.getHot_id();
        String userid = bean.getUserid();
        if (!TextUtils.isEmpty(hotid) && !TextUtils.isEmpty(userid)){
            result = db.delete("hotspotstatus","hot_id = ? and user_id = ? ",new String[]{hotid,userid});
            db.close();
        }
        return result;
    }

    /**
     * Removes every tag stored for the given user and returns how many rows were deleted.
     */
    public int deleteHotspotByid( String userid){
        int result = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
            result = db.delete("hotspotstatus","user_id = ? ",new String[]{userid});
            db.close();
        return result;
    }

    /**
     * Returns true when the pair already existed (after calling updateHotspot) or a new row was
     * inserted; false when an id is empty or the insert fails.
     */
    public boolean insertHotSpot(HotSpotModel bean) {
        SQLiteDatabase db;
        boolean result = false;
        String hot_id = bean.getHot_id();
        String userid = bean.getUserid();
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(hot_id)) {
            db = helper.getWritableDatabase();
            Cursor cursor = db.query("hotspotstatus", null,
                    "hot_id  = ? and user_id = ? ", new String[]{
                            hot_id, userid}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                updateHotspot(bean);
                result = true;
            } else {
                ContentValues values = new ContentValues();
                values.put("hot_id", bean.getHot_id());
                values.put("user_id", bean.getUserid());
                // Only the two ids are written, so the text _id column of the new row stays null.
                long r = db.insert("hotspotstatus", null, values);
                cursor.close();
                db.close();
                // insert returns -1 on failure; any other value is the new rowid.
                if (r != -1) {
                    result = true;
                }
            }
        } else {
            Log.i("db", "inserMember————的数据为空——————>" + userid);
        }
        return result;

    }

    /**
     * 插入多个热点标签
     */
    public boolean insertHotSpot(List<HotSpotModel> beans){
        // Only the outcome of the last bean is kept: results true then false make the method
        // return false, and a null or empty list returns false.
        boolean resluelt = false;
        if (beans !=null){
            for (HotSpotModel bean: beans) {
                resluelt = insertHotSpot(bean);
            }
        }
        return resluelt;
    }


    /**
     * 根据热点id和用户id查询出对应的热点标签（热点id进行更变后需要使用此方法）
     * @param hotid 热点id
     * @param userid 用户id
     * @return 热点标签
     */
    public HotSpotModel queryHotModelone(String hotid , String userid) {
        // Reads just the first row matching the pair; null when an id is empty or nothing matches.
        HotSpotModel bean = null;
        if (!TextUtils.isEmpty(hotid) && !TextUtils.isEmpty(userid)){
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.query("hotspotstatus", null, "hot_id = ?  and user_id = ? ", new String[]{hotid,userid}, null, null, null);
            if (cursor !=null && cursor.getCount() > 0) {
                cursor.moveToNext();
                bean = new HotSpotModel();
                bean.setHot_id(cursor.getString(cursor.getColumnIndex("hot_id")));
                bean.setUserid(cursor.getString(cursor
                        .getColumnIndex("user_id")));
            }
            cursor.close();
            db.close();
        }
        return bean;
    }


    /**
     * 通过你的userid查询出自己的所有热点标签
     */
    public List<HotSpotModel> queryHotSpotModels(String userid) {
        // Returns null rather than an empty list for an empty userid or a user with no tags; query
        // exceptions propagate to the caller.
        List<HotSpotModel> hotlist = null;
        SQLiteDatabase db = null;
        try {
            if (TextUtils.isEmpty(userid)) {
                Log.i("db", "查找出好友的数量———userid—为空——>" + userid);
                return hotlist;
            }
            db = helper.getReadableDatabase();
            Log.i("db", "查找出好友的数量———userid—bu为空——>" + userid);
            Cursor cursor = db.query("hotspotstatus", null, "user_id = ? ", new String[]{userid}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                Log.i("db", "查找出好友的数量——————>" + cursor.getCount());
                hotlist = new ArrayList<HotSpotModel>();
                while (cursor.moveToNext()) {
                    HotSpotModel bean = new HotSpotModel();
                    bean.setHot_id (cursor.getString(cursor.getColumnIndex("hot_id")));
                    bean.setUserid(cursor.getString(cursor
                            .getColumnIndex("user_id")));

                    hotlist.add (bean);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            throw e;
        }
        return hotlist;


    }

}
