/*
 * Sends the app's user actions to the server and reacts to each JSON reply: avatar upload, room
 * announcement change, comment, like, unlike, reply, album deletion, password reset and the reset
 * code request. Each method except the avatar upload builds a form map, posts it with
 * VolleyHttpRequest.requestPost to CampusConfig.URL_USER plus an action name, and parses the reply
 * in an anonymous VolleyListenerInterface. Most of them send the logged-in phone and cached token
 * from BaseApplication. Most replies are read by first checking "user_status" for "1", then an
 * action-specific status key. Results reach the caller through toasts, callback interfaces,
 * finished activities or a newly started one, and the only instance state is the BitmapUtils field
 * set by the avatar upload.
 */
package com.cysanix.valranex.help.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.PhotoAlbumActivity;
import com.cysanix.valranex.activity.ResettingPasswordInputCodeActivity;
import com.cysanix.valranex.aczallgetinfobynet.DianZanCallback;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.db.PersonInfoDao;
import com.cysanix.valranex.net.ResponseListener;
import com.cysanix.valranex.net.UploadApi;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.photo.util.PublicWay;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于网络请求的集合
 */
public class ConnectNetworkUtils {
	/**
	 * The single instance is created eagerly when the class loads, and getInstance returns this
	 * same object on every call.
	 */
	private static final ConnectNetworkUtils like_comment = new ConnectNetworkUtils();
	/**
	 * Being private, the constructor leaves getInstance as the only way to obtain an instance.
	 */
	private ConnectNetworkUtils() {
	}

	public static ConnectNetworkUtils getInstance() {
		return like_comment;
	}

	/**
	 * 上传头像
	 */
	public void uploadHeadImage(final Context context,final ImageView backImage, String urlpath) {
		// The file at urlpath is uploaded by UploadApi with "head" as the second argument; context
		// and backImage are captured so the reply can show toasts and redraw the avatar.
		UploadApi.uploadImg(urlpath, "head", context,
				new ResponseListener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("hehe",response.toString());
						try {
							// Parsing starts at the first "{" so any text before the JSON object
							// is dropped; for example "ok{"file_status":1}" becomes
							// "{"file_status":1}". With no "{", indexOf returns -1 and substring
							// throws, which the generic catch swallows.
							String result=response.substring(response.indexOf("{"));
							Log.i("hehe",result.toString());
							JSONObject jsonObject = new JSONObject(result);
							// getInt throws JSONException when "file_status" is missing, landing
							// in the first catch; any value other than 1 does nothing.
							if (jsonObject.getInt("file_status") == 1) {
								Toast.makeText(context, "上传头像成功", Toast.LENGTH_SHORT).show();
								// getString throws instead of returning null for a missing key, so
								// a reply without "url" ends in the JSONException catch.
								if(jsonObject.getString("url")!=null){
									// The cached head_image.jpg in the image cache directory is
									// removed before the new URL is stored.
									File file=new File(FileUtilsJson.getCacheImagDir(), "head_image.jpg");
									if(file.exists()){
										file.delete();
									}
									// The returned URL goes into the in-memory user bean and then
									// into the local database row for the same user id, keeping
									// both in step.
									BaseApplication.baseInfoOfUserBean.setHeadimgsrc(jsonObject.getString("url"));
									PersonInfoDao dao=new PersonInfoDao(context);
									dao.updatePersonInfo(BaseApplication.baseInfoOfUserBean.getId(), "headimgsrc", jsonObject.getString("url"));
									// A new BitmapUtils is built on each successful upload and
									// kept in the shared field; the default head portrait shows
									// while loading and on failure, and the full address is
									// URL_SEARCH_IMAGE followed by the stored path.
									bitmap_utils = new BitmapUtils(context);
									bitmap_utils.configDefaultLoadingImage(R.drawable.bg_default_head_portrait);
									bitmap_utils.configDefaultLoadFailedImage(R.drawable.bg_default_head_portrait);
									bitmap_utils.display(backImage, CampusConfig.URL_SEARCH_IMAGE+BaseApplication.baseInfoOfUserBean.getHeadimgsrc());
								}
							}
						} catch (JSONException e) {
							Log.i("big", e.toString());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Upload failures give no toast and no log.
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
	}
	/**
	 * 修改聊天室公告
	 */
	public interface IChangeAnnouncement{
		/**
		 * Called once when both user_status and set_res are "1".
		 */
		public void onChangeSuccess();
		public void onChangeError();
	}
	/**
	 * Posts a new announcement for room rid as the logged-in user. A user_status other than "1",
	 * or a set_res of "2" or "3", a missing key (caught as JSONException) or a network failure
	 * calls onChangeError. Any other set_res value calls neither callback.
	 */
	public void ChangeRoomAnnouncement(final Context context,String rid,String content,final IChangeAnnouncement groupAnnouncement ) {
		// The token key here is BaseApplication.VOLLY_TOKEN, while the other methods in this class
		// hard-code "token".
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(context));
		params.put(BaseApplication.VOLLY_TOKEN, BaseApplication.getCacheToken(context));
		params.put("rid", rid);
		params.put("content", content);
		// The third argument is the request tag, here the same as the action name.
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "setRoomAnnouncement", "setRoomAnnouncement",
				params, new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
					@Override
					public void onSuccess(String response) {
						try {
							JSONObject jsonobj = new JSONObject(response);
							if (jsonobj.getString("user_status").equals("1")) {
								if (jsonobj.getString("set_res").equals("1")) {
									groupAnnouncement.onChangeSuccess();
								} else if (jsonobj.getString("set_res").equals("2")) {
									groupAnnouncement.onChangeError();
								} else if (jsonobj.getString("set_res").equals("3")) {
									groupAnnouncement.onChangeError();
								}
							}else{
								groupAnnouncement.onChangeError();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							groupAnnouncement.onChangeError();
						}
					}
					@Override
					public void onError(VolleyError error) {
						groupAnnouncement.onChangeError();
					}
				});

	}
	/**
	 * Holds the BitmapUtils last created in uploadHeadImage; it is null until the first successful
	 * avatar upload and is shared by all callers because there is one instance.
	 */
	BitmapUtils bitmap_utils;
	/**
	 * 评论
	 */
	public void submit_comment(final Context context, String comment_content,
			String msg_id,final ICommentAndreplay callback) {
		// The same name and token pair as the other logged-in requests, plus the comment text and
		// the message it belongs to.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(context));
		params.put("token", BaseApplication.getCacheToken(context));
		params.put("content", comment_content);
		params.put("msg_id", msg_id);
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
				+ "addComments", "addComments", params,
				new VolleyListenerInterface(context,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						// Any parse failure, including a missing key, is swallowed by the empty
						// catch, so neither callback method runs.
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("user_status").equals("1")) {
								// Only when both statuses are "1" does the success toast show and
								// callback.onSuccess get the raw response; a comment_status other
								// than "1" calls onError with no toast.
								if (json.getString("comment_status").equals("1")) {
									Toast.makeText(context, "发表评论成功",
											Toast.LENGTH_SHORT).show();
									callback.onSuccess(response);
								} else {
									callback.onError(response);
								}
							} else {
								// A user_status other than "1" only shows a toast; the callback is
								// not told.
								Toast.makeText(context, "评论失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(VolleyError error) {
						// Network failures show a toast only, so the callback gets neither method.
						Toast.makeText(context, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * 点赞
	 */
	public void submit_like(final Context context,String msg_id,final DianZanCallback callback) {
		// Liking sends the same identity fields plus the id of the message to like.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(context));
		params.put("token", BaseApplication.getCacheToken(context));
		params.put("msg_id", msg_id);
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
				+ "Like", "Like", params,
				new VolleyListenerInterface(context,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// A user_status or like_status other than "1" calls onError, and
							// unlike submit_comment no toast is shown in those cases; parse
							// failures are swallowed without any callback.
							if (json.getString("user_status").equals("1")) {
								if (json.getString("like_status").equals("1")) {
									callback.onSuccess();
								} else {
									callback.onError();
								}
							} else {
								callback.onError();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(context, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * 取消点赞
	 */
	public void cancle_like(final Context context,String msg_id,final DianZanCallback callback) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(context));
		params.put("token", BaseApplication.getCacheToken(context));
		params.put("msg_id", msg_id);
		// Mirrors submit_like against the "unLike" action, checking "unlike_status" instead of
		// "like_status".
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER + "unLike", "unLike", params,
				new VolleyListenerInterface(context,VolleyListenerInterface.mListener,VolleyListenerInterface.mErrorListener) {
					@Override
					public void onSuccess(String response) {
						// The raw reply is logged under the "app" tag before parsing.
						Log.i("app", "------------>>>>"+response);
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("user_status").equals("1")) {
								if (json.getString("unlike_status").equals("1")) {
									callback.onSuccess();
								} else {
									callback.onError();
								}
							} else {
								callback.onError();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(context, "网络访问失败", Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * 回复
	 */
	public void submit_reply(final Context context,String content,String msg_id,String user_id,String t_name,String pid,final ICommentAndreplay callback) {
		// Beyond the comment fields, a reply also carries pid, to_userid taken from user_id, and
		// t_name, all passed through unchanged.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", BaseApplication.getLoginedPhone(context));
		params.put("token", BaseApplication.getCacheToken(context));
		params.put("content", content);
		params.put("msg_id", msg_id);
		params.put("pid", pid);
		params.put("to_userid", user_id);
		params.put("t_name", t_name);
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
				+ "addReply", "addReply", params,
				new VolleyListenerInterface(context,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// Same branching as submit_comment: both statuses "1" give a toast and
							// onSuccess, another reply_status gives onError, and a failed
							// user_status gives only a toast.
							if (json.getString("user_status").equals("1")) {
								if (json.getString("reply_status").equals("1")) {
									Toast.makeText(context, "发表回复成功",
											Toast.LENGTH_SHORT).show();
									callback.onSuccess(response);
								} else {
									callback.onError(response);
								}
							} else {
								Toast.makeText(context, "回复失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(VolleyError error) {
						// The Volley error is logged before the toast so the cause is kept.
						Log.i("app", "=====================>>>>>>>"+error.toString());
						Toast.makeText(context, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	//评论和回复的不同回调
	public interface ICommentAndreplay{
		/**
		 * Both methods receive the raw response string, so callers can parse any further fields
		 * themselves.
		 */
		public void onSuccess(String response);
		public void onError(String response);
	}
	/**
	 * 删除相册
	 */
	public void deleteAlbum(final Context context,String album_gid, final int position) {
		// 根据图册的ID删除图册
		Map<String, String> params = new HashMap<String, String>();
		// Only the album id goes with the identity fields; position is not sent and is used only
		// after a successful reply.
		params.put("name", BaseApplication.getLoginedPhone(context));
		params.put("token", BaseApplication.getCacheToken(context));
		params.put("gid", album_gid);
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
				+ "delGallery", "delGallery", params,
				new VolleyListenerInterface(context,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						try {
							JSONObject json = new JSONObject(response);
							if (json.getString("user_status").equals("1")) {
								// A del_status of "1" or "3" is treated as deleted; any other
								// value with user_status "1" gives no feedback.
								if (json.getString("del_status").equals("1")||json.getString("del_status").equals("3")) {
									Toast.makeText(context, "相册已删除",
											Toast.LENGTH_SHORT).show();
									((Activity) context).finish();
									Log.i("logcat",position+"");
									// position is passed to change_album_data on a freshly
									// constructed PhotoAlbumActivity.
									new PhotoAlbumActivity().change_album_data(position);
								}
							} else {
								Toast.makeText(context, "操作失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(context, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}
	/**
	 * 重置密码
	 */
	public void forgetToSetPassword(final Context context,String name,String code,String password){
		// The phone number comes from the caller instead of the logged-in phone, and no token is
		// sent.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("code", code);
		params.put("new_pwd", password);
		VolleyHttpRequest.requestPost(context,CampusConfig.URL_USER
				+ "setPassword", "setPassword", params,
				new VolleyListenerInterface(context,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						Log.i("big", response);
						try {
							JSONObject json = new JSONObject(response);
							// Success is read from "set_result" while failures are read from
							// "status"; for example {"set_result":"0","status":"3"} shows the
							// wrong-code toast. A missing key on either path throws and the empty
							// catch hides it.
							if (json.getString("set_result").equals("1")) {
								Toast.makeText(context, "密码找回成功，跳转至登录界面",
										Toast.LENGTH_SHORT).show();
								// Every activity registered in PublicWay.ResettingPwdList is
								// finished, closing the screens of the reset flow.
								for (int i=0;i< PublicWay.ResettingPwdList.size();i++) {
									PublicWay.ResettingPwdList.get(i).finish();
								}
							}else if(json.getString("status").equals("2")){
								Toast.makeText(context, "操作失败",
										Toast.LENGTH_SHORT).show();
							}else if(json.getString("status").equals("3")){
								Toast.makeText(context, "验证码不正确",
										Toast.LENGTH_SHORT).show();
							}else if(json.getString("status").equals("4")){
								Toast.makeText(context, "改用户不存在",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(context, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	
	}
	/**
	 * 重置密码第一步获取验证码
	 */
	public void sendMessageCode(final Context context,final String phone_num){
		// Only the phone number is sent; this request carries no token.
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", phone_num);
		VolleyHttpRequest.requestPost(context, CampusConfig.URL_USER
				+ "sendCode", "delGallery", params,
				new VolleyListenerInterface(context,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String response) {
						Log.i("big", response);
                        
						try {
							JSONObject json = new JSONObject(response);
							// "0" reports failure, "1" opens the code entry screen, "2" reports an
							// unknown user, and any other status gives no feedback.
							if (json.getString("status").equals("0")) {
								Toast.makeText(context, "获取验证码失败",
										Toast.LENGTH_SHORT).show();
							}else if(json.getString("status").equals("1")){
								Toast.makeText(context, "获取验证码成功，请注意查看",
										Toast.LENGTH_SHORT).show();
								// The phone number is handed to ResettingPasswordInputCodeActivity
								// under the "phone_num" extra.
								Intent intent=new Intent(context,ResettingPasswordInputCodeActivity.class);
								intent.putExtra("phone_num", phone_num);
								context.startActivity(intent);
							}else if(json.getString("status").equals("2")){
								Toast.makeText(context, "用户不存在",
										Toast.LENGTH_SHORT).show();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onError(VolleyError error) {
						Toast.makeText(context, "网络访问失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	
	}
}
