/*
 * Binds friend requests held in a NewFriendListBean to list rows showing the requester's avatar,
 * nickname, request message and a status label. The wrapper bean is kept by reference and its
 * inner list is read on each call. getCount reports zero when either the bean or its list is null.
 * ChangeDataAndNotify replaces the bean and asks the list view to redraw.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.NewFriendListBean;
import com.cysanix.valranex.bean.NewFriendListBean.NewFriendBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

public class NewFriendListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private NewFriendListBean mNewFriends;
	private Context mContext;
	private BitmapUtils bitmap_utils;

	public NewFriendListAdapter(Context context, NewFriendListBean newfriendlist) {
		this.mContext = context;
		this.mNewFriends = new NewFriendListBean();
		this.mNewFriends = newfriendlist;
		this.mInflater = LayoutInflater.from(context);
		bitmap_utils = new BitmapUtils(mContext);

	}

	public void ChangeDataAndNotify(NewFriendListBean newfriendlist) {
		this.mNewFriends = newfriendlist;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mNewFriends != null && mNewFriends.getList() != null ? mNewFriends
				.getList().size() : 0;
	}

	@Override
	public NewFriendBean getItem(int position) {
		return mNewFriends.getList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorlder horlder = null;
		// The first use inflates the row and stores a holder in its tag; recycled rows take the
		// holder back from the tag instead of looking up views again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.newfriendlistview_item,
					null);
			horlder = new ViewHorlder();
			horlder.headvieimg_ = (CircleImageView) convertView
					.findViewById(R.id.newfriend_img);
			horlder.nickname_ = (TextView) convertView
					.findViewById(R.id.newfriend_name);
			horlder.mscontent_ = (TextView) convertView
					.findViewById(R.id.newfriend_msg);
			horlder.statustv_ = (TextView) convertView
					.findViewById(R.id.apply_statustv);
			convertView.setTag(horlder);
		} else {
			horlder = (ViewHorlder) convertView.getTag();
		}
		if(mNewFriends.getList() != null)
		{
			horlder.nickname_.setText(mNewFriends.getList().get(position)
					.getUser_info().getNickname());
			horlder.mscontent_.setText(mNewFriends.getList().get(position)
					.getApply_msg());
			// Status "2", "3" and "4" each map to a fixed label; a status string outside these
			// three sets no label text in this pass.
			if (mNewFriends.getList().get(position).getStatus().equals("2"))
				horlder.statustv_.setText("已添加");
			else if (mNewFriends.getList().get(position).getStatus()
					.equals("3"))
				horlder.statustv_.setText("前去添加");
			else if (mNewFriends.getList().get(position).getStatus()
					.equals("4"))
				horlder.statustv_.setText("已经拒绝");
			bitmap_utils.configDefaultLoadFailedImage(R.drawable.other_load_again);
			bitmap_utils.configDefaultLoadingImage(R.drawable.other_load_again);
			// The avatar path comes from the nested user info and is appended to the configured
			// image base URL, with the same placeholder image for loading and failure.
			bitmap_utils.display(horlder.headvieimg_, CampusConfig.URL_SEARCH_IMAGE.concat(mNewFriends.getList().get(position)
				.getUser_info().getHeadimgsrc()));
		}
		return convertView;
	}

	/**
	 * Caches the four child views of a row between bindings.
	 */
	class ViewHorlder {
		CircleImageView headvieimg_;
		TextView nickname_;
		TextView mscontent_;
		TextView statustv_;
	}
}
