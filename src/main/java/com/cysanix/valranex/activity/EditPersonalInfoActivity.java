/*
 * Edits a signed-in user's profile: name, sex, birth date, hometown, the school chain (school,
 * campus, department levels, class), dormitory, signature, love state and head image. Most pickers
 * are started for a result, but their choices are read back from shared holders
 * (ChoiceSchoolAllConfig, SelecthometownAllConfig, HouseData) rather than from the result Intent.
 * Because of that, the picks must follow the order school, campus, department, class, and an
 * earlier pick resets the labels after it. The head image goes through a camera capture, a crop
 * and an upload, and the returned URL is kept in the static mImagurl[0]. Submit runs getPersonInfo
 * to check the visible texts and build a parameter map, then posts that map in submitPersonInfo.
 */
package com.cysanix.valranex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.WriteSignatureActivity;
import com.cysanix.valranex.activity.selecthometown.SelecteProvinceNameActivity;
import com.cysanix.valranex.activity.selecthometown.SelecthometownAllConfig;
import com.cysanix.valranex.activity.selecthouse.HouseData;
import com.cysanix.valranex.activity.selecthouse.ShowHouseActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceClassActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolAllConfig;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolCampusNamesActivity;
import com.cysanix.valranex.activity.selectshool.ChoiceSchoolDepartmentActivity;
import com.cysanix.valranex.aczallgetinfobynet.PersonUserInfoManager;
import com.cysanix.valranex.areabean.CityBean;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.DensityUtil;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.custom.wheelview.DatePicker;
import com.cysanix.valranex.custom.wheelview.MalePicker;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.net.ResponseListener;
import com.cysanix.valranex.net.UploadApi;
import com.cysanix.valranex.net.VolleyHttpRequest;
import com.cysanix.valranex.net.VolleyListenerInterface;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PublicWay;
import com.cysanix.valranex.photo.util.Res;

import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is split between view fields and static fields. GET_ATTIRE_IMG and mImagurl are static, so
 * their values outlive this instance and are seen by any other code that reads them.
 */
public class EditPersonalInfoActivity extends BaseActivity {
	View parentView;
	private PopupWindow mCityPopu;
	private PopupWindow mProvincePopu;
	private ImageView edit_personal_info_back;
	private Button edit_personal_info_submit;
	TextView personal_info_faculty, personal_info_love_state,
			personal_info_male_tv, personal_info_school_name,
			personal_info_date_of_birth;
	private TextView personal_info_id, personal_info_signature;
	public final DatePicker dp = new DatePicker();
	public final MalePicker mp = new MalePicker();
	EditText personal_info_name_et;
	private ImageView personal_info_attire_set;
	/**
	 * When nonzero, the next photo() call captures into attire.jpg under the IDcard folder with
	 * request SET_ATTIRE instead of taking a head image. photo() sets it back to 0 after one use.
	 */
	public static int GET_ATTIRE_IMG = 0;
	private LinearLayout mSchoolapproveLayout;
	CircleImageView mHeadImageView;
	private TextView mHomeTownTextView, mPersonWriteNumberTv,
			mSchoolWriteNumbertv, mClassNameTv, mBedroomTv;
	BitmapUtils bitmap_utils;
	Intent intent;
	private String classid;
	private String idcardnum;
	private Uri uritempFile;
	public String mStudyId;
	/**
	 * Request codes for startActivityForResult. In onActivityResult a START_* case only acts when
	 * the result code equals its matching RESULTE_* value, so both sides of a picker must agree on
	 * the pair.
	 */
	public static final int START_SCHOOL = 259, START_HOMETOWN = 258;
	public static final int START_CLASS = 294, START_PHOTO = 261;
	public static final int START_APPROVE = 256;

	public static final int RESULTE_HOMETOWN = 513, RESULTE_SCHOOL = 769;
	public static final int RESULTE_APPROVE = 289, RESULTE_PHOTO = 1281;
	public static final int RESULTE_CLASS = 1569, RESULTE_SIGNATURE = 1537;
	public static final int START_MAJOR = 260;
	public static final int RESULTE_MAJOR = 1025;
	public static final int RESULTE_APPROVE_ID = 402, START_APPROVE_ID = 401;
	public static final int START_CAMPUS = 307;
	public static final int RESULTE_CAMPUS = 817;
	Map<String, List<CityBean>> mCitys;
	public static final int START_SIGNATURE = 262;
	/**
	 * Request code for the head-image camera capture; request code 2 is the crop step that follows
	 * it.
	 */
	public static final int TAKE_PICTURE = 0x000001;
	LinearLayout ll_popup;
	TextView mIdApproveTv, mCampusName;
	TextView mSchoolApproveinfoTv, mIntoSchoolTiemtv;
	private LinearLayout mIdApproveLayout;
	/**
	 * Only slot 0 is used here. It holds the URL of the last uploaded head image, and
	 * getPersonInfo sends it as headimgsrc when it is set.
	 */
	public static String[] mImagurl = new String[5];
	private ProgressDialog mDialog;
	/**
	 * Bottom popup offering camera, album or cancel for the head image; init builds it and the
	 * head image click shows it.
	 */
	PopupWindow pop = null;
	public static final int RESULTE_APPROVE_SHOW = 305,
			START_APPROVE_SHOW = 257;
	public static final int START_BEDROOM = 310, RESULTE_BEDROOM = 1585;
	public static final int SET_ATTIRE = 0x666;
	public List<Integer> mIsProvinHasChild = new ArrayList<>();
	public static final int HAS_CHILD = 294, HAS_NOT_CHILD = 295;

	/**
	 * One shared listener, mListener, serves every clickable view and dispatches on the view ID,
	 * so a new clickable view needs a line here and a case in mListener. This must run after
	 * init(), which fills these fields.
	 */
	private void bindListener() {
		personal_info_male_tv.setOnClickListener(mListener);
		personal_info_date_of_birth.setOnClickListener(mListener);
		mSchoolapproveLayout.setOnClickListener(mListener);
		edit_personal_info_back.setOnClickListener(mListener);
		edit_personal_info_submit.setOnClickListener(mListener);
		personal_info_attire_set.setOnClickListener(mListener);
		personal_info_love_state.setOnClickListener(mListener);
		mHomeTownTextView.setOnClickListener(mListener);
		personal_info_signature.setOnClickListener(mListener);
		personal_info_school_name.setOnClickListener(mListener);
		personal_info_faculty.setOnClickListener(mListener);
		mIntoSchoolTiemtv.setOnClickListener(mListener);
		mHeadImageView.setOnClickListener(mListener);
		mCampusName.setOnClickListener(mListener);
		mIdApproveLayout.setOnClickListener(mListener);
		mClassNameTv.setOnClickListener(mListener);
		mBedroomTv.setOnClickListener(mListener);
	}

	/**
	 * Looks up all views and builds the photo-source popup. The popup is focusable and
	 * outside-touchable and has a non-null background drawable, which lets a tap outside it or the
	 * back key dismiss it.
	 */
	private void init() {
		edit_personal_info_back = (ImageView) findViewById(R.id.edit_personal_info_back);
		edit_personal_info_submit = (Button) findViewById(R.id.edit_personal_info_submit);
		personal_info_faculty = (TextView) findViewById(R.id.personal_info_faculty);
		personal_info_id = (TextView) findViewById(R.id.personal_info_id);
		personal_info_love_state = (TextView) findViewById(R.id.personal_info_love_state);
		personal_info_male_tv = (TextView) findViewById(R.id.personal_info_male_tv);
		personal_info_school_name = (TextView) findViewById(R.id.personal_info_school_name);
		personal_info_signature = (TextView) findViewById(R.id.personal_info_signature);
		personal_info_date_of_birth = (TextView) findViewById(R.id.personal_info_date_of_birth);
		personal_info_name_et = (EditText) findViewById(R.id.personal_info_name_et);
		personal_info_attire_set = (ImageView) findViewById(R.id.personal_info_attire_set);
		mSchoolapproveLayout = (LinearLayout) findViewById(R.id.rl_approve_schoolinfo);
		mSchoolApproveinfoTv = (TextView) findViewById(R.id.show_school_approve_info);
		mHeadImageView = (CircleImageView) findViewById(R.id.mHeadImageView);
		mHomeTownTextView = (TextView) findViewById(R.id.my_hometown_tv);
		mPersonWriteNumberTv = (TextView) findViewById(R.id.person_write_number);
		mSchoolWriteNumbertv = (TextView) findViewById(R.id.school_write_number);
		mIntoSchoolTiemtv = (TextView) findViewById(R.id.personal_info_into_school);
		mClassNameTv = (TextView) findViewById(R.id.personal_info_class);
		mBedroomTv = (TextView) findViewById(R.id.tv_house_choose);
		mCampusName = (TextView) findViewById(R.id.personal_info_campus);
		mIdApproveLayout = (LinearLayout) findViewById(R.id.rl_approve_idcard);
		mIdApproveTv = (TextView) findViewById(R.id.show_id_approve_info);
		// Both the loading image and the failure image are default_pic, so the head view always
		// shows something while a remote image is pending or failed.
		bitmap_utils = new BitmapUtils(getApplicationContext());
		bitmap_utils.configDefaultLoadFailedImage(R.drawable.default_pic);
		bitmap_utils.configDefaultLoadingImage(R.drawable.default_pic);
		pop = new PopupWindow(this);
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
		Button bt1 = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view
				.findViewById(R.id.item_popupwindows_cancel);
		// A tap on the popup's outer area dismisses it, and the slide-in animation is cleared as
		// well.
		parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		// photo() starts the camera before the popup closes. The popup state does not affect the
		// capture.
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});

		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(EditPersonalInfoActivity.this,
						AlbumActivity.class);
				// Only when ApproveIDActivity.TAKEIDIMG equals 33 is the album started for a
				// result, with request code 7; otherwise it is started plainly. onCreate sets
				// TAKEIDIMG to 0, so the first branch needs another screen to change it later.
				if (ApproveIDActivity.TAKEIDIMG == 33) {
					startActivityForResult(intent, 7);
				} else
				{
					startActivity(intent);
				}
				overridePendingTransition(R.anim.activity_translate_in,
						R.anim.activity_translate_out);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		bt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	/**
	 * Builds the hometown label from up to three names, joined with tabs. When the first two names
	 * are equal the second is dropped: {"A","A","C"} shows "A\tC", {"A","B",null} shows "A\tB",
	 * and {"A",null,null} shows "A". When the holder is null it returns without touching the
	 * label.
	 */
	final void initHomeTownText() {
		String[] mResualHomeString;
		if (null != SelecthometownAllConfig.getSelectHomeConfig()) {
			mResualHomeString = SelecthometownAllConfig.getSelectHomeConfig().mResualHomeString;
		} else {
			return;
		}
		if (mResualHomeString[0] != null) {
			if (mResualHomeString[1] == null) {
				mHomeTownTextView.setText(mResualHomeString[0]);
			} else if (mResualHomeString[2] == null) {
				if (mResualHomeString[0].equals(mResualHomeString[1])) {
					mHomeTownTextView.setText(mResualHomeString[0]);
				} else
					mHomeTownTextView.setText(mResualHomeString[0] + "\t"
							+ mResualHomeString[1]);
			} else
			if (mResualHomeString[0].equals(mResualHomeString[1])) {
				mHomeTownTextView.setText(mResualHomeString[0] + "\t"
						+ mResualHomeString[2]);

			} else {
				mHomeTownTextView.setText(mResualHomeString[0] + "\t"
						+ mResualHomeString[1] + "\t" + mResualHomeString[2]);

			}
			// Across this screen the gray 153,153,153 marks a chosen value and 72,85,114 marks a
			// placeholder or hint.
			mHomeTownTextView.setTextColor(Color.rgb(153, 153, 153));

		} else {
			mHomeTownTextView.setHint("请选择你的家乡");
			mHomeTownTextView.setTextColor(Color.rgb(72, 85, 114));
		}
	}


	/**
	 * Checks the visible field texts in a fixed order. At the first failing field it shows a hint
	 * dialog and returns null, and the submit click then skips the post. When every check passes
	 * it adds IDs from the picker holders and classid, plus the login name and token from
	 * BaseApplication.
	 */
	public Map<String, String> getPersonInfo() {
		Map<String, String> maps = new HashMap<String, String>();
		String user_name = personal_info_name_et.getText().toString();
		String mSetSex = personal_info_male_tv.getText().toString();
		String mSetBirthDay = personal_info_date_of_birth.getText().toString();
		String personalprofile = personal_info_signature.getText().toString();
		String personalinfo_love_state = personal_info_love_state.getText()
				.toString();
		String home_town = mHomeTownTextView.getText().toString();
		String school_name = personal_info_school_name.getText().toString();
		String campus = mCampusName.getText().toString();
		String department = personal_info_faculty.getText().toString();
		String to_school_date = mIntoSchoolTiemtv.getText().toString();
		String classroom = mClassNameTv.getText().toString();
		String room_number = mBedroomTv.getText().toString();


		// a name may only hold Chinese or Latin letters
		String mNameMode = "[^\u4e00-\u9fa5a-zA-Z]|[\u4e00-\u9fa5][a-zA-Z0-9_]";
		// find() rejects the name on any hit of either branch. The first branch is a character
		// outside the CJK ideograph range and ASCII letters, such as a space or digit. The second
		// is an ideograph followed directly by a character from [a-zA-Z0-9_]. So "张三" and "Tom"
		// pass, while "张a" and "Tom 1" fail.
		Pattern mNameModePattern = Pattern.compile(mNameMode);
		Matcher mNameModeMatcher;
		if (TextUtils.isEmpty(user_name)) {
			showHintDialog("温馨提示", "您的真实姓名还没填写");
			return null;
		} else {
			mNameModeMatcher = mNameModePattern.matcher(user_name);
			if (mNameModeMatcher.find()) {
				showHintDialog("温馨提示", "亲！姓名只能是中文或英文");
				return null;
			} else {
				if (TextUtils.isEmpty(mSetSex)) {
					showHintDialog("温馨提示", "您的性别还没选择");
					return null;
				} else {
					if (TextUtils.isEmpty(mSetBirthDay)) {
						showHintDialog("温馨提示", "您的生日还没选择");
						return null;
					} else {
						// The trim rejects a label that holds only whitespace, as well as an empty
						// one.
						if (TextUtils.isEmpty(home_town.trim())) {
							showHintDialog("温馨提示", "请选择您的家乡所在地");
							return null;
						} else {
							if (TextUtils.isEmpty(school_name)) {
								showHintDialog("温馨提示", "请选择您的学校名称");
								return null;
							} else {
								// The placeholder that onActivityResult writes into the department
								// label after a school, campus or department reset counts as
								// unselected here.
								if (TextUtils.isEmpty(department) || department.equals("请选择")) {
									showHintDialog("温馨提示", "请选择您的院系名称");
									return null;
								} else {
									if (TextUtils.isEmpty(to_school_date)) {
										showHintDialog("温馨提示", "请选择您的入学时间");
										return null;
									} else {
										if (TextUtils.isEmpty(classroom)) {
											showHintDialog("温馨提示", "请选择您的班级名称");
											return null;
										} else {
											// The bedroom placeholder written by initRoomTextview
											// and the START_BEDROOM branch counts as unselected
											// here as well.
											if (TextUtils.isEmpty(room_number) || room_number.equals("你的宿舍")) {
												showHintDialog("温馨提示",
														"请选择您的寝室号");
												return null;
											}
										}
									}
								}

							}

						}
					}
				}
			}
		}


		// classid is only set from a START_CLASS result with a non-empty class_name, so it stays
		// null until one arrives.
		maps.put("classinfoid", classid);
		// Uses the third dormitory ID, which matches the third name shown in the bedroom label.
		maps.put("dormitoryinfoid",
				HouseData.getHouseData().mResultId[2]);
		if (!TextUtils.isEmpty(mSetBirthDay))
			maps.put("birthday", mSetBirthDay);
		if (null != personalinfo_love_state
				&& personalinfo_love_state.length() != 0)
			maps.put("love_state", personalinfo_love_state);

		if (!TextUtils.isEmpty(user_name))
			maps.put("realname", user_name);

		// Only the exact texts 男 and 女 from the sex picker map to "1" and "0"; any other text
		// leaves sex out of the map.
		if (personal_info_male_tv.getText().equals("男"))
			maps.put("sex", "1");
		else if (personal_info_male_tv.getText().equals("女"))
			maps.put("sex", "0");
		if (null != personalprofile && personalprofile.length() != 0)
			maps.put("personalprofile", personalprofile);
		maps.put("inschooldatetime", to_school_date);
		if (mImagurl[0] != null)
			maps.put("headimgsrc", mImagurl[0]);
		// This put replaces the conditional one above, so love_state is always sent, as an empty
		// string when nothing was chosen.
		maps.put("love_state", personalinfo_love_state);

		// The hometown IDs come from the same holder whose names initHomeTownText shows: slots 0,
		// 1 and 2 for province, city and area.
		maps.put("pca_provinceid",
				SelecthometownAllConfig.getSelectHomeConfig().mResualHomeID[0]);
		maps.put("pca_cityid",
				SelecthometownAllConfig.getSelectHomeConfig().mResualHomeID[1]);
		maps.put("pca_areaid",
				SelecthometownAllConfig.getSelectHomeConfig().mResualHomeID[2]);
		// Logging only: each slot of mSchoolResultAllID is written to the log, and empty slots are
		// marked. The map is not affected.
		if (null == ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID)
			Log.i("hehe",
					"ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID==null");
		for (int kkk = 0; kkk < ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID.length; kkk++) {
			if (TextUtils.isEmpty(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[kkk])) {
				Log.i("hehe", "位置-->" + kkk + "————为空");
			} else {
				Log.i("hehe",
						"位置-->"
								+ kkk
								+ "————职为——>"
								+ ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[kkk]);
			}
		}
		Log.i("hehe",
				"-mleveStrings——为空"
						+ ChoiceSchoolAllConfig.getChoiceSchoolConfig().mleveStrings.length);

		// ID slots 0 and 1 pair with name slots 0 and 1, which the START_SCHOOL and START_CAMPUS
		// results fill.
		maps.put("universityinfoid",
				ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[0]);
		maps.put("campusinfoid",
				ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[1]);

		// mcount is the number of non-null entries among the first three mleveStrings. Together
		// with the numeric code in slot 0 it decides which keys receive ID slots 2 to 4. Example:
		// {"38","x",null} gives mcount 2 and code 38, so facultyinfoid takes slot 2 and
		// majorinfoid takes slot 3. Integer.valueOf needs slot 0 to be a decimal string whenever
		// mcount is above 0. When mcount is 0 no level keys are added.
		int mcount = 0;

		for (int i = 0; i < 3; i++) {
			if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mleveStrings[i] != null)
				mcount++;
		}
		switch (mcount) {
		case 1:

			switch (Integer
					.valueOf(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mleveStrings[0])) {
			case 37:
				maps.put("twolevelsinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[2]);
				break;

			case 38:
				maps.put("facultyinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[2]);
				break;

			case 39:
				maps.put("facultyinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[2]);
				break;
			}
			break;

		case 2:

			switch (Integer
					.valueOf(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mleveStrings[0])) {
			case 37:
				maps.put("twolevelsinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[2]);
				maps.put("facultyinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[3]);
				break;

			case 38:
				maps.put("facultyinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[2]);
				maps.put("majorinfoid",
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[3]);
				break;
			}
			break;

		// With three levels filled, the code in slot 0 is not read; slots 2, 3 and 4 go to the
		// three keys in order.
		case 3:
			maps.put("twolevelsinfoid",
					ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[2]);
			maps.put("facultyinfoid",
					ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[3]);
			maps.put("majorinfoid",
					ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[4]);
			break;
		}
		// The login phone and cached token are added on every submit, after the field checks have
		// passed.
		maps.put("name", BaseApplication.getLoginedPhone(this));
		maps.put("token", BaseApplication.getCacheToken(this));
		return maps;

	}

	public String getString(String s) {
		String destString = null;
		if (s == null)
			destString = "";
		else {
			for (int i = s.length() - 1; i > 0; i--) {
				s.charAt(i);
			}
		}
		return destString;

	}

	/**
	 * Shows the three HouseData names joined by tabs, or the placeholder when the first name is
	 * null. onResume calls it, so the label catches up with the holder on every return. It returns
	 * early when the holder is absent.
	 */
	public void initRoomTextview() {
		String[] mResualHouseString;
		if (null != HouseData.getHouseData()) {
			mResualHouseString = HouseData.getHouseData().mResultnames;
		} else {
			return;
		}
		if (mResualHouseString[0] != null) {
			mBedroomTv.setText(mResualHouseString[0] + "\t"
					+ mResualHouseString[1] + "\t" + mResualHouseString[2]);
			mBedroomTv.setTextColor(Color.rgb(153, 153, 153));

		} else {
			mBedroomTv.setText("你的宿舍");
			mBedroomTv.setTextColor(Color.rgb(72, 85, 114));
		}
	}

	/**
	 * Both branches pass EXTRA_OUTPUT to the system camera, so the photo is written to the given
	 * file and onActivityResult reads it from disk, not from the result Intent.
	 */
	public void photo() {
		if (GET_ATTIRE_IMG != 0) {
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/IDcard");
			if (!file.exists()) {
				file.mkdirs();
			}
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(file, "attire.jpg"));
			openCameraIntent.putExtra("orientation", 0);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// The attire branch clears GET_ATTIRE_IMG right after launching, so only one capture
			// uses that path.
			startActivityForResult(openCameraIntent, SET_ATTIRE);
			GET_ATTIRE_IMG = 0;
		} else {
			File cacheImagDir = FileUtilsJson.getCacheImagDir();
			if (!cacheImagDir.exists()) {
				cacheImagDir.mkdirs();
			}
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(cacheImagDir, "headimage.jpg"));
			openCameraIntent.putExtra("orientation", 0);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, TAKE_PICTURE);
			// Setting head_image_state to 0 stops onResume from uploading when the camera returns.
			// The crop result under request code 2 does the upload instead.
			PublicWay.head_image_state = 0;
		}
	}

	/**
	 * Posts the map to saveUserInfo. Only user_status "1" counts as success. A reply that is not
	 * JSON, or has no user_status, shows the failure message.
	 */
	public void submitPersonInfo(Map<String, String> maps) {
		VolleyHttpRequest.requestPost(EditPersonalInfoActivity.this,
				CampusConfig.URL_USER.concat("saveUserInfo"), "saveUserInfo", maps,
				new VolleyListenerInterface(
						EditPersonalInfoActivity.this,
						VolleyListenerInterface.mListener,
						VolleyListenerInterface.mErrorListener) {

					@Override
					public void onSuccess(String result) {

						try {
							JSONObject json = new JSONObject(result);
							String status = json.getString("user_status");
							if (status.equals("1")) {
								Toast.makeText(EditPersonalInfoActivity.this,
										"信息提交成功", Toast.LENGTH_SHORT).show();
								// On success it asks PersonUserInfoManager to fetch the user info
								// over the network again, then opens ApproveSchoolActivity and
								// finishes this screen. Any other status leaves the user here to
								// retry.
								PersonUserInfoManager.getInstances().getUserInfoByNet(BaseApplication.getApplication());
								Intent intent = new Intent(
										EditPersonalInfoActivity.this,
										ApproveSchoolActivity.class);
								startActivity(intent);
								finish();
							} else {
								Toast.makeText(EditPersonalInfoActivity.this,
										"信息提交失败", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							Toast.makeText(EditPersonalInfoActivity.this,
									"信息提交失败", Toast.LENGTH_SHORT).show();
						}

					}

					@Override
					public void onError(VolleyError error) {

						Toast.makeText(EditPersonalInfoActivity.this,
								"网络连接失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Uploads head_image.jpg, the crop output, with the tag "head". On file_status 1 it deletes
	 * the three cache files from the capture chain, stores the returned url on baseInfoOfUserBean,
	 * shows it as URL_SEARCH_IMAGE plus the url, and keeps it in mImagurl[0] for submit.
	 */
	public void uploadHeadImage() {
		UploadApi.uploadImg(
				FileUtilsJson.getCacheImagDir() + File.separator
						+ "head_image" + ".jpg", "head",
				EditPersonalInfoActivity.this, new ResponseListener<String>() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(EditPersonalInfoActivity.this,
								"网络连接错误", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response) {
						try {
							Log.i("big", response);
							// Removes anything before the first '{' so that a reply with leading
							// text still parses. If there is no '{', indexOf returns -1 and
							// Math.max keeps index 0, so the string is left whole.
							response = response
									.substring(Math.max(0, response.indexOf("{")));
							Log.i("hehe", response.toString());
							JSONObject json = new JSONObject(response);
							// getInt throws JSONException when file_status is missing or not a
							// number, and the catch then shows the failure toast. Other status
							// values show nothing.
							String file_status = json.getInt("file_status")
									+ "";
							if (Integer.valueOf(file_status) == 1) {

								// getString throws JSONException when url is absent, so that case
								// also ends in the failure toast.
								if (null != json.getString("url")) {
									File file = new File(
											FileUtilsJson.getCacheImagDir()
													+ File.separator
													+ "head_image"
													+ ".jpg");
									if (file.exists()) {
										file.delete();
									}
									File file1 = new File(
											FileUtilsJson.getCacheImagDir()
													+ File.separator
													+ "headimage"
													+ ".jpg");
									if (file1.exists())
										file1.delete();
									File file2 = new File(
											FileUtilsJson.getCacheImagDir()
													+ File.separator
													+ "headPortrait"
													+ ".jpg");
									if (file2.exists())
										file2.delete();
									BaseApplication.baseInfoOfUserBean
											.setHeadimgsrc(json.getString("url"));
									Log.i("hehe",
											BaseApplication.baseInfoOfUserBean
													.getHeadimgsrc());
									bitmap_utils
											.display(
													mHeadImageView,
													CampusConfig.URL_SEARCH_IMAGE
															+ BaseApplication.baseInfoOfUserBean
																	.getHeadimgsrc());
								}
								Toast.makeText(getApplicationContext(),
										"上传头像成功", Toast.LENGTH_SHORT).show();
								String url = json.optString("url");
								mImagurl[0] = url;

							}
						} catch (JSONException e) {
							Toast.makeText(getApplicationContext(),
									"上传头像失败", Toast.LENGTH_SHORT).show();
						}
					}

				});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Order matters here: init must run before bindListener because the listener targets are found
	 * in init. mDialog is created after both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Res.init(this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		parentView = getLayoutInflater().inflate(
				R.layout.activity_edit_personalinfo, null);
		setContentView(parentView);
		// Resets the flag that decides whether the album button starts AlbumActivity for a result.
		ApproveIDActivity.TAKEIDIMG = 0;
		init();
		bindListener();
		// newInstances runs on every create, before any hometown pick is read in onResume.
		SelecthometownAllConfig.newInstances(this);
		mDialog = new ProgressDialog(this);
		// Shows the stored head image right away when the user bean already has a URL.
		if (null != BaseApplication.baseInfoOfUserBean.getHeadimgsrc()) {
			bitmap_utils.display(mHeadImageView, CampusConfig.URL_SEARCH_IMAGE
					+ BaseApplication.baseInfoOfUserBean.getHeadimgsrc());
		}
	}

	/**
	 * Calls clearAllData on the shared school holder, when one exists, after this screen is torn
	 * down.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != ChoiceSchoolAllConfig.getChoiceSchoolConfig()) {
			ChoiceSchoolAllConfig.getChoiceSchoolConfig().clearAllData();
		}
	}

	/**
	 * On back, finishes each non-null activity in PublicWay.activityList, then the default
	 * handling finishes this one.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				if (null != PublicWay.activityList.get(i)) {
					PublicWay.activityList.get(i).finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Runs on every return from a picker, the album, the camera or the crop, so the labels fed by
	 * the holders are refreshed here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (null != BaseApplication.baseInfoOfUserBean.getHeadimgsrc()) {
			bitmap_utils.display(mHeadImageView, CampusConfig.URL_SEARCH_IMAGE
					+ BaseApplication.baseInfoOfUserBean.getHeadimgsrc());
		}
		File jpg = new File((FileUtilsJson.getCacheImagDir().getAbsolutePath()
				+ File.separator + "head_image" + ".jpg"));
		// Uploads only when head_image.jpg exists and head_image_state is 1, which a head image
		// tap sets. Clearing the flag afterwards means one upload per tap.
		if (jpg.exists() && PublicWay.head_image_state == 1) {
			uploadHeadImage();
			PublicWay.head_image_state = 0;
		}

		// Posted to the view's queue, so the hometown label is built on the UI thread at least 6
		// ms later, after onResume has returned.
		mHomeTownTextView.postDelayed(new Runnable() {
					@Override
					public void run() {
						initHomeTownText();
					}
				}, 6);
		initRoomTextview();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The camera wrote headimage.jpg. It is scaled, saved as headPortrait, and offered to a
		// crop tool. The crop reads headPortrait.jpg from the cache image folder, so saveBitmap
		// has to write there. Any failure is only printed and no crop starts.
		case TAKE_PICTURE:
			if (resultCode == RESULT_OK) {
				String fs = FileUtilsJson.getCacheImagDir()
						+ File.separator + "headimage" + ".jpg";

				try {
					Bitmap bt = ApproveIDActivity.getScaleBitmapByUri(fs,
							getApplicationContext());
					FileUtils.saveBitmap(bt, "headPortrait");
					Uri uri = Uri.fromFile(new File(
							FileUtilsJson.getCacheImagDir(), "headPortrait"
									+ ".jpg"));
					// Requests a square crop (aspect 1:1) without face detection. The result goes
					// through EXTRA_OUTPUT into head_image.jpg, the file that uploadHeadImage and
					// onResume look for.
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(uri, "image/*");
					intent.putExtra("crop", "true");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX",
							DensityUtil
									.px2dip(getApplicationContext(), 800.0F));
					intent.putExtra("outputY",
							DensityUtil
									.px2dip(getApplicationContext(), 800.0F));
					intent.putExtra("outputFormat", "JPEG");
					intent.putExtra("noFaceDetection", true);
					uritempFile = Uri.parse("file:///"
							+ FileUtilsJson.getCacheImagDir()
									.getAbsolutePath() + File.separator
							+ "head_image" + ".jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
					intent.putExtra("outputFormat",
							Bitmap.CompressFormat.JPEG.toString());
					// A chooser lets the user pick among crop tools, and its result comes back
					// under request code 2.
					startActivityForResult(
							Intent.createChooser(intent, "选择工具裁剪高亮区域"),
							2);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		// the cropped head image is ready
		case 2:
			// Uploads once the crop reports RESULT_OK. onResume does not repeat the upload,
			// because photo() already cleared head_image_state.
			if(resultCode==RESULT_OK)
			{
				try{
					uploadHeadImage();
				}catch(Exception x)
				{
					
				}
			}
			break;
		// A status of "1" shows the pending label and any other non-null status shows the
		// not-certified label. A null status leaves the label as it is.
		case START_APPROVE:
			if (resultCode == RESULTE_APPROVE) {
				if (data.getStringExtra("status") != null) {
					if (data.getStringExtra("status").equals("1")) {
						mSchoolApproveinfoTv.setText("等待审核中");
					} else
						mSchoolApproveinfoTv.setText("未认证");
				}

			}
			break;
		case START_APPROVE_ID:
			if (resultCode == RESULTE_APPROVE_ID) {
				if (data.getStringExtra("status") != null) {
					if (data.getStringExtra("status").equals("1")) {
						mIdApproveTv.setText("等待审核中");
					} else
						mIdApproveTv.setText("未认证");
				}

			}
			break;
		// Shows the school from name slot 0, then clears name and ID slots 1 and up so that a
		// campus or department chosen for another school is dropped. The campus and department
		// labels go back to placeholders and the class text is emptied.
		case START_SCHOOL:
			if (resultCode == RESULTE_SCHOOL) {
				if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0] != null) {
					personal_info_school_name
							.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[0]);
					personal_info_school_name
							.setTextColor(Color.rgb(0, 0, 0));
				} else {
					personal_info_school_name.setHint("选择你就读的学校");
					personal_info_school_name.setTextColor(Color.rgb(72, 85,
							114));
				}
				for (int i = 1; i < ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames.length; i++) {
					if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] != null) {
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] = null;
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[i] = null;
					}
				}
				mCampusName.setText("选择你所在的校区");
				mCampusName.setTextColor(Color.rgb(72, 85, 114));
				personal_info_faculty.setText("请选择");
				personal_info_faculty.setTextColor(Color.rgb(72, 85, 114));
				mClassNameTv.setText("");
			}
			break;
		// Same pattern one level down: shows the campus from slot 1, clears slots 2 and up, and
		// resets the department and class labels.
		case START_CAMPUS:
			if (resultCode == RESULTE_CAMPUS) {
				if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[1] != null) {
					mCampusName
							.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[1]);
					mCampusName.setTextColor(Color.rgb(0, 0, 0));
				} else {
					mCampusName.setText("选择你所在的校区");
					mCampusName.setTextColor(Color.rgb(72, 85, 114));
				}
				for (int i = 2; i < ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames.length; i++) {
					if (ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] != null) {
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[i] = null;
						ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllID[i] = null;
					}
				}
				personal_info_faculty.setText("请选择");
				personal_info_faculty.setTextColor(Color.rgb(72, 85, 114));
				mClassNameTv.setText("");
			}
			break;

		// The status extra, which must parse as an integer, sets how many department name slots
		// are joined: 0 shows slot 2, 1 shows slots 2 and 3, 2 shows slots 2 to 4, and 4 restores
		// the placeholder. Other values leave the label unchanged. The class text is cleared in
		// every case.
		case START_MAJOR:
			if (resultCode == RESULTE_MAJOR) {
				switch (Integer.valueOf((data.getStringExtra("status")))) {
				case 0:
					personal_info_faculty
							.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[2]);
					personal_info_faculty.setTextColor(Color.rgb(0, 0, 0));
					break;

				case 1:

					personal_info_faculty
							.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[2]
									+ "\t"
									+ ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[3]);
					personal_info_faculty.setTextColor(Color.rgb(0, 0, 0));
					break;
				case 2:

					personal_info_faculty
							.setText(ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[2]
									+ "\t"
									+ ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[3]
									+ "\t"
									+ ChoiceSchoolAllConfig.getChoiceSchoolConfig().mSchoolResultAllnames[4]);
					personal_info_faculty.setTextColor(Color.rgb(0, 0, 0));
					break;
				case 4:
					personal_info_faculty.setText("请选择");
					personal_info_faculty.setTextColor(Color.rgb(72, 85, 114));
				}
				mClassNameTv.setText("");
			}
			break;
		case START_SIGNATURE:
			if (resultCode == RESULTE_SIGNATURE) {
				personal_info_signature.setText(data.getStringExtra("signature"));
			}
			break;
		// A non-empty class_name is shown and its class_id is stored for submit. An empty one
		// leaves classid unchanged and switches the label to the placeholder color.
		case START_CLASS:
			if (resultCode == RESULTE_CLASS) {

				if (!data.getStringExtra("class_name").equals("")) {
					mClassNameTv.setText(data.getStringExtra("class_name"));
					classid = data.getStringExtra("class_id");
					mClassNameTv.setTextColor(Color.rgb(153, 153, 153));
				} else {
					mClassNameTv.setText(data.getStringExtra(""));
					mClassNameTv.setTextColor(Color.rgb(72, 85, 114));
				}

			}
			break;
		// Builds the same label as initRoomTextview, straight after the bedroom picker returns.
		case START_BEDROOM:
			if (resultCode == RESULTE_BEDROOM) {
				if (HouseData.getHouseData().mResultnames[0] != null) {
					mBedroomTv.setText(HouseData.getHouseData().mResultnames[0]
							+ "\t"
							+ HouseData.getHouseData().mResultnames[1]
							+ "\t"
							+ HouseData.getHouseData().mResultnames[2]);
					mBedroomTv.setTextColor(Color.rgb(153, 153, 153));
				} else {
					mBedroomTv.setText("你的宿舍");
					mBedroomTv.setTextColor(Color.rgb(72, 85, 114));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches every bound view by ID. Several pickers check that the label before them is
	 * non-empty, which enforces the order school, campus, department or bedroom, class.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Shows the photo-source popup at the bottom with a slide-in animation and sets
			// head_image_state to 1, the flag onResume checks before it uploads.
			case R.id.mHeadImageView:
				ll_popup.startAnimation(AnimationUtils.loadAnimation(
						EditPersonalInfoActivity.this, R.anim.activity_translate_in));
				pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
				PublicWay.head_image_state = 1;
				break;
			// Acts on the current label text. The not-certified label opens ApproveIDActivity for
			// a result, and the pending label shows a hint. Any other label reads id_card, where
			// the codes "3" and "1" each pick their own label.
			case R.id.rl_approve_idcard:
				if (mIdApproveTv.getText().equals("未认证")) {
					intent = new Intent(EditPersonalInfoActivity.this, ApproveIDActivity.class);

					startActivityForResult(intent, START_APPROVE_ID);
				} else if (mIdApproveTv.getText().equals("等待审核中")) {
					showHintDialog("温馨提示", "身份证信息等待审核中！");
				} else {
					if (BaseApplication.userAuthenticationInfo.getId_card()
							.equals("3")) {
						mIdApproveTv.setText("正在审核中");
					} else if (BaseApplication.userAuthenticationInfo
							.getId_card().equals("1")) {
						mIdApproveTv.setText("审核已通过");
					}
					break;
				}
				break;
			case R.id.personal_info_school_name:
				intent = new Intent(EditPersonalInfoActivity.this, ChoiceSchoolActivity.class);
				startActivityForResult(intent, START_SCHOOL);
				break;
			// Only the school label is checked here, and a school must be chosen before the campus
			// picker opens.
			case R.id.personal_info_campus:
				if (TextUtils.isEmpty(personal_info_school_name.getText()
						.toString().trim())) {
					Toast.makeText(getApplicationContext(), "先选个学校吧~~",
							Toast.LENGTH_SHORT).show();
				} else {
					intent = new Intent(EditPersonalInfoActivity.this,
							ChoiceSchoolCampusNamesActivity.class);
					startActivityForResult(intent, START_CAMPUS);

				}

				break;
			case R.id.personal_info_faculty:
				// This checks only that the campus label has text. After a school pick it holds
				// the placeholder, which is not empty, so the picker opens then too.
				if (TextUtils.isEmpty(mCampusName.getText().toString().trim())) {
					Toast.makeText(getApplicationContext(), "先选个校区吧~~",
							Toast.LENGTH_SHORT).show();
				} else {
					intent = new Intent(EditPersonalInfoActivity.this,
							ChoiceSchoolDepartmentActivity.class);
					startActivityForResult(intent, START_MAJOR);
				}
				break;
			case R.id.tv_house_choose:
				if (TextUtils.isEmpty(mCampusName.getText().toString().trim())) {
					Toast.makeText(getApplicationContext(), "选择校区先吧~~",
							Toast.LENGTH_SHORT).show();
				} else {
					intent = new Intent(EditPersonalInfoActivity.this, ShowHouseActivity.class);
					startActivityForResult(intent, START_BEDROOM);
				}
				break;
			case R.id.personal_info_class:
				if (TextUtils.isEmpty(personal_info_faculty.getText()
						.toString().trim())) {
					Toast.makeText(getApplicationContext(), "选择院系专业先~~",
							Toast.LENGTH_SHORT).show();
				} else {
					intent = new Intent(EditPersonalInfoActivity.this, ChoiceClassActivity.class);
					startActivityForResult(intent, START_CLASS);
				}
				break;
			// The date picker writes its choice straight into the school-entry label, which
			// getPersonInfo reads as inschooldatetime.
			case R.id.personal_info_into_school:
				dp.showPopwindow(dp.getDataPick(
						EditPersonalInfoActivity.this, mIntoSchoolTiemtv, 1));
				break;

			// Finishes every non-null activity in PublicWay.activityList and then this one, the
			// same as the back key.
			case R.id.edit_personal_info_back:
				for (int i = 0; i < PublicWay.activityList.size(); i++) {
					if (null != PublicWay.activityList.get(i)) {
						PublicWay.activityList.get(i).finish();
					}
				}
				finish();
				break;

			case R.id.edit_personal_info_submit:

				// A null map means a check failed and a hint is already showing, so nothing is
				// posted.
				Map<String, String> maps = getPersonInfo();
				if (null != maps)
					submitPersonInfo(maps);
				break;
			case R.id.personal_info_date_of_birth:
				dp.showPopwindow(dp.getDataPick(
						EditPersonalInfoActivity.this,
						personal_info_date_of_birth, 1));
				break;
			// The pending label only shows a hint. Otherwise stu_card codes "3" and "1" set
			// labels, and only the not-certified label opens ApproveSchoolActivity, passing the
			// typed name as real_name.
			case R.id.rl_approve_schoolinfo:
				if (mSchoolApproveinfoTv.getText().equals("等待审核中")) {
					showHintDialog("温馨提示", "校方信息等待审核中！");
				} else {
					if (BaseApplication.userAuthenticationInfo.getStu_card()
							.equals("3")) {
						mSchoolApproveinfoTv.setText("正在审核中");
					} else if (BaseApplication.userAuthenticationInfo
							.getStu_card().equals("1")) {
						mSchoolApproveinfoTv.setText("审核已通过");
					} else {
						if (mSchoolApproveinfoTv.getText().equals("未认证")) {
							intent = new Intent(EditPersonalInfoActivity.this, ApproveSchoolActivity.class);
							intent.putExtra("real_name",
									personal_info_name_et.getText().toString());
							startActivityForResult(intent, START_APPROVE);
							break;
						}
					}
				}
				break;

			case R.id.personal_info_signature:
				intent = new Intent(EditPersonalInfoActivity.this, WriteSignatureActivity.class);
				startActivityForResult(intent, START_SIGNATURE);
				break;

			case R.id.personal_info_love_state:
				showLoveSateDialog(personal_info_love_state,
						EditPersonalInfoActivity.this);
				break;

			// Creates the hometown holder when it is missing, then starts the province picker
			// without asking for a result. The choice reaches the label through initHomeTownText
			// in onResume.
			case R.id.my_hometown_tv:
				if (null == SelecthometownAllConfig.getSelectHomeConfig()) {
					SelecthometownAllConfig.newInstances(EditPersonalInfoActivity.this);
				}
				startActivity(new Intent(EditPersonalInfoActivity.this,
						SelecteProvinceNameActivity.class));
				break;

			case R.id.personal_info_male_tv:
				mp.showPopwindow(mp.getMalePick(EditPersonalInfoActivity.this,
						personal_info_male_tv));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Shows a plain message dialog. Its single button has a null listener, so a press just
	 * dismisses the dialog.
	 */
	public void showHintDialog(String title, String messages) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(messages);
		builder.setPositiveButton("确\t定", null);
		builder.create().show();
	}

	/**
	 * The dialog and the callback check use the passed activity, not this one. The tapped index
	 * selects from getLoveStrings, and when the activity is a CheckAndRevisePersonalInfoActivity
	 * the chosen text also goes to changeLoveStateInfo.
	 */
	public void showLoveSateDialog(final TextView view, final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("恋爱状态");
		builder.setItems(CampusConfig.getmCampusConfig().getLoveStrings(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						view.setText(CampusConfig.getmCampusConfig()
								.getLoveStrings()[which]);
						if (activity instanceof CheckAndRevisePersonalInfoActivity
								&& view.getText().toString() != null
								&& view.getText().toString().length() != 0) {
							((CheckAndRevisePersonalInfoActivity) activity)
									.changeLoveStateInfo(view.getText()
											.toString());
						}
						dialog.dismiss();
					}
				});
		builder.show();
	}

}
