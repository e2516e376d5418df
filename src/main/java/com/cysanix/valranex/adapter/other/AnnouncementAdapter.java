/*
 * Lists one agency's announcements in the shared message-board row layout. Every row carries the
 * agency name given at construction, and its content shows the title and body together.
 * change_A_Data swaps the list but keeps the name.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.AnnouncementBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * The announcements of one agency, under the agency's name.
 */
public class AnnouncementAdapter extends BaseAdapter {
	private final Context mContext;
	private final BitmapUtils mBitmapUtils;
	private List<AnnouncementBean> mList;
	/**
	 * Shown as the author of each row; only the constructor sets it.
	 */
	private String mName;

	public AnnouncementAdapter(Context context, List<AnnouncementBean> list, String name) {
		mContext = context;
		mList = list;
		mName = name;
		mBitmapUtils = BitmapHelper.getBitmapUtils();
	}

	public void change_A_Data(List<AnnouncementBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public AnnouncementBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row looks up its four child views once and caches them in a ViewHolder through
		// setTag; a recycled row reads them back with getTag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.messageboard_item_show, null);
			holder = new ViewHolder();
			holder.head = (CircleImageView) convertView.findViewById(R.id.bn_image_id);
			holder.name = (TextView) convertView.findViewById(R.id.bn_userName_btn);
			holder.content = (TextView) convertView.findViewById(R.id.bn_content);
			holder.time = (TextView) convertView.findViewById(R.id.bn_sendtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AnnouncementBean bean = mList.get(position);
		mBitmapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
		String head = null;
		if (head != null) {
			mBitmapUtils.display(holder.head, CampusConfig.URL_SEARCH_IMAGE.concat(head));
		} else {
			holder.head.setImageResource(R.drawable.personal_head_img);
		}
		holder.name.setText(mName);
		// Title and body are split by a newline, so title "Exam" and content "Room 3" show as two
		// lines.
		holder.content.setText(bean.getTitle() + "\n" + bean.getContent());
		holder.time.setText(bean.getTime());
		return convertView;
	}

	/**
	 * Holds a row's views so getView skips findViewById on recycled rows.
	 */
	static class ViewHolder {
		CircleImageView head;
		TextView name;
		TextView content;
		TextView time;
	}
}
