/*
 * Runs the first-launch guide screen: a ViewPager of full-screen pages built from a fixed list of
 * drawables, a row of indicator dots that follows the page, and two buttons that lead to login or
 * registration. onCreate finds the views, builds the page views once, then creates the dots from
 * the page count and wires an adapter and a page listener that both read the same mViewPagerlist.
 * The page list must exist before the dots and the adapter are made, because both take their size
 * from it. Pressing Back sends the user to the home screen and leaves this activity in place.
 */
package com.cysanix.valranex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cysanix.valranex.activity.LoginActivity;
import com.cysanix.valranex.activity.RegisterActivity;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.creatothermethod.CustomDrawDotMethod;
import com.cysanix.valranex.imgtool.ControlImageMethod;
import com.cysanix.valranex.viewpageranimation.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次进入欢迎页，引导页的逻辑；内含一个viewpager和页面指示点；
 */
public class WelComeActivity extends BaseActivity{
	RadioButton mRbtn1, mRbtn2, mRbtn3, mRbtn4;
	RadioGroup mRgroup;
	//数据
	List<Integer> mImageList;
	List<View> mViewPagerlist;
	LinearLayout mLayout;
	ViewPager mVpager;
	ImageButton mBtnLogin, mBtnReg;
	FragmentManager mFragmanager;
	/**
	 * Indexed by page position; onPageSelected reads one entry per page, so this array must hold
	 * at least mViewPagerlist.size() dots.
	 */
	ImageView[] imgViews;
	// 用来判断是否正在滑动
	boolean misScrolled;
	SharedPreferences mPreferences;
	private void initView()
	{
		mVpager = (ViewPager) findViewById(R.id.viewpager);
		mBtnLogin = (ImageButton) findViewById(R.id.btn_login);
		mBtnReg = (ImageButton) findViewById(R.id.btn_reg);
		mRgroup = (RadioGroup) findViewById(R.id.radioGroup1);
		mRbtn1 = (RadioButton) findViewById(R.id.radio0);
		mRbtn2 = (RadioButton) findViewById(R.id.radio1);
		mRbtn3 = (RadioButton) findViewById(R.id.radio2);
		mRbtn4 = (RadioButton) findViewById(R.id.radio3);
		mLayout = (LinearLayout)findViewById(R.id.linearLayout1);
		
	
	}

	/**
	 * The order of entries here is the page order, and the list size sets both the page count and
	 * the dot count (two with the current entries).
	 */
	public void initImgList()
	{
		mImageList = new ArrayList<Integer>();
		mImageList.add(R.drawable.ggd01);
		mImageList.add(R.drawable.ggd02);

	}

	public void initviewpagerlist()
	{
		initImgList();
		mViewPagerlist = new ArrayList<View>();// 将要分页显示的View装入数组中
		// Each page is built once here and reused by the adapter; no page view is created later.
		for (int i = 0; i < mImageList.size(); i++){
			
				ImageView v1 = new ImageView(WelComeActivity.this);
				v1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				// FIT_XY stretches the bitmap to fill the page and ignores its aspect ratio.
				v1.setScaleType(ImageView.ScaleType.FIT_XY);
				v1.setImageBitmap(ControlImageMethod.readBitMap(
						WelComeActivity.this, mImageList.get(i)));
				mViewPagerlist.add(v1);
			}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// Must run before the listeners are attached, because the button fields stay null until
		// findViewById fills them.
		initView();
		mBtnLogin.setOnClickListener(listener1);
		mBtnReg.setOnClickListener(listener1);
		initviewpagerlist();
		Log.i("app", "pagerlist的数量"+mViewPagerlist.size());
		// The dot count comes from the page list, so initviewpagerlist has to run first; the page
		// at position 0 is shown as focused and the other pages as blurred.
		imgViews = CustomDrawDotMethod.DrawDot(this, mLayout, mViewPagerlist.size(), R.drawable.dot_focused, R.drawable.dot_blur);
		
		//页面管理器 添加 或  删除子页面
		//PagerAdapter中需要用户自己的方法 分别是   destroyItem instantiateItem getCount isViewFormObject
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			// 单个移除一个项目
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object)
			{
				// Removes the same prebuilt view that instantiateItem added, so the view can be
				// added again when the user scrolls back.
				container.removeView(mViewPagerlist.get(position));
			}

			// 获取当前窗体界面数
			@Override
			public int getCount() {
				return mViewPagerlist.size();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mViewPagerlist.get(position));
				// The page view itself is returned as the key, which lets isViewFromObject match
				// pages by identity.
				return mViewPagerlist.get(position);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		};

		mVpager.setAdapter(mPagerAdapter);
		//设置切换的动画
		mVpager.setPageTransformer(true, new DepthPageTransformer());
		// 设置监听
		mVpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// 0, 1 and 2 are the ViewPager states idle, dragging and settling; misScrolled is
				// false only while the user is dragging.
				switch (state) {
				case 0:
					misScrolled = true;
					break;

				case 1:
					misScrolled = false;
					break;

				case 2:
					misScrolled = true;
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position) {
				// Resets every dot on each page change, so exactly one dot shows as focused; for
				// example, selecting page 1 of 2 marks dot 1 focused and dot 0 blurred.
				for (int i = 0; i < mViewPagerlist.size(); i++) {

					if (i == position) {
						imgViews[i].setBackgroundResource(R.drawable.dot_focused);
					} else {
						imgViews[i]
								.setBackgroundResource(R.drawable.dot_blur);
					}
				}
			}

		});

	}

	private View.OnClickListener listener1 = new View.OnClickListener() {
		
		@Override
		public void onClick(View view)	{
			switch (view.getId()) {
			case R.id.btn_login:
				Intent mIntent = new Intent(WelComeActivity.this,LoginActivity.class);
				startActivity(mIntent);
				// Login closes this screen, while registration below keeps it, so pressing Back
				// from registration returns to the guide.
				finish();
				break;
			case R.id.btn_reg:
				Intent mIntent2 = new Intent(WelComeActivity.this,RegisterActivity.class);
				startActivity(mIntent2);
				break;
			}
		}
	};
	//防止首次打开应用时按了返回键退出
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back starts the launcher's home intent and consumes the key, so the activity is only
		// sent to the background and never finished by Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("android.intent.category.HOME");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
			startActivity(intent);
			return true;
		}else{
		return super.onKeyDown(keyCode, event);
		}
	}
	

	
	
}
