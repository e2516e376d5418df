/*
 * Caches the image view of one RoomImgGridAdapter cell so recycled views skip findViewById, and
 * keeps a reference to the adapter that owns it.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.widget.ImageView;

/**
 * Function:ViewHolder的封装,用于显示房间展示图片
 *
 */
class ImgViewHolder {
	ImageView mImageView;
	final RoomImgGridAdapter adapter;

	ImgViewHolder(RoomImgGridAdapter adapter) {
		this.adapter = adapter;
	}
}
