/*
 * An Android screen where a student submits school verification: a school name, a real name, a
 * student number and a photo of the student card. The school comes back from ChoiceSchoolActivity
 * and is read from the shared ChoiceSchoolAllConfig. The card photo comes from the camera or from
 * AlbumActivity, and both routes save it as studentidcard.jpg in the cache image directory. Submit
 * checks the fields and then uploads that file with the form values through UploadApi. On success
 * it opens the next screen, chosen from BaseApplication state.
 */
package com.cysanix.valranex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.MainActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.TopTitleView;
import com.cysanix.valranex.net.ResponseListener;
import com.cysanix.valranex.net.UploadApi;
import com.cysanix.valranex.photo.util.FileUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ApproveSchoolActivity extends BaseActivity{

	TextView mSchoolname;
	EditText mRealname,mNumber;
	Intent intent;
	LinearLayout ll_popup;
	PopupWindow pop = null;
	private TopTitleView mTopBarView;
	private View parentView;
	/**
	 * Request code for the school picker; onActivityResult treats result 769 from it as a school
	 * having been chosen.
	 */
	public static final int APPROVESCHOOL_ACTIVITY = 2310;
	
	/**
	 * One listener serves the back icon, the submit button, the school field and the card image,
	 * and it branches on the view id.
	 */
	private  View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_shooslname:{
				Intent intent = new Intent(ApproveSchoolActivity.this, ChoiceSchoolActivity.class);
				startActivityForResult(intent,APPROVESCHOOL_ACTIVITY);
			}
				break;
			case R.id.title_back_icon://返回
				// Returns result 289 together with the intent that initData stored from
				// getIntent().
				setResult(289, intent);
				finish();
				break;
			case R.id.iv_studentIDcard:{
				// Sets the static flag to 1901 before the camera opens; onCreate and a successful
				// album pick set it back to 0.
				ApproveIDActivity.TAKEIDIMG=1901;
				photo();}

				break;
			case  R.id.topview_button:{
				// find() hits on any character outside the CJK ideograph range and Latin letters,
				// or on a CJK character followed directly by a Latin letter, digit or underscore.
				// For example, "张三" passes, while "张a" and "Tom Li" (because of the space) are
				// rejected.
				String regex="[^\u4e00-\u9fa5a-zA-Z]|[\u4e00-\u9fa5][a-zA-Z0-9_]";
				Pattern p =Pattern.compile(regex);
				// The checks run in this order, and the first empty or invalid field shows its
				// toast and stops the submit.
				if(TextUtils.isEmpty(mSchoolname.getText().toString())){
					Toast.makeText(getApplicationContext(), "学校不能为空~请输入", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(mRealname.getText().toString())){
					Toast.makeText(getApplicationContext(), "真实姓名不能为空~请输入", Toast.LENGTH_SHORT).show();
				}else if(p.matcher(mRealname.getText().toString()).find()){
					Toast.makeText(getApplicationContext(), "真实姓名自能为中文或英文~请输入", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(mNumber.getText().toString())){
					Toast.makeText(getApplicationContext(), "学生证号不能为空~请输入", Toast.LENGTH_SHORT).show();
				}else {
					Map<String, String> maps = new HashMap<String, String>();
					// The school entry is added only when the shared config and its first name
					// exist; otherwise the upload goes out without it.
					if(ChoiceSchoolAllConfig.getChoiceSchoolConfig()!=null&&ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]!=null){
						maps.put("学校", ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);
					}
					maps.put("realname", mRealname.getText().toString());
					maps.put("studentno", mNumber.getText().toString());
					List<String> paths = new ArrayList<String>();
					// This is the path that onActivityResult saves to and displays after either a
					// camera or an album pick.
					File file= FileUtilsJson.getCacheImagDir();
					String	studentImage=file.getAbsolutePath()+File.separator
							+ "studentidcard.jpg";

					paths.add(studentImage);
					UploadApi.uploadImgspicture(CampusConfig.URL_USER+"uploadStudentCard", paths, maps, ApproveSchoolActivity.this, new ResponseListener<String>() {

						@Override
						public void onErrorResponse(VolleyError error) {

							Toast.makeText(ApproveSchoolActivity.this, "网络连接错误", Toast.LENGTH_SHORT ).show();
						}

						@Override
						public void onResponse(String response) {
							try {
								// Drops any text before the first '{' so the JSON parses. If there
								// is no '{', indexOf gives -1 and substring throws, and the catch
								// below reports that as a failure.
								String str = response.substring(response.indexOf("{"));
								JSONObject obj = new JSONObject(str);
								String mSaveStatus = obj.getString("save_status");
							 	String mUserStatus = obj.getString("user_status");
							 	// Both fields must parse to 1. A non-numeric value throws
							 	// NumberFormatException, which ends up in the failure toast.
							 	if(Integer.valueOf(mSaveStatus)==1&&Integer.valueOf(mUserStatus)==1){
							 		Toast.makeText(getApplicationContext(), "校方认证信息上传成功", Toast.LENGTH_SHORT).show();
							 		// Goes on only when authentication info exists and its id_card
							 		// is "1" or "3"; any other case opens ApproveIDActivity.
							 		if(BaseApplication.userAuthenticationInfo!=null&&(BaseApplication.userAuthenticationInfo==null||BaseApplication.userAuthenticationInfo.getId_card().equals("1")||BaseApplication.userAuthenticationInfo.getId_card().equals("3"))){
							 			// User type "2" goes to SelfServiceCenterActivity with
							 			// both extras; any other type goes to MainActivity.
							 			if(!TextUtils.isEmpty(BaseApplication.userType)&&BaseApplication.userType.equals("2")){
							 				Intent intent=new Intent(ApproveSchoolActivity.this,SelfServiceCenterActivity.class);
							 				intent.putExtra("type", "approveschoolactivity");
									        intent.putExtra("turntype", "mainactivity");
									        startActivity(intent);
									        finish();
							 			}else{
							 				Intent intent=new Intent(ApproveSchoolActivity.this,MainActivity.class);
							 				intent.putExtra("type", "approveschoolactivity");
									        startActivity(intent);
							 			}
							 		}else{
							 			Intent intent=new Intent(ApproveSchoolActivity.this,ApproveIDActivity.class);
							 			startActivity(intent);
							 		}

										// Reached on every success branch, so this screen closes
										// whichever activity was opened.
										finish();

							 	}else{
							 		Toast.makeText(getApplicationContext(), "校方认证信息上传失败", Toast.LENGTH_SHORT).show();
							 	}
							} catch (Exception e1) {
								Toast.makeText(getApplicationContext(), "校方认证信息上传失败", Toast.LENGTH_SHORT).show();
							}
						}
					});
				}
			}break;
			default:
				break;
			}
		}
	};
	private ImageView mStudentIDcard;
	private BitmapUtils mBitmapUtils;
	private String mStudentsImag;
	
	
	/**
	 * Pre-fills the school from the shared config and the name from the "real_name" extra, and
	 * keeps the launch intent for the back button.
	 */
	private void initData() {
		mTopBarView.setButtonOnclicklister(mClickListener);
		if(ChoiceSchoolAllConfig.getChoiceSchoolConfig()!=null){
			mSchoolname.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);
		}
		intent=getIntent();
		if (!TextUtils.isEmpty(intent.getStringExtra("real_name"))) {
			mRealname.setText(intent.getStringExtra("real_name"));
		}
	}

	private void initView() {
		mTopBarView = (TopTitleView) findViewById(R.id.top_title);
		mTopBarView.setButtonVisibility(View.VISIBLE);
		mTopBarView.setTitleName("校方认证");
		mTopBarView.setButtonText("提交");
		mTopBarView.setViewTopBackImg(R.drawable.back_normal);
		mTopBarView.setButtonOnclicklister(mClickListener);
		mTopBarView.setBackOnclicklistener(mClickListener);

		// A separate inflated copy of the layout, not the view set by setContentView;
		// showPopupWindow uses it only as the popup anchor.
		parentView  = getLayoutInflater().inflate(R.layout.activity_approveschool, null);

		mSchoolname = (TextView) findViewById(R.id.ll_shooslname);
		mRealname  = (EditText) findViewById(R.id.et_realname);
		mNumber = (EditText) findViewById(R.id.et_number);
		mStudentIDcard = (ImageView) findViewById(R.id.iv_studentIDcard);
		mStudentIDcard.setOnClickListener(mClickListener);
		mSchoolname.setOnClickListener(mClickListener);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) { 
		//请求码为8，代表此次操作为从相册获取图片
		case 8:
			// The album returns result 33 with the picked path under "path4". The image is scaled
			// and shown, then saved as studentidcard; if decoding gives null, nothing changes.
			if(resultCode == 33){
				String s =data.getStringExtra("path4");
				try {
					Bitmap bitmap = ApproveIDActivity.getScaleBitmapByUri(s, getApplicationContext());
					if(bitmap!=null){
						mBitmapUtils.display(mStudentIDcard, s);
						FileUtils.saveBitmap(bitmap,"studentidcard");
						ApproveIDActivity.TAKEIDIMG=0;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		case APPROVESCHOOL_ACTIVITY:
			// 769 means a school was picked; its name is read again from the shared config and not
			// from the intent.
			if(resultCode==769){
				if(ChoiceSchoolAllConfig.getChoiceSchoolConfig()!=null){
					mSchoolname.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);
				}
			}
			
			break;
		case STUIDCARD:
			// The camera wrote to studentidcardy.jpg, the file given as
			// EXTRA_OUTPUT in photo().
			if(resultCode == RESULT_OK){
				String s=FileUtilsJson.getCacheImagDir().getAbsolutePath()+File.separator+"studentidcardy"+".jpg";
				try {
					// The capture is saved over studentidcard.jpg. Because that path does not
					// change, BitmapUtils' cache entry for it is cleared first so the new photo is
					// shown rather than the old one. After that the temporary capture file is
					// deleted.
					Bitmap bitmap =	FileUtils.getRightBimap(s);
					if(bitmap!=null){
						FileUtils.saveBitmap(bitmap,"studentidcard");
						String sd=FileUtilsJson.getCacheImagDir().getAbsolutePath()+File.separator+"studentidcard"+".jpg";
						mBitmapUtils.clearCache(sd);
						mStudentIDcard.setImageBitmap(null);
						mBitmapUtils.display(mStudentIDcard, sd);
						File file=new File(s);
						file.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		default:
			break;
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_approveschool);
		initView();
		initData();
		showPop();
		// Resets the static photo flag shared with ApproveIDActivity each time this screen is
		// created.
		ApproveIDActivity.TAKEIDIMG=0;
		// Created here because only onActivityResult uses it, and that runs later.
		mBitmapUtils = new BitmapUtils(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
	}

	public static int GETSTUIDCARD;
	/**
	 * Request code for the camera capture; onActivityResult handles it only when the result is
	 * RESULT_OK.
	 */
	public static final int STUIDCARD = 12;
	/**
	 * 拍摄照片
	 */
	public void photo() {
		try {
			// 获取缓存图片目录
			File file = FileUtilsJson.getCacheImagDir();
			// 判断目录文件是否存在
			if (!file.exists()) {
				file.mkdirs();
			}
			// 添加Action
			Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// The camera writes to studentidcardy.jpg, a separate file from the saved one. An old
			// capture is deleted first so a stale image is not read back as a new one.
			File self_idcard = new File(file, "studentidcardy" + ".jpg");
			if (self_idcard.exists()) {
				self_idcard.delete();
			}
			Uri uri = Uri.fromFile(self_idcard);
			// 添加拍摄完成后保存url到Uri中
			openCameraIntent.putExtra("orientation", 0);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// 启动Camera
			startActivityForResult(openCameraIntent, STUIDCARD);

		} catch (Exception e) {
			// Any exception while preparing or starting the capture shows a "cannot open camera"
			// toast instead of crashing.
			Toast.makeText(getApplicationContext(), "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Builds the popup once with camera, album and cancel buttons. A background drawable together
	 * with focusable and outside-touchable settings lets a tap outside close it, and tapping the
	 * parent area also dismisses it.
	 */
	@SuppressLint("InflateParams")
	public void showPop() {
		pop = new PopupWindow(ApproveSchoolActivity.this);

		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);

		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view
				.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		parent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(ApproveSchoolActivity.this,AlbumActivity.class);
				// Request code 8 matches the album case in onActivityResult.
				startActivityForResult(intent, 8);
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}

		});

		bt3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

	}

	/**
	 * Slides the inner panel in and shows the popup at the bottom of parentView.
	 */
	public void showPopupWindow() {
		ll_popup.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.activity_translate_in));
		pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
	}

}
