/*
 * Binds TeamagencyBean items to item_residteamnews rows showing a cover image, tag, title,
 * keywords, and like and comment counts. It recycles rows through a holder tag like the team main
 * page adapter and adds the tag field. ChangeListAdapter swaps the list and refreshes the view.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.TeamagencyBean;
import com.cysanix.valranex.config.CampusConfig;

import java.util.List;

public class TeamnewsAdapter extends BaseAdapter {
	private Context context;
	private List<TeamagencyBean> mshetuannewslists;
	private LayoutInflater mInflater;
	private BitmapUtils mBitmapUtils;

	public TeamnewsAdapter(Context context,List<TeamagencyBean> mlists) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.mshetuannewslists = mlists;
		// Placeholder images are set once on this loader, here in the constructor.
		mBitmapUtils = new BitmapUtils(this.context);
		mBitmapUtils.configDefaultLoadingImage(R.drawable.default_iconbackground);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.default_iconbackground);
	}

	/**
	 * A null input keeps the current list unchanged.
	 */
	public void ChangeListAdapter(List<TeamagencyBean> mlists) {
		if (mlists != null) {
			this.mshetuannewslists = mlists;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mshetuannewslists != null ? mshetuannewslists.size() : 0;
	}

	@Override
	public TeamagencyBean getItem(int position) {
		// Returns null when no list is set. Positions outside the list throw from List.get.
		return mshetuannewslists != null ? mshetuannewslists.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// Only a new row inflates item_residteamnews and looks up its six views. Recycled rows
		// reuse the holder kept in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_residteamnews,
					null);
			holder = new HolderView();
			holder.imgcover = (ImageView) convertView.findViewById(R.id.img_residtamnews_cover);
			holder.mtvTage = (TextView) convertView.findViewById(R.id.text_residtamnews_total_tag);
			holder.mtvTitle = (TextView) convertView.findViewById(R.id.text_residtamnews_tag);
			holder.mtvContent = (TextView) convertView.findViewById(R.id.text_residtamnews_keywords);
			holder.likesnumber = (TextView) convertView.findViewById(R.id.text_residtamnews_likes);
			holder.commentsnumber = (TextView) convertView.findViewById(R.id.text_residtamnews_total_comments);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		if(mshetuannewslists!=null&&mshetuannewslists.size()>0){
			// Steps run in the order cover, tag, title, keywords, likes, comments. An exception
			// stops the rest and leaves those views with the recycled row's old values.
			try {
				// The cover is loaded only for a non-empty path. With no path the recycled
				// ImageView shows the default placeholder.
				if(!TextUtils.isEmpty(mshetuannewslists.get(position).getCoverimg())){
					mBitmapUtils.display(holder.imgcover, CampusConfig.URL_SEARCH_IMAGE+mshetuannewslists.get(position).getCoverimg());
				}
				else{
					holder.imgcover.setImageResource(R.drawable.default_iconbackground);
				}
				holder.mtvTage.setText(mshetuannewslists.get(position).getTag());
				holder.mtvTitle.setText(mshetuannewslists.get(position).getTitle());
				holder.mtvContent.setText(mshetuannewslists.get(position).getKeywords());
				String likesnumber = mshetuannewslists.get(position).getLikes();
				String commentsnumber = mshetuannewslists.get(position).getTotal_comments();
				// Counts are capped for display. Null or empty shows "0", any value over 999999
				// shows "999999+" (for example "2500000"), and anything else is shown as the
				// original string, so "007" stays "007". A non-numeric or out-of-int-range value
				// throws from Integer.valueOf into the catch.
				if(!TextUtils.isEmpty(likesnumber)){
					if(Integer.valueOf(likesnumber)>999999){
						holder.likesnumber.setText("999999+");
					}
					else{
						holder.likesnumber.setText(likesnumber);
					}
				}
				else{
					holder.likesnumber.setText("0");
				}
				// The comment count uses the same cap and fallback as likes.
				if(!TextUtils.isEmpty(commentsnumber)){
					if(Integer.valueOf(commentsnumber)>999999){
						holder.commentsnumber.setText("999999+");
					}
					else{
						holder.commentsnumber.setText(commentsnumber);
					}
				}
				else{
					holder.commentsnumber.setText("0");
				}
			} catch (Exception e) {
			}
		}
		return convertView;
	}

	class HolderView {
		ImageView imgcover;
		TextView mtvTage,mtvTitle,mtvContent,likesnumber,commentsnumber;
	}
}
