/*
 * Shows one text row for each string in the list and paints the row at the selected position in a
 * pink shade, with all other rows transparent. The selection starts at -1, so no row is
 * highlighted until one is set.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingListAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mFloorInfo;
	private LayoutInflater mInflater;
	
	/**
	 * Index of the highlighted row; -1 matches no position.
	 */
	private int groupselectItem = -1;


	public BuildingListAdapter(Context context,List<String> infos) {
		mContext = context;
		mFloorInfo = new ArrayList<String>();
		mFloorInfo = infos;
		mInflater = LayoutInflater.from(context);
	}
	public void ChangHomeList(List<String> list) {
		mFloorInfo = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list yields no rows, but getItem would then throw.
		return mFloorInfo != null ? mFloorInfo.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mFloorInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		_ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.buildinglistitem, null);
			holder = new _ViewHolder();
			holder.floor_Amount = (TextView) convertView
					.findViewById(R.id.buiding_listitem_tv);
			convertView.setTag(holder);
		} else {
			holder = (_ViewHolder) convertView.getTag();
		}
		
		if (mFloorInfo != null) {
			holder.floor_Amount.setText(mFloorInfo.get(position));
		}
		//实现点击item效果
		if(position == groupselectItem){
			convertView.setBackgroundColor(Color.rgb(243, 162, 162));
		}else{
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		
		return convertView;
	}

	class _ViewHolder {
		TextView floor_Amount;
		
	}
	/**
	 * Only stores the index; the list changes colour after the next redraw, such as
	 * notifyDataSetChanged or ChangHomeList.
	 */
	public void setGroupselectItem(int groupselectItem) {
		this.groupselectItem = groupselectItem;
	}

	
	
}
