/*
 * Lists rooms, each row showing the room number, its announcement and a thumbnail that BitmapUtils
 * loads from CampusConfig.URL_SEARCH_IMAGE plus the room's thumbnail path. setSelectItem stores
 * one position that getView paints with a highlight colour. ChangFloorList swaps in a new list,
 * clears the selection and refreshes.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.been.buildinginfo.RoomInfoBeen;
import com.cysanix.valranex.config.CampusConfig;

import java.util.List;

public class FloorAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<RoomInfoBeen> list;
	private BitmapUtils mBitmapUtils;
	/**
	 * -1 means no row is highlighted, since no position equals it.
	 */
	private int selectItem = -1;

	public FloorAdapter(Context context, List<RoomInfoBeen> list) {
		this.mInflater = LayoutInflater.from(context);
		this.mBitmapUtils = new BitmapUtils(context);
		this.list = list;
	}

	/**
	 * Resetting selectItem stops the old highlight index from marking an unrelated row in the new
	 * list.
	 */
	public void ChangFloorList(List<RoomInfoBeen> list) {
		this.list = list;
		selectItem = -1;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public RoomInfoBeen getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHorlder horlder = null;
		if (view == null) {
			view = mInflater.inflate(R.layout.grvi, null);
			horlder = new ViewHorlder();
			horlder.mDormitoryImg = (ImageView) view
					.findViewById(R.id.dormitory);
			horlder.mNumber = (TextView) view.findViewById(R.id.tvnumber);
			horlder.mTvWords = (TextView) view.findViewById(R.id.tvwords);
			view.setTag(horlder);
		} else {
			horlder = (ViewHorlder) view.getTag();
		}

		// Any exception while binding is caught here, and the row is returned as bound so far.
		try {
			if ((this.list == null) || (this.list.size() == 0))
				return view;

			horlder.mNumber.setText(list.get(position).getNumber());

			horlder.mTvWords.setText(this.list.get(position)
					.getAnnouncement());
			if (list.get(position).getBackground_thumb() != null) {
				this.mBitmapUtils.display(horlder.mDormitoryImg, CampusConfig.URL_SEARCH_IMAGE + list.get(position).getBackground_thumb());
			} else {
				// Clearing the image keeps a recycled row from showing the previous room's
				// thumbnail.
				horlder.mDormitoryImg.setImageDrawable(null);
			}

			if (position == selectItem) {
				view.setBackgroundColor(Color.rgb(0xf3, 0xa2, 0xa2));
			} else {
				// Resetting to transparent removes a highlight left on a recycled row.
				view.setBackgroundColor(Color.TRANSPARENT);
			}
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Does not call notifyDataSetChanged, so the new highlight appears only when rows are next
	 * drawn.
	 */
	public void setSelectItem(int select) {
		this.selectItem = select;
	}

	class ViewHorlder {
		TextView mNumber;
		TextView mTvWords;
		TextView mTvnews;
		ImageView mDormitoryImg;
	}

}
