/*
 * Builds and posts Android status-bar notifications for friend requests, friend replies,
 * one-to-one chat and group chat, and handles the friend, comment, reply and like push payloads
 * passed in by AnalysisInterface. One lazily created instance holds iCallback, whose methods parse
 * the payload JSON and then either post a notification through the builder methods below, delete a
 * friend from the local store, or append a comment record to a per-user cache file and ask
 * whichever screens are open to refresh. Each kind of notification uses a fixed notify id (1
 * request, 2 agree reply, 3 disagree reply, 4 chat, 5 group), so a newer one of the same kind
 * replaces the one already shown. The agree-reply, chat and group builders also set
 * MainFragmentFour.mRefreshlistflag after posting.
 */
package com.cysanix.valranex.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.valranex.imtengxunyun.activity.ChatNewActivity;
import com.cysanix.valranex.AddNewFriendActivity;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.NotificationToDealContenActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.CommentMessageActivity;
import com.cysanix.valranex.activity.FriendsStatementActivity;
import com.cysanix.valranex.activity.GroupListViewActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.CacheFile;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.MD5Tool;
import com.cysanix.valranex.db.FriendDao;
import com.cysanix.valranex.fragment.mainactivity.MainFragmentFour;

import org.json.JSONObject;

/**
 * Description: 好友申请 推送 通知
 */
public class AddFriendNotificaTionManager {

	/**
	 * Shared instance, created on the first call to getInstanceNotification and reused afterwards.
	 */
	private static AddFriendNotificaTionManager mNotificaTionManager;
	
	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static  AddFriendNotificaTionManager getInstanceNotification(){
		if (mNotificaTionManager==null) {
			synchronized (AddFriendNotificaTionManager.class) {
				if (mNotificaTionManager==null) {
					mNotificaTionManager=new AddFriendNotificaTionManager();
				}
			}
		}
		return mNotificaTionManager;
	}
	/**
	 * Content text is nickname + ":" + message, so "Ann" and "no thanks" give "Ann:no thanks";
	 * String.concat throws NullPointerException if either is null. No content intent is set, so
	 * tapping only dismisses the notification.
	 */
	public void DisAgreeFriendNotification(Context context, String applyid, String themestring,
										 String nickname, String message) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(themestring);

		// The timestamp is set to 0 ms rather than the current time.
		builder.setWhen(0);
		builder.setContentText(nickname.concat(":").concat(message));
		builder.setSmallIcon(R.drawable.icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setAutoCancel(true);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 3 is shared with DisAgreeFriendNotificationFromdb, so a new refusal replaces any
		// earlier one still shown.
		manager.notify(3, notification);
	}
	/**
	 * Posts the same notification as DisAgreeFriendNotification; this is the variant that
	 * iCallback.disAgreeFriend calls.
	 */
	public void DisAgreeFriendNotificationFromdb(Context context, String applyid,
			String themestring, String nickname, String message) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(themestring);
		builder.setWhen(0);
		builder.setContentText(nickname.concat(":").concat(message));
		builder.setSmallIcon(R.drawable.icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setAutoCancel(true);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(3, notification);
	}
	
	
	/**
	 * 推送消息的处理回调
	 */
	public interface INotificationMethod{
		//通知 --添加好友
		void addFriend(Context context, String payload);
		//通知 --同意好友
		void agreeFriend(Context context, String payload);
		//通知 -- 拒绝好友
		void disAgreeFriend(Context context, String payload);
		//通知 -- 删除好友
		void deletFriend(Context context, String payload);
		
		//通知 --评论消息
		void commentMessage(Context context, String payload);
		//通知 --回复评论
		void replyCommentMessage(Context context, String payload);
		
		//通知 --点赞消息
		void likeMessage(Context context, String payload);
	}
	
	/**
	 * Handlers that AnalysisInterface calls once it has read s_type. Each one catches every
	 * Exception and only logs it, so a malformed payload, a missing key or a null screen instance
	 * ends the handler quietly.
	 */
	public INotificationMethod iCallback=new INotificationMethod() {
		
		@Override
        public void deletFriend(Context context, String payload) {
		    try {
	            // getString throws JSONException when "userid" is absent, and the catch below
	            // absorbs it.
	            String phoneString=new  JSONObject(payload).getString("userid");
	            if (!TextUtils.isEmpty(phoneString)) {
	                FriendDao  friendDao=new FriendDao(BaseApplication.getInstance());
		            // Deletes the row for this friend under the logged-in user's id, so
		            // baseInfoOfUserBean must be set before this push arrives.
		            friendDao.deleteFriendInfo(phoneString, BaseApplication.baseInfoOfUserBean.getId());
		            // After the local delete, the friend list is fetched again from the network.
		            MainFragmentFour.getInstFriendsGroup().getFriendDataByNet();
                }
            } catch (Exception e) {
            	// Logs a fixed text on any failure and drops the exception details.
            	Log.i("hehe", "收到删除好友" );
            }
            
		}
		
		@Override
		public void disAgreeFriend(Context context, String payload) {
			try {
				JSONObject json = new JSONObject(payload);
				// Results are discarded, but each call still requires its key, so a payload
				// without "type", "userphone" or "applyid" is dropped before any notification is
				// shown.
				json.getString("type");
				json.getString("userphone");
				final String userId = json.getString("userid");
				final String nickname = json.getString("nickname");
				json.getString("applyid");
				final String message = json.getString("message");
				final String theme = "申请回复";
				// The title is the fixed "申请回复" (application reply), and userid is passed into the
				// applyid parameter.
				DisAgreeFriendNotificationFromdb(context, userId, theme, nickname, message);
			} catch (Exception e) {
				Log.i("hehe","处理透传消息--出现异常——disAgreeFriend————>"+e.toString());
			}
			
		}

		@Override
		public void agreeFriend(Context context, String payload) {
			try {
				JSONObject json = new JSONObject(payload);
				json.getString("type");
				json.getString("userphone");
				final String userId = json.getString("userid");
				String nickname = json.getString("nickname");
				json.getString("applyid");
				final String message = json.getString("message");
				String theme = "申请回复";
				// Uses the tappable variant, so a tap opens a one-to-one chat with userid.
				AgreeFriendNotificationFrombd(context, userId, theme, nickname, message);
			} catch (Exception e) {
				Log.i("hehe","处理透传消息--出现异常——agreeFriend————>"+e.toString());
			}
		}

		@Override
		public void addFriend(Context context, String payload) {
			try {
				JSONObject json = new JSONObject(payload);
				String type =json.getString("type");
				String userPhone = json.getString("userphone");
				String userId = json.getString("userid");
				String nickname = json.getString("nickname");
				// All seven keys must be present. The payload's "type" value is passed next as
				// themestring, which addFriendNotificationFrombd uses as an extra name and value,
				// while the title there is fixed.
				String theme = json.getString("theme");
				String applyid = json.getString("applyid");
				String message = json.getString("message");
				/*推送消息提示通知*/
				addFriendNotificationFrombd(context, type, nickname, message, userId, userPhone, applyid, theme);
				// Sends what=1 to MainFragmentFour's handler after the notification has been
				// posted. If that fragment instance is null, the notification has already been
				// shown when the exception is caught.
				Message msg=Message.obtain();
				msg.what=1;
				MainFragmentFour.getInstFriendsGroup().handler.sendMessage(msg);
			} catch (Exception e) {
				Log.i("hehe","处理透传消息--出现异常——addFriend————>"+e.toString());
			}
		}
		
        @Override
        public void commentMessage(Context context, String payload) {//评论推送
           Log.e("hehe", "收到推送消息");
           try {
            // Receives the whole push JSON, not a nested s_message, so s_headimg, s_msgid and
            // s_message_id are read from the top level.
            JSONObject jsonOject = new JSONObject(payload);
            String s_headimg=jsonOject.getString("s_headimg");
            String s_msgid=jsonOject.getString("s_msgid");
            String s_message_id=jsonOject.getString("s_message_id");
            Log.e("hehe", "收到推送消息-----"+s_headimg+"--内容id---"+s_msgid);
            //判断数据是否为空。
            if (!TextUtils.isEmpty(s_headimg)&&!TextUtils.isEmpty(s_msgid)) {
            	 JSONObject jsonCache=new JSONObject();
            	 jsonCache.put("s_headimg", s_headimg);
            	 jsonCache.put("s_msgid", s_msgid);
            	 jsonCache.put("s_message_id",s_message_id);
            	 //存储到本地并判存
            	 String result=jsonCache.toString();
            	 // With no logged-in user, the record is neither saved nor shown, and the push is
            	 // effectively dropped.
            	 if (BaseApplication.baseInfoOfUserBean!=null) {
            		 // The cache file is named MD5(user id) + ".log" inside the comments-push
            		 // directory, so each account keeps its own record file.
            		 String userId=MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getId());
            		 boolean isSuccess=CacheFile.saveLocal(result, FileUtilsJson.getChacheCommentsPush(), userId+".log");
            		 // Screens are refreshed only when saveLocal reports success, so a failed
            		 // write leaves every UI unchanged.
            		 if (isSuccess) {
            			 // Only a live statement screen reloads; each screen below is updated
            			 // independently of whether the others exist.
            			 if (FriendsStatementActivity.getInstance()!=null&&FriendsStatementActivity.getInstance().getIsLive()) {
            				 FriendsStatementActivity.getInstance().getNewFriendMessages(1);//消息页运行 则更新数据
						}
            			 //更新动态UI界面
            			 if (MainActivity.getInstanceActivity()!=null) {
							// Shows the new-comment indicator on the main screen.
							MainActivity.getInstanceActivity().showNewcommentPush();
            			 }
            			 // An open comment list reloads its messages.
            			 if (CommentMessageActivity.getInstance()!=null) {
							CommentMessageActivity.getInstance().getNewMessage();
            			 }
            		 }
            	 }
            }
           }catch (Exception e) {Log.i("hehe","处理透传消息--出现异常——commentMessage————>"+e.toString());}
           
        }
        
        @Override
        public void replyCommentMessage(Context context, String s_msg) {//回复推送
        	 Log.e("hehe", "收到回复推送消息");
        	 try {
         	    JSONObject jsonobject = new JSONObject(s_msg);
         	    String s_headimg=jsonobject.getString("s_headimg");
         	    String s_msgid=jsonobject.getString("s_msgid");
         	    String s_message_id=jsonobject.getString("s_message_id");
         	   Log.e("hehe", "收到回复推送消息-----"+s_headimg+"--内容id---"+s_msgid);
			   if (!TextUtils.isEmpty(s_headimg)&&!TextUtils.isEmpty(s_msgid)) {
					 JSONObject jsonCache=new JSONObject();
	            	 jsonCache.put("s_headimg", s_headimg);
	            	 jsonCache.put("s_msgid", s_msgid);
	            	 jsonCache.put("s_message_id",s_message_id);
	            	 //存储到本地并判存
	            	 String result=jsonCache.toString();
	            	 if (BaseApplication.baseInfoOfUserBean!=null) {
	            		 String userId=MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getId());
	            		 boolean isSuccess=CacheFile.saveLocal(result, FileUtilsJson.getChacheCommentsPush(), userId+".log");
	            		 if (isSuccess) {
	            			 if (FriendsStatementActivity.getInstance()!=null&&FriendsStatementActivity.getInstance().getIsLive()) {
		        				 FriendsStatementActivity.getInstance().getNewFriendMessages(1);//消息页运行 则更新数据
							}
	            			 //更新动态UI界面
	            			 if (MainActivity.getInstanceActivity()!=null) {
							     MainActivity.getInstanceActivity().showNewcommentPush();
	            			 }
	            			 if (CommentMessageActivity.getInstance()!=null) {
								 CommentMessageActivity.getInstance().getNewMessage();
			            	  }
	            		 }
	            	 }
			   }
         	   }catch (Exception e) {
         		   Log.i("hehe","处理透传消息--出现异常——replyCommentMessage————>"+e.toString());
         	   }
        	
        }
        
        @Override
        public void likeMessage(Context context, String s_msg) {//点赞推送
        	try {
             	    JSONObject jsonobject = new JSONObject(s_msg);
             	    String s_headimg=jsonobject.getString("s_headimg");
             	    String s_msgid=jsonobject.getString("s_msgid");
             	    String s_message_id=jsonobject.getString("s_message_id");
             	   Log.e("hehe", "收到点赞的推送消息-----"+s_headimg+"--内容id---"+s_msgid);
			   if (!TextUtils.isEmpty(s_headimg)&&!TextUtils.isEmpty(s_msgid)) {
					 JSONObject jsonCache=new JSONObject();
	            	 jsonCache.put("s_headimg", s_headimg);
	            	 jsonCache.put("s_msgid", s_msgid);
	            	 jsonCache.put("s_message_id",s_message_id);
	            	 //存储到本地并判存
	            	 String result=jsonCache.toString();
	            	 if (BaseApplication.baseInfoOfUserBean!=null) {
	            		 String userId=MD5Tool.md5(BaseApplication.baseInfoOfUserBean.getId());
	            		 //可能解析存值不同 故进行数据对比。 如果数据一样 则不保存 优化UI
	            		 if (!CacheFile.judgeIshasThisJson(result, FileUtilsJson.getChacheCommentsPush(), userId+".log")) {
	            			 boolean isSuccess=CacheFile.saveLocal(result, FileUtilsJson.getChacheCommentsPush(), userId+".log");
		            		 if (isSuccess) {
		            			 if (FriendsStatementActivity.getInstance()!=null&&FriendsStatementActivity.getInstance().getIsLive()) {
			        				 FriendsStatementActivity.getInstance().getNewFriendMessages(1);//消息页运行 则更新数据
								}
		            			 //更新动态UI界面
		            			 if (MainActivity.getInstanceActivity()!=null) {
								     MainActivity.getInstanceActivity().showNewcommentPush();
		            			 }
		            			 if (CommentMessageActivity.getInstance()!=null) {
									 CommentMessageActivity.getInstance().getNewMessage();
				            	  }
		            		 }
						}
	            	 }
			   }
         	   }catch (Exception e) {Log.i("hehe","处理透传消息--出现异常——likeMessage————>"+e.toString());}
        }
	};
	
	/**
	 * 同意好友申请的消息--回执
	 */
	public void AgreeFriendNotification(Context context, String userid,
			String theme, String nickname, String message) {
		// Builds the tappable agree-reply notification; a tap opens a one-to-one chat with userid,
		// using nickname as the display name.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(theme);

		builder.setWhen(0);
		builder.setContentText(nickname.concat(":").concat(message));
		builder.setSmallIcon(R.drawable.icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setAutoCancel(true);
		Intent intent = new Intent(context, ChatNewActivity.class);
		intent.putExtra("userName", userid); // 参数1
		intent.putExtra("chatType",
				ChatNewActivity.CHATTYPE_C2C); // 参数2
		intent.putExtra("nickName", nickname);// 参数3
		intent.putExtra("userId", userid); // 参数4
		// With request code 2 and FLAG_UPDATE_CURRENT, a later agree reply overwrites this pending
		// intent's extras. FLAG_ONE_SHOT lets it fire only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 2,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 2 is shared with AgreeFriendNotificationFrombd, so only the latest agree reply stays
		// visible.
		manager.notify(2, notification);
		// Sets MainFragmentFour's static refresh flag; nothing in this class clears it.
		MainFragmentFour.mRefreshlistflag = true;
	}
	/**
	 * 同意好友申请的消息--回执
	 */
	public void AgreeFriendNotificationFrombd(Context context, String userid,
			String theme, String nickname, String message) {
		// Same body as AgreeFriendNotification; this is the variant that iCallback.agreeFriend
		// calls.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(theme);
		builder.setWhen(0);
		builder.setContentText(nickname.concat(":").concat(message));
		builder.setSmallIcon(R.drawable.icon);
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setAutoCancel(true);
		Intent intent = new Intent(context, ChatNewActivity.class);
		intent.putExtra("userName", userid); // 参数1
		intent.putExtra("chatType",
				ChatNewActivity.CHATTYPE_C2C); // 参数2
		intent.putExtra("nickName", nickname);// 参数3
		intent.putExtra("userId", userid); // 参数4
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 2,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(2, notification);
		MainFragmentFour.mRefreshlistflag = true;
	}
	/**
	 * 聊天的消息--提示
	 * 
	 * @param context
	 * @param userid
	 * @param fromUserName
	 * @param userType
	 * @param userName
	 * @param userNewMessage
	 * @param contentInfo
	 */

	public void newMessageNotifycation(Context context, String userid,
			String fromUserName, String userType, String userName,
			String userNewMessage, String contentInfo) {
		// Chat notifications use DEFAULT_ALL (sound, vibration, lights) and show contentInfo as
		// the extra text beside the message.
		Log.i("hehe","收到消息-------newMessageNotifycation->>>>>>>"+userid);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(userName);
		builder.setContentText(userNewMessage);
		builder.setContentInfo(contentInfo);
		// The second argument selects level 4 of the icon drawable, which matters only if that
		// drawable is a level-list.
		builder.setSmallIcon(R.drawable.icon, 4);
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		Intent intent = new Intent(context, ChatNewActivity.class);
		intent.putExtra("userName", userid); // 参数1
		intent.putExtra("chatType",
				ChatNewActivity.CHATTYPE_C2C); // 参数2
		intent.putExtra("nickName", userName);// 参数3
		intent.putExtra("userId", userid); // 参数4
		// Request code 9 and id 4 are shared by every one-to-one chat, so a message from a new
		// sender replaces the shown notification and redirects its tap to that sender.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 9,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(4, notification);
		MainFragmentFour.mRefreshlistflag = true;
	}

	/**
	 * qun 聊天 消息 -- 提示
	 * 
	 * @param context
	 * @param groupId
	 * @param groupName
	 * @param groupTyep
	 * @param groupNewMessage
	 */
	public void newGroupMessageNotifycation(Context context, String groupId,
			String groupName, String groupTyep, String groupNewMessage) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		// An empty group name falls back to "群聊" (group chat) as the title.
		if (TextUtils.isEmpty(groupName)) {
			builder.setContentTitle("群聊");
		} else {
			builder.setContentTitle(groupName);
		}

		// An empty message body falls back to "有新消息" (new message).
		if (TextUtils.isEmpty(groupNewMessage)) {
			builder.setContentText("有新消息");
		} else {
			builder.setContentText(groupNewMessage);
		}

		builder.setSmallIcon(R.drawable.icon, 4);
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setAutoCancel(true);
		builder.setDefaults(Notification.DEFAULT_ALL);
		Intent intent = new Intent(context, ChatNewActivity.class);
		intent.putExtra(GroupListViewActivity.GROUP_TS_ID, groupId); // 参数1
		intent.putExtra("chatType",
				ChatNewActivity.CHATTYPE_GROUP); // 参数2
		intent.putExtra("groupName", groupName); // 参数3
		// The group type extra is always the literal "Private".
		intent.putExtra("groupType", "Private");// 参数4

		// Request code 10 and id 5 are shared by every group, so only the latest group's
		// notification and tap target remain.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 10,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(5, notification);
		MainFragmentFour.mRefreshlistflag = true;
	}
	/**
	 * friend 好友 申请 -- 提示
	 * 
	 * @param context
	 * @param themestring
	 * @param nickname
	 * @param message
	 * @param userid
	 * @param applyid
	 * @param theme
	 */
	public void addFriendNotification(Context context, String themestring,
			String nickname, String message, String userid, String applyid,
			String theme) {
		// Text is nickname directly followed by message with no separator, so "Ann" and " wants to
		// add you" give "Ann wants to add you".
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setContentTitle(themestring);
		builder.setContentText(nickname.concat(message));
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setSmallIcon(R.drawable.icon);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		Intent intent = new Intent(context, NotificationToDealContenActivity.class);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_USERID, userid);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_NICKNAME, nickname);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_MESSAGE, message);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_APPLEYID, applyid);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_THEME, theme);
		// Request code 1 and id 1 are also used by addFriendNotificationFrombd, so the two request
		// notifications replace each other.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, notification);
	}
	/**
	 * friend 好友 申请 -- 提示
	 * 
	 * @param context
	 * @param themestring
	 * @param nickname
	 * @param message
	 * @param userid
	 * @param userPhone
	 * @param applyid
	 * @param theme
	 */
	public void addFriendNotificationFrombd(Context context, String themestring,
			String nickname, String message, String userid, String userPhone,String applyid,
			String theme) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		// The title is fixed as "好友申请" (friend request), and the themestring argument is not
		// shown.
		builder.setContentTitle("好友申请");
		builder.setContentText(nickname.concat(message));
		builder.setLargeIcon(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.icon));
		builder.setSmallIcon(R.drawable.icon);
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		Intent intent = new Intent(context, NotificationToDealContenActivity.class);
		// themestring is used as both the extra's name and its value; from iCallback.addFriend
		// this is the payload's "type".
		intent.putExtra(themestring, themestring);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_USERID, userid);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_USERPHONE, userPhone);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_NICKNAME, nickname);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_MESSAGE, message);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_APPLEYID, applyid);
		intent.putExtra(AddNewFriendActivity.ADDFRIEND_THEME, theme);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pendingIntent);
		Notification notification = builder.build();
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1, notification);
	}
}
