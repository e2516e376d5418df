/*
 * Keeps a user's friends in a local SQLite table named friend, where a row is identified by the
 * friend's id together with the owning user's user_id. Each method gets a database from the helper
 * field. Nearly every method closes it before returning. Adding a friend is an upsert: it first
 * queries for the id and user pair, then updates or inserts, and the batch add repeats that for
 * each friend. Reads map the columns id, nickname, headimgsrc, personalprofile, mobilenum,
 * begintime and remarkname onto PersonListItemBean, and updates write the same columns back.
 */
package com.cysanix.valranex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cysanix.valranex.been.personinfo.PersonListItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FriendDao {

	/**
	 * Source of every database handle used below, obtained once from TSDBOpenHelper.getInstance.
	 */
	private TSDBOpenHelper helper;


    public FriendDao(Context context) {
		helper = TSDBOpenHelper.getInstance(context);
	}

	/**
     * 添加好友
     *
     * @param friend
	 * @param myUserId
     */
	public boolean addFriend(PersonListItemBean friend,String myUserId) {
		boolean flag = false;
		String uId = friend.getId();
		SQLiteDatabase db = helper.getWritableDatabase();
		// Looks for an existing row with this friend id under this user; that pair acts as the
		// row's identity.
		Cursor cursor = db.query(
				"friend", null, "id  = ?  and  user_id = ? ", new String[] {uId ,myUserId}, null, null, null);
		// For an existing row, its other columns are overwritten through updateFriend, and the
		// result is true even if that update changed no rows.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.close();
			updateFriend(friend,myUserId);
			flag = true;
		} else {
			ContentValues values = new ContentValues();
			values.put("user_id", myUserId);
			values.put("id", friend.getId());
			values.put("nickname", friend.getNickname());
			values.put("headimgsrc", friend.getHeadimgsrc());
			values.put("personalprofile", friend.getPersonalprofile());
			values.put("mobilenum", friend.getMobilenum());
			values.put("begintime", friend.getBegintime());
			values.put("remarkname", friend.getRemarkname());
			// insert returns -1 on failure, so true here means a new row was written.
			long rowid = db.insert("friend", null, values);
			cursor.close();
			db.close();
			if (rowid != -1) {
				flag = true;
			}
		}
		return flag;
	}
	/**
	 * 批量添加好友
	 *
	 * @param myUserId 用户自己的id
	 */
	public boolean addFriend(List<PersonListItemBean> persions, String myUserId) {
	boolean flag = false;
		if (persions != null) {
			for (PersonListItemBean friend : persions) {

				// Each friend is upserted in turn and flag is overwritten every time, so the
				// result reflects only the last friend; a null or empty list returns false.
				flag = addFriend(friend,myUserId);
		}
	}
		return flag;
	}

	/**
	 * 删除好友
	 * @param uId
	 * @param myUserId
	 */
	public int deleteFriendInfo(String uId,String myUserId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Removes only the row owned by myUserId, so the same friend stays listed under other
		// users; returns the number of rows removed, 0 when none match.
		int rowNumber = db.delete(
				"friend", "id = ? and user_id = ? ", new String[] { uId,myUserId });
		db.close();
		return rowNumber;
	}

	/**
	 * 查询所有的朋友
	 *
	 * @param userId
	 */
	public ArrayList<PersonListItemBean> queryFriendAll(String userId) {
		ArrayList<PersonListItemBean> persons = null;
		// A null or empty userId skips the query and returns null, and a user with no friends also
		// gets null rather than an empty list.
		if (!TextUtils.isEmpty(userId)) {
			SQLiteDatabase db = helper.getReadableDatabase();
			Cursor cursor = db
					.query("friend",
							null,
							"user_id = ? ",
							new String[] {userId },
							null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				persons = new ArrayList<PersonListItemBean>();
				while (cursor.moveToNext()) {
					PersonListItemBean person = new PersonListItemBean();
					// Column indexes are looked up by name, so the column order of the table does
					// not matter.
					String id = cursor.getString(cursor
							.getColumnIndex("id"));
					person.setId(id);
					String nickname = cursor.getString(cursor
							.getColumnIndex("nickname"));
					person.setNickname(nickname);
					String headimgsrc = cursor.getString(cursor
							.getColumnIndex("headimgsrc"));
					person.setHeadimgsrc(headimgsrc);
					String personalprofile = cursor.getString(cursor
							.getColumnIndex("personalprofile"));
					person.setPersonalprofile(personalprofile);
					String mobilenum = cursor.getString(cursor
							.getColumnIndex("mobilenum"));
					person.setMobilenum(mobilenum);
					String begintime = cursor.getString(cursor
							.getColumnIndex("begintime"));
					person.setBegintime(begintime);
					String remarkname = cursor.getString(cursor
							.getColumnIndex("remarkname"));
					person.setRemarkname(remarkname);
					persons.add(person);
				}
			}
			cursor.close();
			db.close();
		}
		return persons;
	}



	/**
	 * 查询单个的朋友
	 *
	 * @param myId,friendId
	 */
	public PersonListItemBean queryFriendOne(String myId,String friendId) {
		PersonListItemBean persons = null;

			// A null id on either side returns null without opening the database.
			if (myId != null &&friendId != null) {
				SQLiteDatabase db = helper.getReadableDatabase();
				// Any exception in the query or the mapping is caught and ignored, and whatever
				// result had been built so far is returned, possibly null.
				try
				{
					Cursor cursor = db
							.rawQuery(
									"select * from friend where id = ? and  user_id = ? ",
									new String[] { friendId,myId });
					if (cursor != null && cursor.getCount() > 0) {
						// Only the first matching row is read.
						if (cursor.moveToNext()) {
							persons = new PersonListItemBean();
							String id = cursor.getString(cursor
									.getColumnIndex("id"));
							persons.setId(id);
							String nickname = cursor
									.getString(cursor
											.getColumnIndex("nickname"));
							persons.setNickname(nickname);
							String headimgsrc = cursor
									.getString(cursor
											.getColumnIndex("headimgsrc"));
							persons.setHeadimgsrc(headimgsrc);
							String personalprofile = cursor
									.getString(cursor
											.getColumnIndex("personalprofile"));
							persons.setPersonalprofile(personalprofile);
							String mobilenum = cursor
									.getString(cursor
											.getColumnIndex("mobilenum"));
							persons.setMobilenum(mobilenum);
							String begintime = cursor
									.getString(cursor
											.getColumnIndex("begintime"));
							persons.setBegintime(begintime);
							String remarkname = cursor
									.getString(cursor
											.getColumnIndex("remarkname"));
							persons.setRemarkname(remarkname);

						}
					}
					cursor.close();
					db.close();
				}catch(Exception e)
				{
				}
			}

		return persons;
	}
	/**
	 * Same mapping as queryFriendOne, but matched on mobilenum; the arguments go straight to the
	 * query, and exceptions are rethrown to the caller. If several rows share the number, only the
	 * first is returned.
	 */
	public PersonListItemBean queryFriendOneByPhone(String myId,String phone) {
		PersonListItemBean persons = null;
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			Cursor cursor = db
					.rawQuery(
							"select * from friend where mobilenum = ? and  user_id = ? ",
							new String[] { phone,myId });
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					persons = new PersonListItemBean();
					String id = cursor.getString(cursor
							.getColumnIndex("id"));
					persons.setId(id);
					String nickname = cursor
							.getString(cursor
									.getColumnIndex("nickname"));
					persons.setNickname(nickname);
					String headimgsrc = cursor
							.getString(cursor
									.getColumnIndex("headimgsrc"));
					persons.setHeadimgsrc(headimgsrc);
					String personalprofile = cursor
							.getString(cursor
									.getColumnIndex("personalprofile"));
					persons.setPersonalprofile(personalprofile);
					String mobilenum = cursor
							.getString(cursor
									.getColumnIndex("mobilenum"));
					persons.setMobilenum(mobilenum);
					String begintime = cursor
							.getString(cursor
									.getColumnIndex("begintime"));
					persons.setBegintime(begintime);
					String remarkname = cursor
							.getString(cursor
									.getColumnIndex("remarkname"));
					persons.setRemarkname(remarkname);
				}
			}
			cursor.close();
			db.close();
		}catch(Exception e)
		{
		 throw e;
		}
		return persons;
	}
	/**
	 * 查询单个的朋友
	 *
	 * @param userId
	 */
	public Cursor queryFriends(String userId) {
		// The cursor is returned open and the database is not closed here, so the caller must
		// close the cursor; rows are matched on the friend id column for all users.
		SQLiteDatabase db = helper.getReadableDatabase();
		return db.rawQuery("select * from friend where id=?", new String[] { userId });
	}



	/*
	查询好友中最近的开始时间
	 */
	public  String  queryStringrecentlyTime(String islogin){
		SQLiteDatabase db = helper.getReadableDatabase();
		// Sorting ascending on begintime and moving to the last row yields the greatest begintime
		// for this user, and null when the user has no rows; for text values SQLite compares them
		// lexically.
		Cursor cursor = db.query("friend",
				new String[]{"begintime"}, "user_id = ?",
				new String[]{islogin}, null,null, "begintime");
		String time=null;
		if(cursor!=null&&cursor.getCount()>0)
		{
			 if (cursor.moveToLast())
				{
				 time = cursor.getString(cursor.getColumnIndex("begintime"));
				}
		}
		cursor.close();
		db.close();
		return time;
	}

	/**
	 * 修改朋友的信息
	 * @param nameString
	 * @param valueString
	 * @param friendId
	 */
	public int updataFriend(Map<Integer, String> nameString,Map<Integer,String> valueString,String friendId,String myUserId){

		try
		{
			int rowNumber = -1;
			// Returns -1 without touching the database when either map is null or empty.
			if (nameString != null&&nameString.size()>0
					&& valueString != null&&valueString.size()>0) {
				SQLiteDatabase db = helper.getWritableDatabase();
				ContentValues values = new ContentValues();
				int size = nameString.size();
				if (size >= 1) {
					// The two maps are paired by key: nameString supplies the column name and
					// valueString the value under the same key, and a key missing from valueString
					// writes null. For example, {1:"nickname"} with {1:"new name"} sets nickname
					// for that friend.
					for (Integer i : nameString.keySet()) {
						values.put(nameString.get(i), valueString.get(i));
					}
					// Returns the number of rows changed, 0 when no row matches friendId under
					// myUserId.
					rowNumber = db.update("friend", values,
							"id  = ? and user_id = ?",
							new String[] { friendId,myUserId });
					db.close();
				}
			}
			return rowNumber;
		}catch(Exception e)
		{
			throw e;
		}

	}



	/**
	 * 修改朋友
	 * @param friend
	 */
	public int updateFriend(PersonListItemBean friend,String myUserId){
		int rowNumber = 0;
		SQLiteDatabase db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("nickname", friend.getNickname());
			values.put("headimgsrc", friend.getHeadimgsrc());
		    // A null profile is stored as an empty string; the other columns take the bean's
		    // values as they are, including nulls.
		    String  personalPro = friend.getPersonalprofile()!=null?friend.getPersonalprofile():"";
		    values.put("personalprofile", personalPro);
		    values.put("mobilenum", friend.getMobilenum());
		    values.put("begintime", friend.getBegintime());
		    values.put("remarkname", friend.getRemarkname());
		    // id and user_id are only used to find the row and are never rewritten; returns the
		    // number of rows changed.
		    rowNumber = db.update("friend", values,
     		"id  = ?  and  user_id = ? ",
		    new String[] { friend.getId() ,myUserId});
		    db.close();
		return rowNumber;
	}




}
