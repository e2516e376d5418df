/*
 * Shows an album's photos as grid thumbnails loaded through the shared xUtils BitmapUtils. A tap
 * opens ViewPagerActivity with the full-size image paths of the whole list and the tapped index.
 * changePhotoData swaps the list and redraws the grid.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.photo.preview.ViewPagerActivity;
import com.cysanix.valranex.bean.PhotoAblumBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of an album as a grid of thumbnails; a tap opens the big pictures at that photo.
 */
public class AblumImgGridAdapter extends BaseAdapter {
	private final Context mContext;
	private final BitmapUtils mBitmapUtils;
	private List<PhotoAblumBean> mList;

	public AblumImgGridAdapter(Context context, List<PhotoAblumBean> list) {
		mContext = context;
		mList = list;
		mBitmapUtils = BitmapHelper.getBitmapUtils();
	}

	public void changePhotoData(List<PhotoAblumBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public PhotoAblumBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.img_grid_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.iv_myGrid);
		// Defaults are set on the shared BitmapUtils before each display, so the placeholder shows
		// while loading and on failure.
		mBitmapUtils.configDefaultLoadingImage(R.drawable.zhanweituan);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.zhanweituan);
		// The URL is CampusConfig.URL_SEARCH_IMAGE with thumb_src appended.
		mBitmapUtils.display(image, CampusConfig.URL_SEARCH_IMAGE.concat(mList.get(position).getThumb_src()));
		// The listener is set again on every getView, so a recycled cell opens the photo at its
		// current position.
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Paths are read from mList at tap time and use image_src rather than the
				// thumbnail, so the viewer pages through all photos; tapping the third cell sends
				// tag 2.
				ArrayList<String> imgData = new ArrayList<String>();
				for (PhotoAblumBean bean : mList) {
					imgData.add(bean.getImage_src());
				}
				Intent intent = new Intent(mContext, ViewPagerActivity.class);
				intent.putStringArrayListExtra("imgData", imgData);
				intent.putExtra("mType", 1);
				intent.putExtra("tag", position);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}
}
