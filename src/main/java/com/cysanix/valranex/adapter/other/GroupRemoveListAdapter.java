/*
 * Lists group members with an avatar, a nickname and a checkbox, so several can be marked for
 * removal. Checked state lives in a map from list position to Boolean rather than in the recycled
 * views. It starts all false and is rebuilt all false whenever ChangDataList supplies new members.
 * getView reads the checkbox from that map. Callers toggle entries through getIsSelected or
 * install their own map with setIsSelected, then redraw.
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
import com.cysanix.valranex.bean.GroupsInfoHasPersonBeanString.GroupMemberBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * Caller code reads getIsSelected and getDataLists together to find the marked members by index.
 */
public class GroupRemoveListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<GroupMemberBean> mlistMemeber;
	private BitmapUtils mMapUtils;
	/**
	 * Keys are list positions 0 to size-1, and each must be present when its row is bound.
	 */
	private HashMap<Integer, Boolean> isSelected;

	/**
	 * The member list must be non-null, since its size is read at once. For example, 4 members
	 * seed keys 0 to 3 with false.
	 */
	public GroupRemoveListAdapter(Context context,
			List<GroupMemberBean> mlistMemeber) {
		this.mlistMemeber = mlistMemeber;
		mMapUtils = new BitmapUtils(context);
		mInflater = LayoutInflater.from(context);
		isSelected = new HashMap<Integer, Boolean>();
		// Logs the member count and then each seeded entry, at error level.
		Log.e("app", "是否选中————————》》》" + mlistMemeber.size());

		for (int i = 0; i < mlistMemeber.size(); i++) {
			isSelected.put(i, false);
			Log.e("app",
					"是否选中————————》》》" + String.valueOf(isSelected.get(i)));
		}

	}

	/**
	 * Drops all current marks and seeds one false entry per new member before redrawing. Passing
	 * null throws on size().
	 */
	public void ChangDataList(List<GroupMemberBean> mlistMemeber) {
		this.mlistMemeber = mlistMemeber;
		if (getIsSelected() != null) {
			isSelected.clear();
		}
		for (int i = 0; i < mlistMemeber.size(); i++) {
			getIsSelected().put(i, false);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (mlistMemeber != null) {
			return mlistMemeber.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns the live list, so a map key i refers to getDataLists().get(i).
	 */
	public List<GroupMemberBean> getDataLists() {
		return mlistMemeber;
	}

	/**
	 * Returns the live map. Edits take effect on the next getView.
	 */
	public HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	@Override
	public Object getItem(int position) {
		return mlistMemeber.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The replacement must cover every position. A missing key gives null, and unboxing it in
	 * setChecked throws.
	 */
	public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		// 处理滑动复用问题
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = mInflater.inflate(R.layout.remove_listitem, null);

			holder.username_ = (TextView) contentView
					.findViewById(R.id.remove_id);
			holder.bselect_ = (CheckBox) contentView
					.findViewById(R.id.remove_id_cb);
			holder.avatar_ = (CircleImageView) contentView
					.findViewById(R.id.remove_head_icon);
			contentView.setTag(holder);

		} else {
			holder = (ViewHolder) contentView.getTag();
		}
		// Binding is skipped entirely while either the list or the map is null, so the row shows
		// its recycled contents.
		if (mlistMemeber != null && isSelected != null) {
			// No load starts when the path is null, so a recycled view is reset to the default
			// avatar.
			if(mlistMemeber.get(position).getHeadimgsrc()!=null){
				mMapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
				mMapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
				mMapUtils.display(holder.avatar_, 
						CampusConfig.URL_SEARCH_IMAGE.concat(mlistMemeber.get(position).getHeadimgsrc()));
			} else {
				holder.avatar_.setImageResource(R.drawable.personal_head_img);
			}
			holder.username_.setText(mlistMemeber.get(position).getNickname());
			// Taken from the map, so a reused row shows the mark of its current position and not
			// of the row it replaced.
			holder.bselect_.setChecked(isSelected.get(position));
		}
		return contentView;

	}

	/**
	 * 适配器中用到的viewhorlder
	 */
	public static class ViewHolder {
		// username
		public TextView username_;
		// 头像
		CircleImageView avatar_;
		public CheckBox bselect_;
	}

}
