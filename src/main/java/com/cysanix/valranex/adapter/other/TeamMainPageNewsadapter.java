/*
 * Binds TeamagencyBean items to item_resideteam rows showing a cover image, title, keywords, and
 * like and comment counts. Rows are recycled through the HolderView tag, and ChangeListAdapter
 * swaps in a new list and refreshes the view.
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

public class TeamMainPageNewsadapter extends BaseAdapter {
	private Context context;
	private List<TeamagencyBean> mTeammainlists;
	private LayoutInflater mInflater;
	private BitmapUtils mBitmapUtils;

	public TeamMainPageNewsadapter(Context context,List<TeamagencyBean> mlists) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.mTeammainlists = mlists;
		// Default loading and failure images are set once here, so every display call on this
		// loader falls back to the same placeholder.
		mBitmapUtils = new BitmapUtils(this.context);
		mBitmapUtils.configDefaultLoadingImage(R.drawable.default_iconbackground);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.default_iconbackground);
	}

	/**
	 * A null list is ignored and the current list stays.
	 */
	public void ChangeListAdapter(List<TeamagencyBean> mlists) {
		if (mlists != null) {
			this.mTeammainlists = mlists;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mTeammainlists != null ? mTeammainlists.size() : 0;
	}

	@Override
	public TeamagencyBean getItem(int position) {
		// Returns the bean at the position, or null when no list is set. An out-of-range position
		// throws from List.get.
		return mTeammainlists != null ? mTeammainlists.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		// A new row inflates item_resideteam and stores its looked-up views in a HolderView tag. A
		// recycled row reads them back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_resideteam,
					null);
			holder = new HolderView();
			holder.imgcover = (ImageView) convertView.findViewById(R.id.img_resideteamnews);
			holder.mtvTitle = (TextView) convertView.findViewById(R.id.text_resideteamcontent);
			holder.mtvContent = (TextView) convertView.findViewById(R.id.text_residetachcontent);
			holder.likesnumber = (TextView) convertView.findViewById(R.id.text_resideteamshitnumber);
			holder.commentsnumber = (TextView) convertView.findViewById(R.id.text_resideteamcommentsnumber);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		if(mTeammainlists!=null&&mTeammainlists.size()>0){
			// Fields are filled in the order cover, title, keywords, likes, comments. Any
			// exception stops the remaining steps and leaves those views as the recycled row last
			// showed them.
			try {
				// The cover is loaded only when a path is present. Otherwise the recycled
				// ImageView shows the default picture.
				if(!TextUtils.isEmpty(mTeammainlists.get(position).getCoverimg())){
					mBitmapUtils.display(holder.imgcover, CampusConfig.URL_SEARCH_IMAGE+mTeammainlists.get(position).getCoverimg());
				}
				else{
					holder.imgcover.setImageResource(R.drawable.default_iconbackground);
				}
				holder.mtvTitle.setText(mTeammainlists.get(position).getTitle());
				holder.mtvContent.setText(mTeammainlists.get(position).getKeywords());
				String likesnumber = mTeammainlists.get(position).getLikes();
				String commentsnumber = mTeammainlists.get(position).getTotal_comments();
				// An empty or null count shows "0", and a count above 999999 shows "999999+". So
				// "1200000" becomes "999999+" while "42" stays "42". A non-numeric value, or one
				// past the int range, makes Integer.valueOf throw and lands in the catch below.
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
				// The comment count follows the same cap and "0" fallback as likes.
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
		TextView mtvTitle,mtvContent,likesnumber,commentsnumber;
	}
}
