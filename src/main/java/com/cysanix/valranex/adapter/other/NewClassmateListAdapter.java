/*
 * Feeds a list of recommended classmates into a ListView. Each row shows a round avatar, a
 * nickname, profile text and a completeness percentage, and tapping the row opens
 * FriendDetailActivity for that user. The list given to the constructor or to changeListData is
 * kept by reference. It is read on every getCount and getView call, so it alone decides the row
 * count and the row content.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.bean.hotspotandnewclassmate.RecommendFriendBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.List;

public class NewClassmateListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	Context context;
	List<RecommendFriendBean> re_List ;
	private BitmapUtils bitmap_utils;
	
	public NewClassmateListAdapter(Context context,List<RecommendFriendBean> re) {

		this.context = context;
		
		inflater = LayoutInflater.from(context);
		this.re_List = re;
		bitmap_utils = new BitmapUtils(context);
	}
	/**
	 * Swaps in a new list and triggers a redraw, so the list view calls getCount and getView again
	 * against the new list.
	 */
	public void changeListData(List<RecommendFriendBean> re){
		this.re_List = re;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return re_List.size();
	}

	@Override
	public Object getItem(int position) {
		return re_List.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The first use inflates the row and caches its child views in a ViewHolder stored in the
		// tag. A recycled convertView takes the holder back from its tag, so findViewById runs
		// once per row view.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.newclassmatelistview_item, null);
			viewHolder.classmate_img = (CircleImageView)convertView.findViewById(R.id.classmate_img);
			viewHolder.classmate_msg = (TextView)convertView.findViewById(R.id.classmate_msg);
			viewHolder.classmate_name = (TextView)convertView.findViewById(R.id.classmate_name);
			viewHolder.classmate_percentage = (TextView)convertView.findViewById(R.id.rehost_pic);
			viewHolder.recommend_item = (RelativeLayout)convertView.findViewById(R.id.recommend_item);
			convertView.setTag(viewHolder);
		}else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if(re_List != null && re_List.size() != 0)
		{
			viewHolder.classmate_name.setText(re_List.get(position).getNickname());
			viewHolder.classmate_msg.setText(re_List.get(position).getPersonalprofile());
			// The position is stored on the row container so the click listener reads the index
			// from the clicked view at click time rather than from a captured variable.
			viewHolder.recommend_item.setTag(position);
			// A null percentage is shown as 0%; otherwise the value is appended to the label
			// exactly as it comes, with no percent sign added.
			if(re_List.get(position).getPercentage() == null)
				viewHolder.classmate_percentage.setText("认证完整度:0%");
			else
				viewHolder.classmate_percentage.setText("认证完整度:"+re_List.get(position).getPercentage());
			bitmap_utils.configDefaultLoadFailedImage(R.drawable.other_load_again);
			bitmap_utils.configDefaultLoadingImage(R.drawable.other_load_again);
			// The avatar URL is the configured image base followed by the bean's path, and the
			// same placeholder image is shown while loading and on failure.
			bitmap_utils.display(viewHolder.classmate_img, CampusConfig.URL_SEARCH_IMAGE.concat(re_List.get(position).getHeadimgsrc()));
			
			viewHolder.recommend_item.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context, FriendDetailActivity.class);
					i.putExtra("user_id", re_List.get((Integer)v.getTag()).getId());
					context.startActivity(i);
					
				}
			});				
		}
		return convertView;
	}

	/**
	 * Holds a row's child views so a recycled row skips the lookups.
	 */
	class ViewHolder{
		RelativeLayout recommend_item;
		CircleImageView classmate_img;
		TextView classmate_name;
		TextView classmate_msg;
		TextView classmate_percentage;
	}

}
