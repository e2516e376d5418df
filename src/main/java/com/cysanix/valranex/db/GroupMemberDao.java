/*
 * Keeps group member profiles in the groupmember table, keyed by id, and works out which members
 * belong to a group. insertMember upserts by id and passes rows that already exist to
 * updateGroupMember. queryMemberInfoslist chains three queries: the group row in mygroup supplies
 * creator_id, grouprelationship lists the user ids linked to the group, and those ids, creator
 * first, are looked up in groupmember. queryMemberInfos does the same lookup for a caller-supplied
 * id list and returns the rows in that list's order. Each method opens its own database handle
 * from the helper and closes it on its normal path.
 */
package com.cysanix.valranex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cysanix.valranex.bean.GroupListsBeanString;
import com.cysanix.valranex.bean.GroupRelationshipBean;
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GroupMemberDao {

    /**
     * Supplies database handles for every query; set once from TSDBOpenHelper.getInstance.
     */
    private TSDBOpenHelper helper;

    public GroupMemberDao(Context context){

        helper = TSDBOpenHelper.getInstance(context);

    }

    /*根据id删除一个群组成员*/
    public int  deleteGroupMemberByid(String id){

        SQLiteDatabase db = null;

        db = helper.getWritableDatabase();
        // The id is not checked; returns the number of rows deleted, 0 when none matches.
        int now  = db.delete("groupmember","id = ? ",new String[]{id});

        db.close();

        return now;

    }




    /*插入单个群组成员到本地数据库*/
    public boolean insertMember(GroupsInfoHasPersonBeanString.GroupMemberBean groupMemberBean){


        boolean isBoolean  = false;

        // The bean must not be null, since its id is read before any check; an empty id returns
        // false.
        String id = groupMemberBean.getId();

        if (TextUtils.isEmpty(id)){
            return isBoolean;
        }

        try {

            SQLiteDatabase db = null;
            db = helper.getWritableDatabase();

            // Checks whether the id is already stored, so a repeat insert becomes an update of
            // nickname, mobilenum and headimgsrc.
            Cursor cursor =db.query("groupmember",null,"id  = ? ",new String[]{id},null,null,null) ;

            if (cursor!=null&&cursor.getCount()>0){

                cursor.close();
                updateGroupMember(groupMemberBean);
                // Reported as success without checking the update's row count.
                isBoolean  = true;

            }else {

                ContentValues contentValues = new ContentValues();
                contentValues.put("id",groupMemberBean.getId());
                contentValues.put("nickname",groupMemberBean.getNickname());
                contentValues.put("mobilenum",groupMemberBean.getMobilenum());
                contentValues.put("headimgsrc",groupMemberBean.getHeadimgsrc());


                long now = db.insert("groupmember",null,contentValues);

                cursor.close();
                db.close();

                // insert returns -1 on failure and a row id otherwise; exceptions caught below
                // also leave false.
                isBoolean = now!=-1?true:false;


            }

        } catch (Exception e) {

        }

        return isBoolean;

    }


    /*批量插入群组成员*/
    public boolean  insertMember(List<GroupsInfoHasPersonBeanString.GroupMemberBean> groupMemberBeans){

        boolean isboolean = false;

        if (groupMemberBeans!=null){

            for (GroupsInfoHasPersonBeanString.GroupMemberBean gm : groupMemberBeans){
                // Each call overwrites the flag, so only the last bean's result comes back: beans
                // giving true then false return false, and a null or empty list returns false.
                isboolean  = insertMember(gm);
            }

        }

        return isboolean;

    }


    /*传递一个String数组，批量返回成员信息*/

    public List<GroupsInfoHasPersonBeanString.GroupMemberBean> queryMemberInfos(String[] members){

        List<GroupsInfoHasPersonBeanString.GroupMemberBean> groupMemberBeans = null;


        if (members == null || members.length <= 0) return groupMemberBeans;

        try {

            SQLiteDatabase db = null;

            db = helper.getReadableDatabase();
            // One placeholder per id: three ids give "id in (?,?,? )", and the array itself is
            // passed as the bind arguments.
            String selections = "id in (";

            for (int i = 0; i < members.length; i++) {
                if (i == members.length - 1) {
                    selections = selections + "? )";
                } else {
                    selections = selections + "?" + ",";

                }

            }

            Cursor cursor = db.query("groupmember", null, selections, members, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {

                groupMemberBeans = new ArrayList<>();

                GroupsInfoHasPersonBeanString.GroupMemberBean groupMemberBean;

                int count = 0;
                while (cursor.moveToNext()) {

                    groupMemberBean = new GroupsInfoHasPersonBeanString().new GroupMemberBean();

                    groupMemberBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                    groupMemberBean.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                    groupMemberBean.setMobilenum(cursor.getString(cursor.getColumnIndex("mobilenum")));
                    groupMemberBean.setHeadimgsrc(cursor.getString(cursor.getColumnIndex("headimgsrc")));

                    groupMemberBeans.add(groupMemberBean);

                    count++;
                }


            }

            cursor.close();
            db.close();

            // Makes the list non-null so the reorder below can run; with no matches the method
            // returns an empty list.
            if (groupMemberBeans == null) groupMemberBeans = new ArrayList<>();

            //按传入的id顺序排列结果
            List<GroupsInfoHasPersonBeanString.GroupMemberBean> members_order = new ArrayList<>();

            // Rebuilds the result in the order of the input array: for input [b, a] with rows
            // returned as [a, b], the output is [b, a]. Ids with no stored row are left out, and
            // an id repeated in the input appears once per repetition.
            for (int i = 0;i<members.length;i++){
                for (int j = 0;j<groupMemberBeans.size();j++){
                    if (groupMemberBeans.get(j).getId().equals(members[i])){
                        members_order.add(groupMemberBeans.get(j));
                        break;
                    }
                }

            }

            return members_order;

        } catch (Exception e) {
            // Database errors are rethrown rather than turned into a null result.
            throw e;
        }

    }



    /*根据群组查询群成员信息*/

    public List<GroupsInfoHasPersonBeanString.GroupMemberBean> queryMemberInfoslist(String gid,String uid){

        List<GroupsInfoHasPersonBeanString.GroupMemberBean> memberBeans = null;

        // Null is returned for empty keys, a missing group row, a group whose stored ts_id is
        // empty, or a group with no relationship rows.
        if (TextUtils.isEmpty(gid)||TextUtils.isEmpty(uid)){
            return memberBeans;
        }

        try {
            SQLiteDatabase db = null;
            db = helper.getReadableDatabase();

            Cursor cursor = db.query("mygroup",null,"ts_id  = ? and uid = ?",new String[]{gid,uid},null,null,null);

            if (cursor!=null&&cursor.getCount()>0){

                GroupListsBeanString.GroupsInfoBean groupsInfoBean = null;

                groupsInfoBean = new GroupListsBeanString().new GroupsInfoBean();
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

                // A stored group with an empty ts_id returns null before the relationship table is
                // queried.
                if (TextUtils.isEmpty(groupsInfoBean.getGid())) {
                    cursor.close();
                    return memberBeans;
                }

                // Relationships are matched by groupid alone, not by uid, and ordered by _id.
                Cursor relationCursor = db.query("grouprelationship", null, "groupid = ? ", new String[]{gid}, null, null, "_id");

                List<GroupRelationshipBean> groupRelationshipBeanList = null;

                if (relationCursor!=null&&relationCursor.getCount()>0){

                    groupRelationshipBeanList = new ArrayList<>();

                    GroupRelationshipBean groupRelationshipBean = null;

                    while (relationCursor.moveToNext()){

                        groupRelationshipBean = new GroupRelationshipBean();

                        // The net id and the user id are both filled from the same user_id column;
                        // the code below compares and collects the net id.
                        groupRelationshipBean.setNet_id(relationCursor.getString(relationCursor.getColumnIndex("user_id")));

                        groupRelationshipBean.setUserid(relationCursor.getString(relationCursor.getColumnIndex("user_id")));

                        groupRelationshipBean.setName(relationCursor.getString(relationCursor.getColumnIndex("name")));

                        groupRelationshipBeanList.add(groupRelationshipBean);


                    }

                }

                if (groupRelationshipBeanList==null||groupRelationshipBeanList.size()<=0){
                    cursor.close();
                    relationCursor.close();
                    return memberBeans;
                }


                /*返回该群组的成员ID*/

                String[] member_id = new String[groupRelationshipBeanList.size()];

                // The creator's id goes first; the array is resized below once the creator's own
                // relationship entry is removed.
                member_id[0] = groupsInfoBean.getCreator_id();

                // Removes the first relationship entry whose user is the creator, so the creator's
                // id does not appear twice.
                for (int i = 0;i<groupRelationshipBeanList.size();i++){

                    if (TextUtils.equals(member_id[0],groupRelationshipBeanList.get(i).getNet_id())){
                        groupRelationshipBeanList.remove(i);

                        break;
                    }

                }

                // Sized to the remaining entries plus the creator slot: relationships [a, c, b]
                // with creator c give [c, a, b], and relationships [a, b] with creator c also give
                // [c, a, b].
                member_id = Arrays.copyOf(member_id, groupRelationshipBeanList.size() + 1);
                for (int i= 0;i<groupRelationshipBeanList.size();i++){
                    member_id[i+1] = groupRelationshipBeanList.get(i).getNet_id();
                }


                if (member_id==null||member_id.length<=0){
                    return memberBeans;
                }

                // Placeholders are built the same way as in queryMemberInfos; the rows are not
                // reordered afterwards, so the creator-first order only sets the bind arguments.
                String selections = "id in (";

                for (int i = 0; i < member_id.length; i++) {
                    if (i == member_id.length - 1) {
                        selections = selections + "? )";
                    } else {
                        selections = selections + "?" + ",";

                    }

                }

                Cursor memberCursor = db.query("groupmember",null,selections,member_id,null,null,null);

                if (memberCursor!=null&&memberCursor.getCount()>0){

                    memberBeans = new ArrayList<>();

                    GroupsInfoHasPersonBeanString.GroupMemberBean groupsInfoHasPersonBean;

                    while (memberCursor.moveToNext()){
                        groupsInfoHasPersonBean = null;
                        groupsInfoHasPersonBean = new GroupsInfoHasPersonBeanString().new GroupMemberBean();
                        groupsInfoHasPersonBean.setId(memberCursor.getString(memberCursor.getColumnIndex("id")));
                        groupsInfoHasPersonBean.setNickname(memberCursor.getString(memberCursor.getColumnIndex("nickname")));
                        groupsInfoHasPersonBean.setMobilenum(memberCursor.getString(memberCursor.getColumnIndex("mobilenum")));
                        groupsInfoHasPersonBean.setHeadimgsrc(memberCursor.getString(memberCursor.getColumnIndex("headimgsrc")));
                        memberBeans.add(groupsInfoHasPersonBean);

                    }

                    cursor.close();
                    relationCursor.close();
                    memberCursor.close();
                    db.close();

                    return memberBeans;

                }

                // A group with relationships but no matching groupmember rows returns null.
                cursor.close();
                relationCursor.close();
                memberCursor.close();
                return null;

            }

        } catch (Exception e) {
            throw e;
        }

        // Reached only when no group row matches gid and uid.
        return memberBeans;

    }


    /*根据电话查询成员*/

    public GroupsInfoHasPersonBeanString.GroupMemberBean queryMemberOneByPhone(String phone){

        GroupsInfoHasPersonBeanString.GroupMemberBean groupMember = null;

        // An empty phone returns null without opening the database.
        if (TextUtils.isEmpty(phone))
        {
            return groupMember;
        }

        SQLiteDatabase db = null;

        db = helper.getReadableDatabase();

        // There is no try block here, so database errors reach the caller; only the first matching
        // row is returned.
        Cursor cursor = db.query("groupmember",null,"mobilenum = ? ",new String[]{phone},null,null,null);

        if (cursor!=null&&cursor.getCount()>0){
            cursor.moveToNext();

            groupMember = new GroupsInfoHasPersonBeanString().new GroupMemberBean();

            groupMember.setId(cursor.getString(cursor.getColumnIndex("id")));
            groupMember.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
            groupMember.setMobilenum(cursor.getString(cursor.getColumnIndex("mobilenum")));
            groupMember.setHeadimgsrc(cursor.getString(cursor.getColumnIndex("headimgsrc")));
        }


        cursor.close();
        db.close();

        return groupMember;



    }


    /*根据ID，查询本地数据库*/
    public GroupsInfoHasPersonBeanString.GroupMemberBean queryMemberOneByid(String id) {

        GroupsInfoHasPersonBeanString.GroupMemberBean groupMember = null;

        if (TextUtils.isEmpty(id)) {
            return groupMember;
        }

        try {
            SQLiteDatabase db = null;
            db = helper.getReadableDatabase();

            Cursor cursor = db.query("groupmember", null, "id = ? ", new String[]{id}, null, null, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();

                groupMember = new GroupsInfoHasPersonBeanString().new GroupMemberBean();

                groupMember.setId(cursor.getString(cursor.getColumnIndex("id")));
                groupMember.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                groupMember.setMobilenum(cursor.getString(cursor.getColumnIndex("mobilenum")));
                groupMember.setHeadimgsrc(cursor.getString(cursor.getColumnIndex("headimgsrc")));
            }


            cursor.close();
            db.close();

        } catch (Exception e) {
            // Any failure in the query or the column reads becomes a null result.
            groupMember = null;
        }

        return groupMember;

    }




    /*更新群成员信息*/
    public int updateGroupMember(GroupsInfoHasPersonBeanString.GroupMemberBean groupMemberBean){

        int now  = -1;

        if (groupMemberBean!=null){

            try {
                SQLiteDatabase db  = null;

                db  = helper.getWritableDatabase();

                ContentValues values = new ContentValues();

                // The id is only the match key; the three profile columns are overwritten, and a
                // null field on the bean is stored as NULL.
                values.put("nickname",groupMemberBean.getNickname());
                values.put("mobilenum",groupMemberBean.getMobilenum());
                values.put("headimgsrc",groupMemberBean.getHeadimgsrc());

                // Returns the rows changed, or -1 for a null bean or a caught exception.
                now  = db.update("groupmember",values,"id = ? ",new String[]{groupMemberBean.getId()});

                db.close();

            } catch (Exception e) {

            }
        }

        return now;

    }


    /*更新群成员信息*/
    public int updateGroupMember(Map<Integer,String> columNames,Map<Integer,String> columValues,String id){
        int now = -1;

        try {
            if (columNames != null && columNames.size() > 0 && columValues != null && columValues.size() > 0) {
                SQLiteDatabase db = null;

                db = helper.getWritableDatabase();
                ContentValues values = new ContentValues();

                // Entries are read by the integer keys 0 to size-1 of columNames, pairing
                // columNames.get(j) with columValues.get(j): names {0: "nickname", 1:
                // "headimgsrc"} with values {0: "n1", 1: "a.png"} update those two columns for the
                // given id.
                int linkCount = columNames.size();


                if (linkCount >= 1) {
                    for (int j = 0; j < linkCount; j++) {

                        values.put(columNames.get(j), columValues.get(j));

                    }

                    now = db.update("groupmember", values, "id  = ? ", new String[]{id});

                    db.close();
                }


            }
        } catch (Exception e) {
            // Exceptions are rethrown; -1 comes back only when either map is null or empty.
            throw e;
        }

        return now;
    }



}
