/*
 * Shows a grid of room photo thumbnails and opens a full-screen pager when one is tapped. The
 * constructor copies each ImageBean's image_src into imgData once. getView loads the thumb_src
 * thumbnail through the shared xUtils BitmapUtils with a placeholder image. A tap sends the full
 * imgData list and the tapped position to ViewPagerActivity. imgData is built only at
 * construction, so items later added to the held data list are missing from it.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.photo.preview.ViewPagerActivity;
import com.cysanix.valranex.bean.roomstatement.ImageBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:房间展示图片网格的适配器
 *
 */

public class RoomImgGridAdapter extends BaseAdapter {

	/**
	 * Index i matches grid position i, so the "tag" extra selects the same image in the pager.
	 */
	ArrayList<String> imgData = new ArrayList<String>();
	Context context;
	private LayoutInflater inflater;
	private List<ImageBean> data;
	private BitmapUtils utils;

	public RoomImgGridAdapter(Context context, List<ImageBean> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.context = context;
		this.utils = BitmapHelper.getBitmapUtils();
		initListView();
	}

	@Override
	public int getCount() {
		// A null list yields an empty grid.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ImgViewHolder holder;
		if (view == null) {
			holder = new ImgViewHolder(this);
			view = inflater.inflate(R.layout.img_grid_item, null);
			holder.mImageView = (ImageView) view.findViewById(R.id.iv_myGrid);
			view.setTag(holder);

		} else {
			holder = (ImgViewHolder) view.getTag();
		}
		if (data != null) {
			// The thumbnail address is URL_SEARCH_IMAGE followed by thumb_src; the pager instead
			// gets the image_src values from imgData.
			final String url = CampusConfig.URL_SEARCH_IMAGE
					+ data.get(i).getThumb_src();
			// The loading and failure placeholders are set to the same drawable before each
			// display call on the shared utils.
			utils.configDefaultLoadingImage(R.drawable.zhanweituan);
			utils.configDefaultLoadFailedImage(R.drawable.zhanweituan);
			utils.display(holder.mImageView, url);
		}
		// The listener is set again on every bind, so a recycled view opens its current position i
		// rather than an old one.
		holder.mImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, ViewPagerActivity.class);
				intent.putStringArrayListExtra("imgData", imgData);
				intent.putExtra("mType", 1);
				intent.putExtra("tag", i);
				context.startActivity(intent);
			}
		});
		return view;
	}

	public void initListView() {
		// Null or empty data leaves imgData empty.
		if(data!=null&&data.size()!=0){
			for (int i = 0;i< data.size();i++){
				imgData.add(data.get(i).getImage_src());
			}
		}
	}

}
