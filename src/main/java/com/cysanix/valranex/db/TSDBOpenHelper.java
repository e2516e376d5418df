/*
 * Creates and hands out one shared SQLite helper for the tsuser.db file at schema version 1.
 * getInstance builds it lazily, and onCreate makes all six tables the first time the file is
 * created; GroupRelationShipDao and HotSpotDao get their databases through it.
 */
package com.cysanix.valranex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TSDBOpenHelper extends SQLiteOpenHelper {

	private TSDBOpenHelper(Context context) {
		super(context, "tsuser.db", null, 1);
	}

	/**
	 * volatile makes the fully built helper visible to threads that read a non-null reference in
	 * the unlocked check.
	 */
	private static volatile TSDBOpenHelper instance;

	/**
	 * Double-checked locking: the outer check skips the lock once the helper exists, the inner one
	 * stops two threads that both saw null from each creating one. Only the Context of the first
	 * call is used; later ones are ignored.
	 */
	public static TSDBOpenHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (TSDBOpenHelper.class) {
				if (instance == null) {
					instance = new TSDBOpenHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Runs when tsuser.db is first created; IF NOT EXISTS keeps each statement harmless if a table
	 * is already there. hotspotstatus has no primary key, and neither grouprelationship nor
	 * hotspotstatus has a uniqueness constraint on its id pair, so duplicates are avoided only by
	 * the DAOs' check-then-insert.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//好友创建表单
		db.execSQL("CREATE TABLE IF NOT EXISTS friend(_id integer primary key autoincrement, id text,user_id  text,nickname text,headimgsrc text,personalprofile text,mobilenum text,begintime  text,remarkname  text)");

		//个人信息创建表单
		db.execSQL("CREATE TABLE IF NOT EXISTS personinfo(_id integer primary key autoincrement, longinname  text,nickname  text,id  text,sex  text,realname   text,birthday   text,email   text,countryinfoid  text,pca_provinceid  text,pca_cityid  text,pca_areaid  text,detailaddress  text,qqopenid  text,sina_id  text,studentno  text,studentidcardimgscr  text,isapprovedstudentidcard  text,approvedstudentidcarddatetime  text,approvedstudentidcardaccountid  text,stu_reason  text,identitycardno text,identitycardimgscr1  text,identitycardimgscr2  text,isapprovedidentitycard   text,approvedidentitycarddatetime  text,approvedidentitycardaccountid  text,id_reason    text,mobilenum  text,isapprovedmobilenum   text,approvedmobilenumdatetime   text,approvedmobilenumaccountid   text,universityinfoid   text,campusinfoid   text,twolevelsinfoid   text,facultyinfoid   text,majorinfoid   text,classinfoid  text,degreeid   text, politicalstatusid  text,personalprofile  text,inschooldatetime  text,leavedatetime  text,status  text,createdatetime   text,lastlogindatetime   text,dormitoryinfoid  text,iscommon  text,token_expire_time  text,headimgsrc  text,love_state  text,percentage  text,country  text,province text,city  text,area  text,university  text,campus  text,twolevelsinfo  text,faculty  text,majorinfo  text,constellation  text,phone_type  text,bd_token  text,facultyinfo  text,cls  text,headimgsrchd  text,backgroundsrchd text,backgroundsrc  text)");

		//群组创建表单
		db.execSQL("CREATE TABLE IF NOT EXISTS mygroup ( _id integer primary key autoincrement, id text,uid  text,ts_id text,is_creator text,issave text,gname text,group_name  text,createtime  text,updatetime text,announcement text,headimg text,creator_id text )");

		//群组成员创建
		db.execSQL("CREATE TABLE IF NOT EXISTS groupmember(_id integer primary key autoincrement, id text,headimgsrc text,mobilenum text,nickname text)");

		 //群组关系创建
		db.execSQL("CREATE TABLE IF NOT EXISTS grouprelationship(_id integer primary key autoincrement, groupid text,user_id text,name text)");


		//创建热点状态
		db.execSQL("CREATE TABLE IF NOT EXISTS hotspotstatus ( _id text,hot_id text,user_id text )");

	}

	/**
	 * Empty, so opening a file created at a lower version would run this and leave its tables as
	 * they were.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
