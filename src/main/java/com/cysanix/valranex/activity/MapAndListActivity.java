/*
 * Shows a screen whose view pager holds a single map page, with a back button and a label showing
 * the user's university. onCreate inflates the layout, then initView finds the views, creates the
 * map fragment and builds the pager adapter, and initData attaches that adapter and registers the
 * radio listener. The adapter does not own the fragment: it reads it from the activity field each
 * time the pager asks for page 0, so the fragment must exist before setAdapter runs.
 */
package com.cysanix.valranex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.viewpager.NoScrollViewViewPager;
import com.cysanix.valranex.fragment.map.BuildingMapFragment;

public class MapAndListActivity extends BaseActivity {

	private RadioGroup mRadioGroupChange;
	private RadioButton mSeleteMapButton;
	private RadioButton mSeleteListButton;
	private ImageButton mImgBtnback;
	private TextView mSchoolName;

	// =========fragment===========
	private BuildFragmentPager mViewPageradapter;
	private FragmentManager mfragmentmanager;

	/**
	 * Created in initFragment and handed to the pager by BuildFragmentPager.getItem for position
	 * 0.
	 */
	BuildingMapFragment mBuildingMapfragment;

	NoScrollViewViewPager mNoScroViewPager;

	/**
	 * 设置changelistener 用于改变选中图标以及fragment
	 */
	private RadioGroup.OnCheckedChangeListener mRadioChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Checking the map button moves the pager to page 0; any other checked id falls to
			// default and leaves the pager where it is.
			switch (checkedId) {
			case R.id.radiobt_map:
				mNoScroViewPager.setCurrentItem(0);
				break;


			default:
				break;
			}
		}

	};

	private View.OnClickListener mListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imgbt_back:
				finish();
				break;

			default:
				break;
			}
		}
	};

	private void initView() {
		mRadioGroupChange = (RadioGroup) findViewById(R.id.radiogroup_changefragment);
		mSeleteMapButton = (RadioButton) findViewById(R.id.radiobt_map);
		mSeleteListButton = (RadioButton) findViewById(R.id.radiobt_list);

		mNoScroViewPager = (NoScrollViewViewPager) findViewById(R.id.vp_change);
		mImgBtnback = (ImageButton) findViewById(R.id.imgbt_back);
		mSchoolName = (TextView) findViewById(R.id.tv_school);
		// Must run before the adapter is attached in initData, because getItem returns this field
		// and would return null if the fragment were not yet created.
		initFragment();
		mViewPageradapter = new BuildFragmentPager(this,
				getSupportFragmentManager());
		mImgBtnback.setOnClickListener(mListener);

	}

	private void initData() {

		mNoScroViewPager.setAdapter(mViewPageradapter);
		// Keeps up to two pages on each side of the current one alive instead of destroying them.
		mNoScroViewPager.setOffscreenPageLimit(2);
		mRadioGroupChange.setOnCheckedChangeListener(mRadioChangeListener);

		// Both checks leave the label with its layout text when the global user bean or its
		// university is null.
		if (BaseApplication.baseInfoOfUserBean != null)
			if (BaseApplication.baseInfoOfUserBean.getUniversity() != null)
				mSchoolName
						.setText(BaseApplication.baseInfoOfUserBean.getUniversity());

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datecouserecycler);
		initView();
		initData();
	}

	/**
	 * Static, so it reaches the map fragment only through the activity passed to its constructor.
	 */
	static class BuildFragmentPager extends FragmentPagerAdapter {

		private final MapAndListActivity mActivity;

		public BuildFragmentPager(MapAndListActivity mapActivity,
								  FragmentManager fm) {
			super(fm);
			mActivity = mapActivity;
		}

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions other than 0 return null.
			Fragment f = null;
			switch (position) {
			case 0:
				f = mActivity.mBuildingMapfragment;
				break;
			

			default:
				break;
			}
			return f;
		}

	}

	/**
	 * 初始化fragment
	 */
	private void initFragment() {
		mBuildingMapfragment = new BuildingMapFragment();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

}
