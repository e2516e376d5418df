/*
 * Caches the four views of one album row so getView looks them up only once per inflated row.
 */
package com.cysanix.valranex.adapter.other;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PhotoAlbumViewHolder {
	
	final PhotoAlbumAdapter adapter;
	
	 PhotoAlbumViewHolder(PhotoAlbumAdapter adapter) {
		super();
		this.adapter = adapter;
	 }

	ImageView ablum_cover;
	TextView  ablum_name;
	TextView  ablum_photo_number;
	RelativeLayout  ablum_block;


}
