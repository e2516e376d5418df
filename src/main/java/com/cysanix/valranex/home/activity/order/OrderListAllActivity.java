/*
 * Hosts a two-tab order list. initData creates the two order fragments and puts them in a
 * ViewPager through the inner FragmentPagerAdapter. It then connects the SlidingTabLayout to that
 * pager. The adapter reads the activity's fragments list and tabTitles array by the same position.
 */
package com.cysanix.valranex.home.activity.order;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;

import java.util.ArrayList;

public class OrderListAllActivity extends BaseActivity {

	@BindView(R.id.tl_4)
	public SlidingTabLayout tabLayout_4;
	@BindView(R.id.vp)
	public ViewPager vp;


	/**
	 * fragments and tabTitles must stay the same length and order; a fragment without a matching
	 * title makes getPageTitle throw.
	 */
	public ArrayList<Fragment>          fragments     = new ArrayList<>();
	public final    String[]             tabTitles     = new String[]{"消费", "购买"};


	@Override
	public int getLayoutId() {
		return R.layout.orderlistallactivity;
	}


	@Override
	public void initData(Bundle savedInstanceState) {


		try {
			initTitleBar(true,
					true,
					"订单",
					"",
					0,
				   0);

			fragments.add(OrderListAllPayFragment.newInstance(""));
			fragments.add(OrderListAllPayFragment2.newInstance(""));
			// A limit of 4 is larger than the two pages, so both pages stay created while the
			// other one is shown.
			vp.setOffscreenPageLimit(4);
			pagerAdapter = new OrderListPagerAdapter(getSupportFragmentManager());
			vp.setAdapter(pagerAdapter);
			// The tabs are built from the pager's adapter, so the adapter is set on the pager
			// first.
			tabLayout_4.setViewPager(vp);


		} catch (Exception e) {
		}


	}


	public OrderListPagerAdapter pagerAdapter;

	public class OrderListPagerAdapter extends FragmentPagerAdapter {

		public OrderListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}
}
