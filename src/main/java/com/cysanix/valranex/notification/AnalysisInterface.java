/*
 * Routes one raw push payload to a handler according to its s_type code. Codes 1001–1004 pass the
 * nested s_message string to the friend callbacks, 1010–1012 pass the whole payload to the
 * comment, reply and like callbacks, and 2001 passes s_news to MainFragmentOne's campus hotspot
 * handler. An empty payload or an unknown code does nothing. Only JSONException is caught here, so
 * other exceptions from a handler lookup propagate to the caller.
 */
package com.cysanix.valranex.notification;

import android.content.Context;
import android.text.TextUtils;

import com.cysanix.valranex.fragment.mainactivity.MainFragmentOne;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisInterface {

	private static AnalysisInterface analysisInterface;
	
	/**
	 * Lazy shared instance, using the same double-checked creation as
	 * AddFriendNotificaTionManager.
	 */
	public static AnalysisInterface getInstance(){
		if (analysisInterface==null) {
			synchronized (AnalysisInterface.class) {
				if (analysisInterface==null) {
					analysisInterface=new AnalysisInterface();
				}
			}
		}
		return analysisInterface;
	}
	
	public interface IpaseJson{
		void onReciveMessage(Context context, String payload);
	}
	public IpaseJson imIpaseJson=new IpaseJson() {
		
		@Override
		public void onReciveMessage(Context context, String payload) {
			if (!TextUtils.isEmpty(payload)) {
				try {
					JSONObject json=new JSONObject(payload);
					// A payload without s_type throws JSONException, which is caught and printed
					// below.
					String  type=json.getString("s_type");
					String  s_msg="";
					if (type.equals("1001")) {
						// s_message holds a JSON string that the callback parses a second time.
						s_msg=json.getString("s_message");
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.addFriend(context, s_msg);
					}else if (type.equals("1002")) {
						s_msg=json.getString("s_message");
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.agreeFriend(context, s_msg);
					}else if (type.equals("1003")) {
						s_msg=json.getString("s_message");
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.disAgreeFriend(context, s_msg);
					}else if (type.equals("1004")) {
						s_msg=json.getString("s_message");
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.deletFriend(context, s_msg);
					}else if (type.equals("1010")) {//评论 推送
						// Comment-type codes pass the full payload, because their fields sit at
						// the top level.
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.commentMessage(context, payload);
					}else if (type.equals("1011")) {//回复 推送
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.replyCommentMessage(context, payload);
					}else if (type.equals("1012")) {//点赞 推送
						AddFriendNotificaTionManager.getInstanceNotification().iCallback.likeMessage(context, payload);
					}else if (type.equals("2001")) {
						//校园热讯
						s_msg=json.getString("s_news");
						MainFragmentOne.getInstatnce().campusHotspotMethod.CampusHotspot(context, s_msg);
					}
				} catch (JSONException e) {
					// A parse failure is printed and the push is otherwise ignored.
					e.printStackTrace();
				}
		}
		}
	};
}
