/*
 * Lists school bulletins in the message-board row layout. Each row is filled from its
 * BulletinModel with the poster's head image, name, the bulletin title and the time.
 * changeListData swaps the list and redraws.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.BulletinModel;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * The school bulletins, each under the agency that posted it.
 */
public class BulletinlistAdapter extends BaseAdapter {
	private final Context mContext;
	private final BitmapUtils mBitmapUtils;
	private List<BulletinModel> mList;

	public BulletinlistAdapter(Context context, List<BulletinModel> list) {
		mContext = context;
		mList = list;
		mBitmapUtils = BitmapHelper.getBitmapUtils();
	}

	public void changeListData(List<BulletinModel> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public BulletinModel getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row caches its four child views in a ViewHolder through setTag; a recycled row
		// gets them back with getTag instead of looking them up again.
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
		BulletinModel bean = mList.get(position);
		// Defaults go on the shared BitmapUtils before display, so the head placeholder shows
		// while loading and when loading fails.
		mBitmapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
		mBitmapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
		String head = bean.getHeadimg();
		// A null head path skips the network load, since concat throws on null, and sets the
		// default head directly.
		if (head != null) {
			mBitmapUtils.display(holder.head, CampusConfig.URL_SEARCH_IMAGE.concat(head));
		} else {
			holder.head.setImageResource(R.drawable.personal_head_img);
		}
		holder.name.setText(bean.getName());
		// Only the title is shown as content.
		holder.content.setText(bean.getTitle());
		holder.time.setText(bean.getTime());
		return convertView;
	}

	static class ViewHolder {
		CircleImageView head;
		TextView name;
		TextView content;
		TextView time;
	}
}
