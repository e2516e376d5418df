/*
 * Stores which users belong to which group, with each member's display name, as rows of the
 * grouprelationship table in the database shared through TSDBOpenHelper. Inserts are upserts: a
 * query on the (groupid, user_id) pair decides between updating only the name and adding a new
 * row. The batch insert passes one open database to the overloads of insertOneRelationship and
 * upDateRelationship that take a SQLiteDatabase, while the other methods open their own handle
 * from the helper. Queries turn cursor rows into GroupRelationshipBean objects and return null,
 * not an empty list, when nothing matches.
 */
package com.cysanix.valranex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.cysanix.valranex.bean.GroupRelationshipBean;

import java.util.ArrayList;
import java.util.List;

public class GroupRelationShipDao {
    /**
     * Comes from TSDBOpenHelper.getInstance, so every instance of this DAO, whatever Context built
     * it, reaches the same database file.
     */
    private TSDBOpenHelper helper;

    public GroupRelationShipDao(Context context) {
        helper = TSDBOpenHelper.getInstance(context);
    }

    // 删除指定组群的关系列表
    public int deleteRelationship(String groupid) {
        // Returns -1 when groupid is empty, without touching the database; otherwise the number of
        // rows removed, which is 0 when the group has no rows.
        int result = -1;
        if (!TextUtils.isEmpty(groupid)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            result = db.delete("grouprelationship", "groupid = ? ",
                    new String[]{groupid});
        }
        return result;
    }

    // 根据关系人的id删除列表上相关的群组关系信息
    public int deleteRelationship(String groupid, String userid) {
        // Both ids must be non-empty; any exception from opening the database or deleting is
        // swallowed and reported as -1, so callers cannot tell a failure from bad input.
        int result = -1;
        if (TextUtils.isEmpty(groupid) || TextUtils.isEmpty(userid))
            return result;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            result = db.delete("grouprelationship",
                    "groupid = ? and  user_id = ? ", new String[]{groupid, userid});
            // delete returns a row count that is never negative, so this log runs after every
            // completed delete, including ones that matched nothing.
            if (result >= 0) {
                Log.i("db", "删除的关系为——————群组号——>" + groupid + "——————用户id————>"
                        + userid);
            }
            return result;
        } catch (Exception e) {
            return -1;
        }
    }

    // 根据用户的id删除群组关系
    public int deleteRelationshipByuserid(String userid) {
        // Removes the user from every group at once; -1 only for an empty userid.
        int result = -1;
        if (!TextUtils.isEmpty(userid)) {
            SQLiteDatabase db = helper.getWritableDatabase();
            result = db.delete("grouprelationship", "user_id = ? ",
                    new String[]{userid});
        }
        return result;
    }


    // 插入关系列表
    public int insertGroupRelationships(String group_id, List<GroupRelationshipBean> relationbeans) {
        // Counts beans that were either updated or newly inserted; beans with an empty user id or
        // a failed insert are not counted, so three beans where one lacks a user id give 2.
        int count = 0;
        // One writable handle is shared by every insertOneRelationship(db, ...) call in the loop
        // instead of being reopened per bean.
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            if (TextUtils.isEmpty(group_id) || relationbeans == null) {
                return count;
            }
            for (GroupRelationshipBean bean : relationbeans) {
                boolean result = insertOneRelationship(db, group_id, bean);
                if (result) {
                    count = count + 1;
                }
                Log.i("crash", "插入数据库——————————>");
            }
            db.close();
            return count;
        } catch (Exception e) {
        }
        // If an exception escapes the loop it is dropped, and the count of beans stored before it
        // is returned after the database is closed.
        if (db != null)
            db.close();
        return count;

    }

    /**
     * Upsert on a caller-supplied database: an existing (net_id, user id) row only gets its name
     * refreshed through upDateRelationship(db, ...), otherwise a new row is inserted. It never
     * closes db, leaving that to the caller such as insertGroupRelationships.
     */
    public boolean insertOneRelationship(SQLiteDatabase db, String net_id, GroupRelationshipBean bean) {
        boolean result = false;
        try {
            if (TextUtils.isEmpty(net_id) || bean == null)
                return result;
            String user_id = bean.getUserid();
            if (TextUtils.isEmpty(user_id)) {
                return result;
            }
            Cursor cursor = db.query("grouprelationship", null,
                    "groupid = ?  and  user_id = ?", new String[]{net_id,
                            user_id}, null, null, null);
            // An existing row counts as success no matter how many rows upDateRelationship
            // actually changed.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                upDateRelationship(db, net_id, bean);
                result = true;
            } else {
                ContentValues values = new ContentValues();
                values.put("groupid", bean.getNet_id());
                values.put("user_id", bean.getUserid());
                values.put("name", bean.getName());
                if (cursor != null)
                    cursor.close();
                // insert returns the new row id or -1 on failure; autoincrement ids start at 1, so
                // r > 0 means a row was written.
                long r = db.insert("grouprelationship", null, values);
                if (r > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.i("crash", "在插入关系的时候出现异常" + e.toString());
            result = false;
        }
        return result;
    }



    // 插入一个关系,agr1——指定的群组id ，arg2———想要插入的关系
    public boolean insertOneRelationship(String net_id, GroupRelationshipBean bean) {
        // Same upsert as the overload above but with its own handle from the helper; the insert
        // branch closes it, the update branch does not.
        boolean result = false;
        try {
            if (TextUtils.isEmpty(net_id) || bean == null)
                return result;
            String user_id = bean.getUserid();
            if (TextUtils.isEmpty(user_id)) {
                return result;
            }
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = db.query("grouprelationship", null,
                    "groupid = ?  and  user_id = ?", new String[]{net_id,
                            user_id}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                upDateRelationship(db, net_id, bean);
                result = true;
            } else {
                ContentValues values = new ContentValues();
                values.put("groupid", bean.getNet_id());
                values.put("user_id", bean.getUserid());
                values.put("name", bean.getName());
                long r = db.insert("grouprelationship", null, values);
                cursor.close();
                db.close();
                if (r > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.i("crash", "在插入关系的时候出现异常");
            result = false;
        }

        return result;

    }

    /**
     * Returns the first row matching both ids as a bean, or null for an empty id, no match, or any
     * exception.
     */
    public GroupRelationshipBean queryOneRelationship(String netid, String userid) {
        GroupRelationshipBean bean = null;
        try {
            if (TextUtils.isEmpty(netid) || TextUtils.isEmpty(userid))
                return bean;
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.query("grouprelationship", null, "groupid = ? and user_id = ? ", new String[]{netid, userid}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read; the table has no uniqueness constraint, so
                // further rows with the same pair are ignored.
                cursor.moveToNext();
                bean = new GroupRelationshipBean();
                bean.setNet_id(cursor.getString(cursor.getColumnIndex("groupid")));
                bean.setUserid(cursor.getString(cursor.getColumnIndex("user_id")));
                bean.setName(cursor.getString(cursor.getColumnIndex("name")));
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            bean = null;
        }
        return bean;
    }


    // 更新关系
    public int upDateRelationship(SQLiteDatabase db, String netid, GroupRelationshipBean bean) {
        // Only the name column changes; the netid argument and the bean's user id select the row.
        // Returns rows changed, or -1 on bad input or a swallowed exception.
        int result = -1;
        try {
            if (TextUtils.isEmpty(netid) || bean == null) {
                return result;
            }
            String userid = bean.getUserid();
            if (TextUtils.isEmpty(userid)) {
                return result;
            }
            ContentValues values = new ContentValues();
            values.put("name", bean.getName());
            result = db.update("grouprelationship", values,
                    "groupid = ? and user_id = ? ", new String[]{netid, userid});
        } catch (Exception e) {
        }
        return result;

    }

    /**
     * Same name-only update as the overload taking a database, but it opens and closes its own
     * handle.
     */
    public int upDateRelationship(String netid, GroupRelationshipBean bean) {
        int result = -1;
        try {
            if (TextUtils.isEmpty(netid) || bean == null) {
                return result;
            }
            String userid = bean.getUserid();
            if (TextUtils.isEmpty(userid)) {
                return result;
            }

            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", bean.getName());
            result = db.update("grouprelationship", values,
                    "groupid = ? and user_id = ? ", new String[]{netid, userid});
            db.close();
        } catch (Exception e) {
        }
        return result;


    }

    //查询一个组群的关系列表
    public List<GroupRelationshipBean> queryRelationshipbeans(String netid) {
        // Returns null, not an empty list, when netid is empty, no rows match, or an exception
        // occurs, so callers must check for null.
        List<GroupRelationshipBean> relationshipBeans = null;
        try {
            if (TextUtils.isEmpty(netid))
                return null;
            SQLiteDatabase db = helper.getReadableDatabase();
            // Ordering by the autoincrement _id returns members in the order their rows were
            // inserted.
            Cursor cursor = db.query("grouprelationship", null,
                    "groupid = ? ", new String[]{netid}, null, null,
                    "_id");
            if (cursor != null && cursor.getCount() > 0) {
                relationshipBeans = new ArrayList<GroupRelationshipBean>();
                while (cursor.moveToNext()) {
                    GroupRelationshipBean bean = new GroupRelationshipBean();
                    bean.setNet_id(cursor.getString(cursor
                            .getColumnIndex("groupid")));
                    bean.setUserid(cursor.getString(cursor
                            .getColumnIndex("user_id")));
                    bean.setName(cursor.getString(cursor
                            .getColumnIndex("name")));
                    relationshipBeans.add(bean);
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            relationshipBeans = null;
        }
        return relationshipBeans;


    }

    /**
     * Lists every group relationship held by one user; unlike the group query there is no try
     * block, so database exceptions reach the caller, and no order is requested. Returns null for
     * an empty userid or no rows.
     */
    public List<GroupRelationshipBean> queryRelationshipbeansByUserid(String userid) {
        List<GroupRelationshipBean> relationshipBeans = null;
        if (!TextUtils.isEmpty(userid)) {
            SQLiteDatabase db = helper.getReadableDatabase();
            Cursor cursor = db.query("grouprelationship", null,
                    "user_id = ? ", new String[]{userid}, null, null,
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                relationshipBeans = new ArrayList<GroupRelationshipBean>();
                while (cursor.moveToNext()) {
                    GroupRelationshipBean bean = new GroupRelationshipBean();
                    bean.setNet_id(cursor.getString(cursor
                            .getColumnIndex("groupid")));
                    bean.setUserid(cursor.getString(cursor
                            .getColumnIndex("user_id")));
                    bean.setName(cursor.getString(cursor
                            .getColumnIndex("name")));
                    relationshipBeans.add(bean);
                }
            }
            cursor.close();
            db.close();
        }
        return relationshipBeans;


    }


}
