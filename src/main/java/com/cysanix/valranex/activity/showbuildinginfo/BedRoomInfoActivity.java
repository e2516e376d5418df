/*
 * Shows one dormitory room: a header with the room name, a background image and the room
 * declaration, plus a content frame that holds one of two fragments, chosen by two radio buttons.
 * onCreate finds the views, binds one shared click listener, sets up the image loader, reads the
 * screen size and starts the room-info and statement requests, passing this activity. Results come
 * back through the public setters, through dataChange and staDataChange, and through mHandler's
 * message 1. A new background goes through onActivityResult: a picked or shot image is cropped,
 * shown, then uploaded by saveHeadImg.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.cysanix.valranex.R;
import com.cysanix.valranex.PullToRefresh.PullToRefreshLayout;
import com.cysanix.valranex.PullToRefresh.PullToRefreshLayout.OnRefreshListener;
import com.cysanix.valranex.activity.photo.preview.ShowBackgroundPopWindow;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.roomstatement.HomeStatementBean;
import com.cysanix.valranex.been.roominfo.RoomInformationBean;
import com.cysanix.valranex.been.roominfo.RoomMemberBeen;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.PictureUtil;
import com.cysanix.valranex.common.XUtil;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.scroll.PullNewsableScrollView;
import com.cysanix.valranex.fragment.bedroom.BedRoomFragment;
import com.cysanix.valranex.fragment.bedroom.BedRoomMemberFragment;
import com.cysanix.valranex.help.utils.ChangeQSXYDialog;
import com.cysanix.valranex.ninegridlayout.ScreenTools;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BedRoomInfoActivity extends FragmentActivity implements
		OnRefreshListener {
	private ImageView back_11;
	private FrameLayout contenFrameLayout;// 帧布局
	// 定义FragmentManager对象管理器
	private FragmentManager fManager;
	// 定义两个Fragment对象
	private BedRoomFragment bedRoomFragment;
	private BedRoomMemberFragment bedRoomMemberFragment;
	// 定义单选按钮对象
	RadioButton radioButton1, radioButton2;
	private int flag = 1;
	PullToRefreshLayout mRoomInfoPulllayout;
	private PullNewsableScrollView bedroom_info_scrollview;
	private List<RoomMemberBeen> roomMember;
	private List<HomeStatementBean> roomStatement;
	RoomInformationBean info;
	private TextView more_pic;// 更多照片。

	BitmapUtils bitmap_utils;
	// 标题栏中宿舍的名字
	TextView roomName;
	// 背景图片
	ImageView bedroom_bg_img;
	private int screenHeight;
	private int screenWidth;
	// 寝室宣言
	private TextView mQsxuanyan;


	/**
	 * Launching intent; its "room_id" extra names the shown room and is used both for the
	 * membership check and for the upload request.
	 */
	public Intent mintent;

	private void bindListener() {
		radioButton1.setOnClickListener(mListener);
		radioButton2.setOnClickListener(mListener);
		back_11.setOnClickListener(mListener);
		more_pic.setOnClickListener(mListener);
		bedroom_bg_img.setOnClickListener(mListener);

		mQsxuanyan.setOnClickListener(mListener);
	}

	/**
	 * One listener serves every clickable view and dispatches on the view id; a bound view with no
	 * matching case is ignored.
	 */
	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bedroom_bg_img:
				// Only a member of this room may change the background: the logged-in user's
				// dormitory id must be non-null and equal the "room_id" extra, otherwise the tap
				// does nothing.
				if (BaseApplication.baseInfoOfUserBean != null
						&& BaseApplication.baseInfoOfUserBean
								.getDormitoryinfoid() != null) {
					if (mintent.getStringExtra("room_id") != null) {
						if (BaseApplication.baseInfoOfUserBean
								.getDormitoryinfoid().equals(
										mintent.getStringExtra("room_id"))) {
							ShowBackgroundPopWindow pop = new ShowBackgroundPopWindow(
									BedRoomInfoActivity.this, bedroom_bg_img);
							pop.showPop();
						}
					}
				}
				break;
			case R.id.bedchamber_moment_tv_more:
				// The selected tab's text turns white and the other tab's text turns blue, so the
				// colours always mark the visible fragment.
				setTabSelection(0);
				radioButton1.setTextColor(Color.WHITE);
				radioButton2
						.setTextColor(Color.rgb(38, 109, 226));

				break;
			case R.id.radio_bed_chamber_member:
				setTabSelection(1);
				radioButton2.setTextColor(Color.WHITE);
				radioButton1
						.setTextColor(Color.rgb(38, 109, 226));
				break;

			
			case R.id.back_btn_title:
			
				BedRoomInfoActivity.this.finish();

				break;
			// Same membership check as the background image; the dialog is given the room id so
			// the declaration is set for this room.
			case R.id.qsreaty:
				// 点击弹出框设置寝室宣言
				if (BaseApplication.baseInfoOfUserBean != null
						&& BaseApplication.baseInfoOfUserBean
								.getDormitoryinfoid() != null) {
					if (mintent.getStringExtra("room_id") != null) {
						if (BaseApplication.baseInfoOfUserBean
								.getDormitoryinfoid().equals(
										mintent.getStringExtra("room_id"))) {
							new ChangeQSXYDialog(BedRoomInfoActivity.this,
									mintent.getStringExtra("room_id"))
									.change_qsxy();
						}
					}
				}

				break;
			}
		}
	};
	private Bitmap bitmap;
	/**
	 * Camera capture file; it is kept so it can be deleted once the cropped image has been
	 * handled.
	 */
	private File tempFile;
	private String image_url = "";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("db", "onActivityResult-------------------------我执行了"
				+ requestCode);
		// Request code 2 carries a picked image Uri, 1 means a camera shot, and 3 is the crop
		// result; each image path ends in request 3.
		if (requestCode == 2) {
			// A cancelled pick returns null data, and then nothing is cropped.
			if (data!=null) {
				Uri uri = data.getData();
				// 对相册照片进行剪裁
				crop(uri);
			}

		} else if (requestCode == 1) { // 调用相机拍照时
			// 判断存储卡是否可以用，可用进行存储
			String state = Environment.getExternalStorageState();
			// A cancelled camera shot does nothing here.
			if (resultCode == RESULT_OK) {
				if (state.equals(Environment.MEDIA_MOUNTED)) {
					try {
						// The shot is expected in temp_photo.jpg at the external storage root, and
						// the crop reads it from there.
						tempFile = new File(Environment
								.getExternalStorageDirectory(),
								"temp_photo.jpg");

						crop(Uri.fromFile(tempFile));

					} catch (Exception e) {
						e.printStackTrace();

					}
				} else {
					Toast.makeText(this, "sd卡不存在", Toast.LENGTH_SHORT).show();
				}

			}
		} else if (requestCode == 3 && resultCode == RESULT_OK) { // 裁剪照片
			try {
				// This local shadows the camera-file field; the path must match the EXTRA_OUTPUT
				// given in crop, or the decode reads a different file.
				File tempFile = FileUtilsJson.getCacheImagDir();
				String string = tempFile.getAbsoluteFile()
						+ File.separator
						+ "bedchamber_backgroud_image.jpg";
				Bitmap bitmap1 = PictureUtil
						.getSmallBitmap(string);// 得到图片
				 
				bedroom_bg_img.setImageBitmap(bitmap1);
				saveHeadImg(string);
				// Only set after a camera shot, so after a plain gallery pick there is usually
				// nothing to delete.
				if (this.tempFile != null) {
					this.tempFile.delete();
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */

	private void crop(Uri uri) {
		// 裁剪图片意图
		Intent intent = new Intent("com.android.camera.action.CROP");
		// Both aspect extras get the screen width, which gives a 1:1 frame. On a 1080 px wide
		// screen the output is 1080 by 1080.
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// 裁剪框的比例，1：1
		intent.putExtra("aspectX", screenWidth);
		intent.putExtra("aspectY", screenWidth);

		// 裁剪后输出图片的尺寸大小
		intent.putExtra("outputX", screenWidth);
		intent.putExtra("outputY", screenWidth);

		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		// 图片格式
		intent.putExtra("outputFormat", "JPEG");// 图片格式
		intent.putExtra("noFaceDetection", true);// 取消人脸识别
		// With return-data false the cropper writes to the EXTRA_OUTPUT file instead of putting
		// the bitmap in the result Intent; request 3 reads that file back.
		intent.putExtra("return-data", false);
		// 裁减图片保存路径
		intent.putExtra(
				MediaStore.EXTRA_OUTPUT,
				Uri.parse("file:///"
						+ FileUtilsJson.getCacheImagDir().getAbsolutePath()
						+ "/bedchamber_backgroud_image.jpg"));

		startActivityForResult(intent, 3);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bed_room_info);

		// Must be stored before any click or upload reads the "room_id" extra.
		mintent = getIntent();

		// initViews must run first: bindListener dereferences the views, and setTabSelection needs
		// fManager, which initViews assigns.
		initViews(); // 初始化一些控件
		bindListener(); // 给控件绑定事件
		bitmap_utils = new BitmapUtils(getApplicationContext());
		bitmap_utils.configDefaultLoadFailedImage(R.drawable.error_photo);
		bitmap_utils.configDefaultLoadingImage(R.drawable.error_photo);
		// Pixel size of the display; screenWidth sets the crop frame and the crop output size.
		Display display = getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// 获取房间的成员信息，公告，最大人数
		new GetRoomInfo(getApplicationContext(), this).getRoomInfo();
		// 获取，舍友们的状态描述
		new GetStatementInfo(getApplicationContext(), this).getStatement();
		// Showing the member tab first creates bedRoomMemberFragment, so dataChange has a fragment
		// to update from the start.
		setTabSelection(1);
		radioButton2.setChecked(true);
		radioButton2.setTextColor(Color.WHITE);
		setTabSelection(1);
	}

	/**
	 * 上传寝室背景图片文件
	 * 
	 * @param path
	 */

	private void saveHeadImg(String path) {

		// Uploads the cropped file as a multipart POST with the login phone, cached token and room
		// id.
		String urlHead = CampusConfig.URL_USER
				.concat("uploadRoomBG");
		RequestParams params = new RequestParams();
		params.addBodyParameter("name",
				BaseApplication.getLoginedPhone(BedRoomInfoActivity.this));
		params.addBodyParameter("token",
				BaseApplication.getCacheToken(BedRoomInfoActivity.this));

		params.addBodyParameter("room_id", mintent.getStringExtra("room_id"));

		params.addBodyParameter("file", new File(path));

		HttpUtils httpUtils = new HttpUtils();

		httpUtils.send(HttpMethod.POST, urlHead, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("db", "上传背景失敗" + error.getExceptionCode()
								+ ":" + msg);
					}

					/**
					 * @param total
					 *            传输文件的总大小
					 * @param current
					 *            当前传输的大小
					 * @param isUploading
					 *            true：上传，false：下载
					 */
					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						if (isUploading) {
							Log.e("db", "upload: " + current + "/" + total);
						} else {
							Log.e("db", "reply: " + current + "/" + total);
						}
					}

					@Override
					public void onStart() {
						Log.e("db", "上传开始");
					}

					/* 通信成功 */
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("db", "responseInfo=====" + responseInfo.result);
						try {
							JSONObject jo = new JSONObject(responseInfo.result);
							String file_status = jo.getString("file_status");
							String url = jo.getString("url");
							String user_status = jo.getString("user_status");

							// Server codes: "0" means the file was not saved, "1" with a non-empty
							// url and user_status "1" means saved and recorded, and "2" means the
							// record update failed. Any other combination changes nothing on
							// screen.
							if (file_status.equals("0")) {
								// 保存文件不成功
								bedroom_bg_img
										.setImageResource(2130838027);
								Toast.makeText(BedRoomInfoActivity.this,
										"上传背景失败", Toast.LENGTH_LONG).show();

							} else if (file_status.equals("1")
									&& !TextUtils.isEmpty(url)
									&& user_status.equals("1")) {
								// 保存文件成功,并且更新用户信息
								Toast.makeText(BedRoomInfoActivity.this,
										"上传背景成功", Toast.LENGTH_LONG).show();
								// Keeps the new relative url in info, so a later repaint through
								// mHandler loads the uploaded background.
								info.setBackground(url);
								
							} else if (file_status.equals("2")) {
								// 更新用户信息不成功
								bedroom_bg_img
										.setImageResource(2130838027);
								Toast.makeText(BedRoomInfoActivity.this,
										"保存失败", Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
						}
					}
				});

	}

	/**
	 * Hides every fragment already created, then adds or shows only the chosen one, so at most one
	 * is visible in R.id.content.
	 */
	final void setTabSelection(int index) {
		// 每次选中后，需要先隐藏所有的Fragment
		FragmentTransaction fTransaction = fManager.beginTransaction();
		this.hideFragments(fTransaction);

		switch (index) {
		case 0:
			// Fragments are created lazily on first selection and then reused, which keeps their
			// state between tab switches.
			if (bedRoomFragment == null) {
				bedRoomFragment = new BedRoomFragment();
				fTransaction.add(R.id.content, bedRoomFragment);
			} else {
				fTransaction.show(bedRoomFragment);
			}
			break;
		case 1:
			if (bedRoomMemberFragment == null) {
				bedRoomMemberFragment = new BedRoomMemberFragment();
				fTransaction.add(R.id.content, bedRoomMemberFragment);
			} else {
				fTransaction.show(bedRoomMemberFragment);
			}
			break;
		}
		fTransaction.commit(); // 一定要记得提交事务
	}

	// 隐藏所有Fragment
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (bedRoomFragment != null)
			fragmentTransaction.hide(bedRoomFragment);
		if (bedRoomMemberFragment != null)
			fragmentTransaction.hide(bedRoomMemberFragment);
	}

	/**
	 * Finds the views, gets the fragment manager and sets empty defaults so the getters return
	 * non-null lists before any data arrives.
	 */
	private void initViews() {
		mRoomInfoPulllayout = (PullToRefreshLayout) findViewById(R.id.room_member_info_pulllayout);
		mRoomInfoPulllayout.setOnRefreshListener(this);

		contenFrameLayout = (FrameLayout) findViewById(R.id.content);

		back_11 = (ImageView) findViewById(R.id.back_btn_title);
		contenFrameLayout = (FrameLayout) findViewById(R.id.content);

		radioButton1 = (RadioButton) findViewById(R.id.bedchamber_moment_tv_more);
		radioButton2 = (RadioButton) findViewById(R.id.radio_bed_chamber_member);

		bedroom_bg_img = (ImageView) findViewById(R.id.bedroom_bg_img);
		mQsxuanyan = (TextView) findViewById(R.id.qsreaty);

		fManager = getSupportFragmentManager();

		roomName = (TextView) findViewById(R.id.title_room_info);

		roomMember = new ArrayList<RoomMemberBeen>();
		roomStatement = new ArrayList<HomeStatementBean>();

		info = new RoomInformationBean();

		more_pic = (TextView) findViewById(R.id.bedchamber_tv_more);

		bedroom_info_scrollview = (PullNewsableScrollView) findViewById(R.id.bedroom_info_scrollview);
		RelativeLayout relative_password = (RelativeLayout) findViewById(R.id.bedroom_relative_img);
		try {
			// The image area becomes a square as tall as the screen is wide, e.g. 720 by 720 on a
			// 720 px screen; any failure leaves the layout's own size.
			int sw = ScreenTools.instance(this).getScreenWidth();
			double height = (1.0 * sw / 4);
			LinearLayout.LayoutParams main_pic_param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, sw);
			relative_password.setLayoutParams(main_pic_param);
		} catch (Exception e) {
		}

	}

	// 得到的房间信息。
	public void getRoomData(List<RoomMemberBeen> imembers, RoomInformationBean info) {
		
		// Stores the members and room info. A null info leaves the declaration text as it was, and
		// an empty announcement shows a prompt to set one.
		this.roomMember = imembers;
		this.info = info;
		if (this.info != null) {
			if (TextUtils.isEmpty(this.info.getAnnouncement())) {
				mQsxuanyan.setText("点击设置寝室宣言");
			} else {
				mQsxuanyan.setText(this.info.getAnnouncement());
			}
		}
	}

	/**
	 * Message 1 repaints the title and background from the current info; the background path is
	 * appended to the image base URL.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (info != null) {
					roomName.setText(info.getBuilding_name() + info.getNumber()
							+ "寝室");
					if (info.getBackground() != null) {
						bitmap_utils.display(
								bedroom_bg_img,
								CampusConfig.URL_SEARCH_IMAGE.concat(info
										.getBackground()));
					}
				}
				break;
			}
		};
	};

	public List<RoomMemberBeen> getRoomMember() {
		return roomMember;
	}

	public List<HomeStatementBean> getRoomStatement() {
		return roomStatement;
	}

	/**
	 * Setter overload that replaces the statement list the getter returns.
	 */
	public void getRoomStatement(List<HomeStatementBean> roominfos) {
		this.roomStatement = roominfos;

	}

	public void changeXuanayn(String xuanyan) {
		mQsxuanyan.setText(xuanyan);
	}

	// 更新
	public void dataChange(List<RoomMemberBeen> list) {
		bedRoomMemberFragment.updateData(list);

	}

	// 更新
	public void staDataChange(List<HomeStatementBean> list) {
		bedRoomFragment.updateData(list);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

		// Ends the pull at once with status 0; nothing is reloaded.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		// 根据请求完成情况 决定是否显示 更多的加载布局
		pullToRefreshLayout.loadmoreFinish(0);
	}

}
