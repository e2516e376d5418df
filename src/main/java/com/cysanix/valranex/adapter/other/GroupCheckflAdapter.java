/*
 * Lists users with an avatar, a nickname and a checkbox for picking several of them. Checked state
 * is not kept in the recycled row views. It lives in a map from list position to Boolean, which
 * starts all false. getView reads the checkbox from that map, so a scrolled-in row shows its own
 * state. Callers read or replace the map through getIsSelected and setIsSelected. ChangDataList
 * resets every entry to false for the new list.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 显示所有用户 添加好友listview 适配器
 */
public class GroupCheckflAdapter extends BaseAdapter {
	private List<PersonListItemBean> mListUser;
	private BitmapUtils mMapUtils;
	//解决listview 滑动复用的问题
	private HashMap<Integer, Boolean> isSelected;
	private LayoutInflater mInflater;
	
	/**
	 * The list must not be null, because its size is read right away to seed one false entry per
	 * position. For example, 3 users give keys 0, 1 and 2, all false.
	 */
	public  GroupCheckflAdapter(Context context, List<PersonListItemBean> userlist){
		mListUser = userlist;
		mMapUtils = new BitmapUtils(context);
		mInflater = LayoutInflater.from(context);
		new ArrayList<PersonListItemBean>();
		isSelected = new HashMap<Integer, Boolean>();
		Log.e("app", "是否选中————————》》》"+mListUser.size());
		for(int i = 0; i <mListUser.size(); i++){
			isSelected.put(i, false);
			Log.e("app", "是否选中————————》》》"+ String.valueOf(isSelected.get(i)));
		}
	}
	
	/**
	 * Every data change drops all prior selections and rebuilds the map with one false entry per
	 * new position. The list must be non-null.
	 */
	public void ChangDataList(List<PersonListItemBean> userlist){
		mListUser = userlist;
		if(getIsSelected()!=null){
			isSelected.clear();
		}
		for(int i = 0; i<mListUser.size(); i++){
			getIsSelected().put(i, false);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(mListUser!=null){
			return mListUser.size();
		}else{
			return 0;
		}	
	}
	
	/**
	 * Returns the live list, so a caller can match selected map keys to beans by index.
	 */
	public  List<PersonListItemBean> getDataLists(){
		return mListUser;
	}

	/**
	 * Returns the live map. Changes to it show on the next getView, for example after
	 * notifyDataSetChanged.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public Object getItem(int position) {
		return mListUser.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The new map needs an entry for each position. A missing key yields null, and unboxing it in
	 * setChecked throws.
	 */
	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		//处理滑动复用问题
		if(contentView==null){
			holder= new ViewHolder();
			contentView = mInflater.inflate(R.layout.checkfl_item, null);
			
			holder.username_ = (TextView)contentView.findViewById(R.id.checkfl_nickname_txt);
			holder.bselect_ = (CheckBox)contentView.findViewById(R.id.checkfl_select_id);
			holder.avatar_ = (CircleImageView)contentView.findViewById(R.id.checkfl_person_head_img);
			contentView.setTag(holder);
		

		}else{
			holder = (ViewHolder)contentView.getTag();
		}
		if(mListUser != null && isSelected != null){
			if(mListUser.get(position).getHeadimgsrc()!=null){
				mMapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
				mMapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
				mMapUtils.display(holder.avatar_, 
						CampusConfig.URL_SEARCH_IMAGE.concat(mListUser.get(position).getHeadimgsrc()));
			}else{
				holder.avatar_.setImageResource(R.drawable.personal_head_img);
			}
				holder.username_.setText(mListUser.get(position).getNickname());
				// The state comes from the map and not from the recycled CheckBox, so a reused row
				// never carries over another row's tick.
				holder.bselect_.setChecked(isSelected.get(position));
				
		}
		return contentView;
	}

	/**
	 * 适配器中的ViewHolder
	 */
	public static class ViewHolder {
		//username
		public TextView username_;
		//头像
		CircleImageView avatar_;
		public CheckBox bselect_;
	}

}
