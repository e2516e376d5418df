/*
 * Binds album beans to list rows that show a cover, the album name and a photo count, and opens
 * PhotoOfAblumActivity when a row's block is tapped. Row views are inflated once and reused, with
 * a PhotoAlbumViewHolder stored as the view's tag so lookups are not repeated. changeAlbumData
 * swaps the list and asks the list view to redraw. album_data must be non-null whenever the list
 * view asks for the count, because its size is read without a check.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.PhotoOfAblumActivity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.AlbumBean;
import com.cysanix.valranex.config.CampusConfig;

import java.util.List;

public class PhotoAlbumAdapter extends BaseAdapter {
	List<AlbumBean> album_data;
	private LayoutInflater mInflater;
	Context context;
	private BitmapUtils bu;

	public PhotoAlbumAdapter(Context context, List<AlbumBean> album_data) {
		super();
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.album_data = album_data;
		bu = new BitmapUtils(this.context);
	}
	/**
	 * Keeps the caller's list reference and calls notifyDataSetChanged, so the list view queries
	 * getCount and getView again against the new list.
	 */
	public void changeAlbumData(List<AlbumBean> album_data){
		this.album_data=album_data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return album_data.size();
	}

	@Override
	public Object getItem(int position) {
		return album_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoAlbumViewHolder vh;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once into the holder.
		if (convertView == null) {
			vh = new PhotoAlbumViewHolder(this);
			convertView = mInflater.inflate(R.layout.library_item, null);
			vh.ablum_cover = (ImageView) convertView
					.findViewById(R.id.ablum_cover);
			vh.ablum_name = (TextView) convertView.findViewById(R.id.ablum_name);
			vh.ablum_photo_number = (TextView) convertView.findViewById(R.id.ablum_photo_number);
			vh.ablum_block = (RelativeLayout) convertView.findViewById(R.id.ablum_block);
			convertView.setTag(vh);
		} else {
			vh = (PhotoAlbumViewHolder) convertView.getTag();
		}
		if (album_data != null) {
			// These defaults are set on the shared BitmapUtils on every bind, so they apply to
			// every later display call, not just this row.
			bu.configDefaultLoadFailedImage(R.drawable.prize_aboutus_photo);
			bu.configDefaultLoadingImage(R.drawable.prize_aboutus_photo);
			// A row with no cover thumb skips loading and shows the default image instead.
			if(album_data.get(position).getCover_thumb()!=null){
			// The URL is the configured prefix joined directly to the thumbnail path, for example
			// prefix plus "a/1.jpg", with no separator added.
			bu.display(
					vh.ablum_cover,CampusConfig.URL_SEARCH_IMAGE+ album_data.get(position).getCover_thumb());
			} else {
				vh.ablum_cover.setImageResource(R.drawable.prize_aboutus_photo);
			}
			vh.ablum_name.setText(album_data.get(position).getName());
			vh.ablum_photo_number.setText(album_data.get(position).getTotal());
			// A new listener is set on each bind and replaces the one left on a recycled row, so
			// the tap always uses this bind's position.
			vh.ablum_block.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(context,PhotoOfAblumActivity.class);
		            // The item is read again when the tap happens, so if the list was swapped
		            // after binding, position indexes the new list.
		            intent.putExtra("gid", album_data.get(position).getId());
		            intent.putExtra("cover",album_data.get(position).getCover_image());
		            intent.putExtra("album_name",album_data.get(position).getName());
		            intent.putExtra("position",position);   
		            context.startActivity(intent);
				}
			});
			
		}
		return convertView;
	}
}
