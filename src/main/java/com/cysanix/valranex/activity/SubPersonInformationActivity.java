/*
 * Collects a first-time user's real name, sex, birth date, school, campus and enrollment date,
 * checks that each is filled in, and posts them to the server's saveUserInfo endpoint. onCreate
 * sets the layout, then init looks up the views and builds the avatar popup, and bindListener
 * attaches one shared click listener that dispatches on view id. School and campus are picked in
 * separate screens started for a result. Their names and ids come back through the shared
 * ChoiceSchoolAllConfig arrays, with index 0 for the school and index 1 for the campus. Submission
 * runs getPersonInfo and then submitPersonInfo, and success moves on to SelfServiceCenterActivity.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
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
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.selecthometown.SelecthometownAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolCampusNamesActivity;
import com.cysanix.valranex.areabean.CityBean;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.DensityUtil;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custom.wheelview.DatePicker;
import com.cysanix.valranex.custom.wheelview.MalePicker;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PublicWay;
import com.cysanix.valranex.photo.util.Res;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 用于用户初次登陆完善个人信息的界面
 */

public class SubPersonInformationActivity extends BaseActivity {
	private ImageView edit_personal_info_back;// 返回按钮
	private Button edit_personal_info_submit;// 提交
	private EditText personal_info_name_et; // 名字编辑框
	private TextView mSchoolWriteNumbertv;//学校
	private TextView mCampusName;//校区
	TextView mIntoSchoolTiemtv;//入学时间
	private TextView mPersonWriteNumberTv;//填写入寝号码框
	View parentView;
	private BitmapUtils bitmap_utils;
	TextView personal_info_male_tv;
	TextView personal_info_date_of_birth;
	private String idcardnum; // 输入身份证号
	private Uri uritempFile;
	public final DatePicker dp = new DatePicker(); // 时间控件
	public final MalePicker mp = new MalePicker(); // 男女选择控件
	public static String[] mImagurl = new String[5];
	public static int GET_ATTIRE_IMG = 0;
	LinearLayout ll_popup; // 弹出框 里面的下部分
	PopupWindow pop = null;
	private PopupWindow mProvincePopu, mCityPopu;
	Intent intent;
	public static final int START_SCHOOL = 259;
	public static final int RESULTE_SCHOOL = 0x301;
	public static final int START_CAMPUS = 0x133;
	public static final int RESULTE_CAMPUS = 0x331;
	public static final int HAS_CHILD = 0x126;// 有孩子
	public static final int HAS_NOT_CHILD = 0x127;// 没有孩子
	public static final int START_MAJOR = 0x104;
	public static final int RESULTE_MAJOR = 0x401;
	TextView personal_info_school_name;// 学校名字
	public String mStudyId;
	Map<String, List<CityBean>> mCitys;
	public List<Integer> mIsProvinHasChild = new ArrayList<Integer>();
	public static final int TAKE_PICTURE = 1;

	/**
	 * One listener serves every clickable view and picks its action from the clicked view's id, so
	 * a view whose id has no case here does nothing when tapped.
	 */
	private OnClickListener mListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

				case R.id.edit_personal_info_submit:
					// getPersonInfo shows a dialog and returns null at the first empty field, so a
					// request is sent only once every required label has text.
					Map<String, String> personmap = getPersonInfo();
					if (personmap != null) {//全部信息校验通过
						submitPersonInfo(personmap);
					}
					break;
				// Back abandons the form and opens the login screen; finish removes this screen so
				// it is not left on the back stack.
				case R.id.edit_personal_info_back:// 返回
					// 跳到登陆界面
					Intent intent = new Intent(SubPersonInformationActivity.this,
							LoginActivity.class);
					startActivity(intent);
					finish();
					break;
				case R.id.personal_info_school_name :  //跳到选择大学界面
					// The chooser intent is kept in the activity's intent field; the request code
					// START_SCHOOL is what onActivityResult matches to apply the chosen school.
					SubPersonInformationActivity.this.intent = new Intent(SubPersonInformationActivity.this,
							ChoiceSchoolActivity.class);
					startActivityForResult(SubPersonInformationActivity.this.intent, START_SCHOOL);
					break;
				case R.id.personal_tv_changecampus:
					// Campus can be picked only after a school: a school label that is empty after
					// trimming shows a toast instead of opening the campus chooser.
					if (TextUtils.isEmpty(personal_info_school_name.getText().toString().trim())) {
						Toast.makeText(getApplicationContext(),"先选个学校吧~~",Toast.LENGTH_SHORT).show();
					}else {
						SubPersonInformationActivity.this.intent = new Intent(SubPersonInformationActivity.this,
							ChoiceSchoolCampusNamesActivity.class);
						// START_CAMPUS is the request code onActivityResult matches for
						// campus results.
						startActivityForResult(SubPersonInformationActivity.this.intent, START_CAMPUS);
					}
					break;
				case R.id.personal_info_male_tv:// 性别
					// The picker is handed the same TextView that getPersonInfo later reads as the
					// sex value.
					mp.showPopwindow(mp.getMalePick(
							SubPersonInformationActivity.this,
							personal_info_male_tv));
					break;
				case R.id.personal_info_date_of_birth:// 出生日期
					// The birth date picker writes into the label that getPersonInfo reads as
					// birthday; the enrollment date below uses the same picker with a different
					// mode argument and target label.
					dp.showPopwindow(dp.getDataPick(
							SubPersonInformationActivity.this,
							personal_info_date_of_birth, 1));
					break;
				case R.id.personal_tv_changeintoschooltime:
					dp.showPopwindow(dp.getDataPick(
							SubPersonInformationActivity.this,
							mIntoSchoolTiemtv, 3));
					break;

				case R.id.attire_img:// 点击头像
					// The popup's lower panel slides in and the popup is anchored at the bottom of
					// the root view; PublicWay.head_image_state is set to 1 in state shared with
					// other screens.
					ll_popup.startAnimation(AnimationUtils.loadAnimation(
							SubPersonInformationActivity.this,
							R.anim.activity_translate_in));
					pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
					PublicWay.head_image_state = 1;
					break;
			}
		}
	};

	/**
	 * Attaches the shared listener to the field views and buttons; it must run after init, because
	 * the fields it uses are null until init looks them up.
	 */
	private void bindListener() {

		personal_info_male_tv.setOnClickListener(mListener);// 性别

		personal_info_date_of_birth.setOnClickListener(mListener);// 生日

		personal_info_school_name.setOnClickListener(mListener);// 学校

		mCampusName.setOnClickListener(mListener);

		mIntoSchoolTiemtv.setOnClickListener(mListener);
		edit_personal_info_back.setOnClickListener(mListener);

		edit_personal_info_submit.setOnClickListener(mListener);

	}


	/**
	 * Looks up the views of the layout already set by onCreate, since findViewById searches the
	 * content view, and builds the avatar popup once for reuse on every avatar tap.
	 */
	private void init() {
		edit_personal_info_back = (ImageView) findViewById(R.id.edit_personal_info_back);
		edit_personal_info_submit = (Button) findViewById(R.id.edit_personal_info_submit);
		personal_info_male_tv = (TextView) findViewById(R.id.personal_info_male_tv);
		personal_info_school_name = (TextView) findViewById(R.id.personal_info_school_name);
		personal_info_date_of_birth = (TextView) findViewById(R.id.personal_info_date_of_birth);
		personal_info_name_et = (EditText)findViewById(R.id.personal_name_et);
		mPersonWriteNumberTv = (TextView) findViewById(R.id.personwritenumber_et);
		mSchoolWriteNumbertv = (TextView) findViewById(R.id.schoolwritenumber_et);
		mCampusName = (TextView) findViewById(R.id.personal_tv_changecampus);

		mIntoSchoolTiemtv = (TextView) findViewById(R.id.personal_tv_changeintoschooltime);

		// 头像设置默认图片
		bitmap_utils = new BitmapUtils(this.getApplicationContext());
		// The same default head image is shown while a picture loads and when loading fails.
		bitmap_utils.configDefaultLoadFailedImage(R.drawable.test_default_head_img); // 加载失败的时候显示的图片
		bitmap_utils.configDefaultLoadingImage(R.drawable.test_default_head_img); // 加载过程中显示的图片
//弹框
		pop = new PopupWindow(this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		// Tapping the popup's backdrop closes it; this handler and the ones below also clear the
		// slide-in animation started on ll_popup.
		parent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SubPersonInformationActivity.this,
						AlbumActivity.class);
				// TAKEIDIMG is a static flag shared with ApproveIDActivity; onCreate resets it to
				// 0, so the album opens with startActivity unless another screen has since set it
				// to 33, in which case it opens for result 7.
				if (ApproveIDActivity.TAKEIDIMG == 33) {
					// 请求照相或者选取照片后的返回码
					startActivityForResult(intent, 7);
				} else {
					startActivity(intent);
				}
				// The album opens with the same slide-in animation that the popup panel uses.
				overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	/**
	 * 获取填写的个人信息,并且校验信息是否填写完全
	 */
	public Map<String, String> getPersonInfo() {
		// Fields are checked in on-screen order, and only the first empty one is reported to the
		// user.
		Map<String, String> keyvalues = new HashMap<String, String>();

		String correctusername = personal_info_name_et.getText().toString();
		String correctsex = personal_info_male_tv.getText().toString(); // 性别
		String correctdate_of_birth = personal_info_date_of_birth.getText()
				.toString();
		String correctschoolname = personal_info_school_name.getText()
				.toString();
		String campus = mCampusName.getText().toString();
		String intoschooltime =mIntoSchoolTiemtv.getText().toString();
		String reg = "[^\u4e00-\u9fa5a-zA-Z]|[\u4e00-\u9fa5][a-zA-Z0-9_]";
		Pattern pattern = Pattern.compile(reg);


		if (TextUtils.isEmpty(correctusername)) { // 没有填写真实姓名
			showHintDialog("温馨提示", "您的真实姓名还没填写");
			return null;
		} else if (TextUtils.isEmpty(correctsex)) { // 判断性别

			showHintDialog("温馨提示", "您的性别还没选择");
			return null;
		} else if (TextUtils.isEmpty(correctdate_of_birth)) {

			showHintDialog("温馨提示", "您的生日还没选择");
			return null;
		} else if (TextUtils.isEmpty(correctschoolname)) {

				showHintDialog("温馨提示", "请选择您的学校名称");
			return null;
		} else if (TextUtils.isEmpty(campus)) {
			showHintDialog("温馨提示", "请选择您的校区");
			return null;
		} else if (TextUtils.isEmpty(intoschooltime)) {
			showHintDialog("温馨提示", "请选择您的入学时间");
			return null;
		} else {
			keyvalues.put("birthday", correctdate_of_birth);
			keyvalues.put("realname", correctusername);
			// Sex is sent as "1" for 男 and "0" for 女; any other non-empty label passes the check
			// above but leaves the sex key out of the map.
			if (personal_info_male_tv.getText().equals("男")) {
				keyvalues.put("sex", "1");
			} else if (personal_info_male_tv.getText().equals("女")) {
				keyvalues.put("sex", "0");
			}
			// Only ids go to the server, read from the shared selection arrays that the choosers
			// fill: index 0 holds the school id and index 1 the campus id.
			keyvalues.put("universityinfoid",ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[0]);
			keyvalues.put("campusinfoid",ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[1]);
			// The logged-in phone number is sent as name, and the cached token from
			// BaseApplication is sent alongside it.
			keyvalues.put("name", BaseApplication.getLoginedPhone(this));
			keyvalues.put("token", BaseApplication.getCacheToken(this));
		}
		return keyvalues;
	}

	public String getString(String s) {
		String path = null;
		if (s == null) {
			return "";
		}
		for (int i = s.length() - 1; i > 0; i--) {
			s.charAt(i);
		}
		return path;
	}

	/**
	 * 接收照片返回的信息
	 *
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles request 1 for the camera capture and the two chooser codes; any other code,
		// including the crop result 2, falls to default and does nothing.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					// 照相获取的相片（未压缩）
					String imagePath = FileUtilsJson.getCacheImagDir() + File.separator + "headimage.jpg";
					// 读取相片
					try {
						// The raw capture headimage.jpg is scaled and saved as headPortrait, and
						// the crop step then reads headPortrait.jpg from the cache image folder.
						FileUtils.saveBitmap(ApproveIDActivity.getScaleBitmapByUri(imagePath, getApplicationContext()), "headPortrait");
						Uri uri = Uri.fromFile(new File(FileUtilsJson.getCacheImagDir(), "headPortrait.jpg"));
						// Any app that handles the crop action is asked for a 1:1 crop whose
						// output size is 800 px run through px2dip; the result is written to
						// head_image.jpg through EXTRA_OUTPUT instead of being returned in the
						// intent.
						Intent intent = new Intent("com.android.camera.action.CROP");
						intent.setDataAndType(uri, "image/*");
						intent.putExtra("crop", "true");
						intent.putExtra("aspectX", 1);
						intent.putExtra("aspectY", 1);

						intent.putExtra("outputX", DensityUtil.px2dip(
								getApplicationContext(), 800.0F));
						intent.putExtra("outputY", DensityUtil.px2dip(
								getApplicationContext(), 800.0F));
						intent.putExtra("outputFormat", "JPEG");
						intent.putExtra("noFaceDetection", true);// no face
						// detection
						uritempFile = Uri
								.parse("file:///"
										+ FileUtilsJson.getCacheImagDir()
										.getAbsolutePath() + File.separator
										+ "head_image.jpg");

						intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
						// This replaces the earlier outputFormat extra;
						// Bitmap.CompressFormat.JPEG.toString() gives the same name "JPEG".
						intent.putExtra("outputFormat",
								Bitmap.CompressFormat.JPEG.toString());// 图片格式
						startActivityForResult(
								Intent.createChooser(intent, "选择工具裁剪高亮区域"), 2);
					} catch (Exception e) {
						// A failure in scaling, saving or starting the crop is only logged, and
						// the avatar is left as it was.
						e.printStackTrace();
					}
				}
				break;

			case START_SCHOOL:
				// The pick is applied only for the chooser's RESULTE_SCHOOL code; a cancel or any
				// other code leaves the school and campus labels untouched.
				if (resultCode == RESULTE_SCHOOL) {
					// A null school name empties the label and switches it back to the color used
					// for unset fields.
					if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0] != null){
						personal_info_school_name
								.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);
						personal_info_school_name
								.setTextColor(Color.rgb(0, 0, 0));
					} else {
						personal_info_school_name.setText(null);
						personal_info_school_name.setTextColor(Color.rgb(72,85,114));//#485572

					}
					// A new school makes every choice below it stale, so entries from index 1 on
					// (campus and later) are cleared in both the name and id arrays, and the
					// campus label is emptied, so a campus must be picked again.
					for (int i = 1; i < ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames.length; i++) {//删除
						// 校区的
						// 信息
						if ( ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i]!= null) {
							ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] = null;
							ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[i] = null;
						}
					}
					mCampusName.setText(null);
					mCampusName.setTextColor(Color.rgb(72,85,114));
				}
				break;


			// A campus result is applied
			// only when the chooser returns that exact result code.
			case START_CAMPUS:
				if (resultCode == RESULTE_CAMPUS) {
					if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[1] != null) {
						mCampusName
								.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[1]);
						mCampusName
								.setTextColor(Color.rgb(0, 0, 0));
					} else {
						mCampusName.setText(null);
						mCampusName.setTextColor(Color.rgb(72,85,114));

					}
					// Same rule one level down: a new campus clears the entries from index 2 on
					// and keeps the school and campus at indexes 0 and 1.
					for (int i = 2; i < ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames.length; i++) {//删除
						// 院系的
						// 信息
						if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] != null) {
							ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] = null;
							ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[i] = null;
						}
					}
				}
				break;
			default:
				break;
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The order matters: setContentView must come before init so the view lookups succeed, and
	 * init must come before bindListener.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
		);
		parentView = getLayoutInflater().inflate(R.layout.subpersoninfoactivity, null);
		setContentView(parentView);
		// Resets the shared TAKEIDIMG flag, so the album button on this screen opens the album
		// without expecting a result.
		ApproveIDActivity.TAKEIDIMG = 0;
		init(); // 初始化组件
		bindListener(); // 点击事件

		SelecthometownAllConfig.newInstances(this);
	}

	/**
	 * Leaving this screen clears the shared school and campus selection in ChoiceSchoolAllConfig;
	 * the null check covers the case where that config was never created.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (ChoiceSchoolAllConfig.getChoiceSchoolConfig() != null) {
			ChoiceSchoolAllConfig.getChoiceSchoolConfig().clearAllData();
		}
	}


	/**
	 * 回退时退出程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the back key, every activity recorded in PublicWay.activityList is finished, skipping
		// null entries, and the event then goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				if (null != PublicWay.activityList.get(i)) {
					PublicWay.activityList.get(i).finish();
				}
				// 销毁所有的activity
			}
		}
		return super.onKeyDown(keyCode, event);
	}


	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}



	/**
	 * 显示提示对话框[按钮]
	 */
	public void showHintDialog(String title, String message) {
		// The dialog has a single button with no click handler, so the button only closes it;
		// getPersonInfo uses it to name the first missing field.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确\t定", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 恋爱状态选择对话框
	 * @param activity
	 */
	public void showLoveSateDialog(final TextView tv,final Activity activity)
	{

		// Offers the strings from CampusConfig.getLoveStrings as a list, and the chosen entry is
		// written into the given TextView.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("恋爱状态");
		builder.setItems(CampusConfig.getmCampusConfig().getLoveStrings(),
				new DialogInterface.OnClickListener() {//事件监听
					public void onClick(DialogInterface dialog, int which) {
						//想要校验状态可以到此处来写
						tv.setText(CampusConfig.getmCampusConfig().getLoveStrings()[which]);
						// The choice is passed on through changeLoveStateInfo only when the
						// calling activity is a CheckAndRevisePersonalInfoActivity and the chosen
						// text is not empty; for any other caller only the label changes.
						if (activity instanceof CheckAndRevisePersonalInfoActivity) {
							if (tv.getText().toString() != null&&tv.getText().toString().length()!=0) {
								((CheckAndRevisePersonalInfoActivity)activity).changeLoveStateInfo(tv.getText().toString());
							}
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}


	/**
	 * 基本信息提交
	 */
	public void submitPersonInfo(Map<String, String> correctmap) {
		// Posts the validated map to the URL_USER base with saveUserInfo appended, using the
		// callbacks below; on a network error a toast is shown and the form stays filled, so the
		// user can submit again.
		VolleyHttpRequest.requestPost(this, CampusConfig.URL_USER.concat("saveUserInfo"), "saveUserInfo", correctmap,new VolleyListenerInterface(this, VolleyListenerInterface.mListener,
				VolleyListenerInterface.mErrorListener) {

			@Override
			public void onError(VolleyError error) {
// 网络异常
				Toast.makeText(SubPersonInformationActivity.this,"网络连接失败",Toast.LENGTH_SHORT).show();
			}

			// Only user_status "1" counts as success. That path opens SelfServiceCenterActivity
			// with turntype "mainactivity" and closes this screen. A response that isn't valid
			// JSON, or lacks user_status, shows the failure message.
			@Override
			public void onSuccess(String result) {// 返回JSON结果
						try {
							JSONObject object = new JSONObject(result);
							String statues = object.getString("user_status");
							// The status is compared as the string "1"; any other value, such as
							// "0", counts as failure and keeps the user on this screen.
							if (statues.equals("1")) {
								Toast.makeText(SubPersonInformationActivity.this,"信息提交成功",Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(SubPersonInformationActivity.this,SelfServiceCenterActivity.class);
								intent.putExtra("turntype","mainactivity");
								startActivity(intent);
								finish();
							} else {
								Toast.makeText(SubPersonInformationActivity.this,"信息提交失败",Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Toast.makeText(SubPersonInformationActivity.this,"信息提交失败",Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
}
