package com.valranex.imtengxunyun.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
	private List<View> pageViews;

	public ViewPagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}

	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(pageViews.get(position));
	}

	public int getCount() {
		return pageViews.size();
	}

	public Object instantiateItem(View view, int position) {

		((ViewPager) view).addView(pageViews.get(position));
		return pageViews.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	 public int getItemPosition(Object object) { 
		  return super.getItemPosition(object); 
	   
		}

}
