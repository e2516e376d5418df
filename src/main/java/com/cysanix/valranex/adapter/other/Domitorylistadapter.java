/*
 * Lists a dorm board's messages in the message-board row layout. Each row takes the head image,
 * nickname, content and time from its DomitoryMsgBean. changeListAdapter replaces the list and
 * triggers a redraw.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.DomitoryMsgBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * The messages of a dorm building's board.
 */
public class Domitorylistadapter extends BaseAdapter {
	private final Context mContext;
	private final BitmapUtils mBitmapUtils;
	private List<DomitoryMsgBean> mList;

	public Domitorylistadapter(Context context, List<DomitoryMsgBean> list) {
		mContext = context;
		mList = list;
		mBitmapUtils = BitmapHelper.getBitmapUtils();
	}

	public void changeListAdapter(List<DomitoryMsgBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public DomitoryMsgBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its child views; they are stored in a ViewHolder
		// with setTag and read back with getTag on reuse.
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
		DomitoryMsgBean bean = mList.get(position);
		// The head placeholder is configured on the shared BitmapUtils just before use, so loading
		// and failed loads both show it.
		mBitmapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
		String head = bean.getHeadimgsrc();
		// A null head path would make concat throw, so the default head is set directly instead of
		// loading.
		if (head != null) {
			mBitmapUtils.display(holder.head, CampusConfig.URL_SEARCH_IMAGE.concat(head));
		} else {
			holder.head.setImageResource(R.drawable.personal_head_img);
		}
		holder.name.setText(bean.getNickname());
		holder.content.setText(bean.getContent());
		holder.time.setText(bean.getTime());
		return convertView;
	}

	/**
	 * Caches a row's four views for reuse.
	 */
	static class ViewHolder {
		CircleImageView head;
		TextView name;
		TextView content;
		TextView time;
	}
}
