package com.cysanix.valranex.fragment.mainactivity;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.config.CampusConfig;

import java.util.LinkedList;

/**
 * Endless banner adapter. The page count is effectively unbounded, and each position maps to an ad
 * by position % datas.size(). Image views from destroyed pages are pooled and reused.
 */
class MainFragmentOne$ViewPagerAdapter extends PagerAdapter {
	LinkedList<ImageView> convertView;
	MainFragmentOne fragmentone;
	MainFragmentOne$ViewPagerAdapter(MainFragmentOne mainOne) {
		this.fragmentone = mainOne;
		convertView = new LinkedList<ImageView>();
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// This makes the pager look endless. For example, with 3 ads, pages 6000, 6001 and 6002
		// show ads 0, 1 and 2, and page 6003 shows ad 0 again.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageview = null;
		try {
			if (fragmentone.datas == null || fragmentone.datas.size() == 0) {
				new ImageView(BaseApplication.getApplication());
			}
			int index = position % (fragmentone.datas.size());
			// Reuse a view that destroyItem returned to the pool before creating a new one.
			if (convertView.size() > 0) {
				imageview = convertView.remove(0);
			} else {
				imageview = new ImageView(BaseApplication.getApplication());
			}
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			fragmentone.bitmapUtils.configDefaultLoadingImage(R.drawable.groundhog);
			fragmentone.bitmapUtils.configDefaultLoadFailedImage(R.drawable.groundhog);
			fragmentone.bitmapUtils.configDefaultShowOriginal(false);
			fragmentone.bitmapUtils.display(imageview, CampusConfig.URL_SEARCH_IMAGE + fragmentone.datas.get(index).getSrc().toString());
			// ViewPager requires instantiateItem to add the page view itself. The returned view
			// doubles as the key that isViewFromObject compares.
			container.addView(imageview);
		} catch (Exception e) {
			// On any failure an empty ImageView is returned. It is not added to the container.
			Log.i("hehe", "出现异常————————————"+e.getMessage());
			imageview = new ImageView(BaseApplication.getApplication());
			return imageview;
		}

		return imageview;
	}


	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView imageview = (ImageView) object;
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		// Pool the view so instantiateItem can reuse it.
		convertView.add(imageview);
		container.removeView(imageview);
	}
}
