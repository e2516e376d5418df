package com.valranex.imtengxunyun.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.valranex.imtengxunyun.utils.RecentEntity;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.BadgeView;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private Context mContext;

	private List<RecentEntity> listRecentMsg;
	private LayoutInflater inflater;

	private BitmapUtils mBitmapUtils;

	public MessageListAdapter(Context context,
			List<RecentEntity> list) {
		this.mContext = context;
		this.listRecentMsg = new ArrayList(list);
		this.inflater = LayoutInflater.from(this.mContext);

		mBitmapUtils = BitmapHelper.getBitmapUtils(FileUtilsJson
				.getCacheHeadImgDir());

	}

	private String getMsgContent(TIMMessage message) {
		TIMElem elem = message.getElement(0);
		if (elem == null) {
			return "";
		}
		if (elem.getType() == TIMElemType.Text) {
			TIMTextElem textElem = (TIMTextElem) elem;
			return textElem.getText();
		}
		if (elem.getType() == TIMElemType.Image) {
			 
			return "[图片]";
		}
		if (elem.getType() == TIMElemType.File) {
			return "[文件]";

		}
		if (elem.getType() == TIMElemType.Sound) {
			return "[语音]";
		}
		if (elem.getType() == TIMElemType.GroupTips) {
			return "[群事件通知]";
		}

		return "";
	}

	/**
	 * 组建改变时改变adapter绑定的集合
	 *
	 * @param list
	 */
	public void ChangeDataList(List<RecentEntity> list) {
		if (this.listRecentMsg != null) {
			this.listRecentMsg.clear();
		}
		this.listRecentMsg.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		if (this.listRecentMsg != null) {
			return this.listRecentMsg.size();
		}
		return 0;
	}

	public RecentEntity getItem(int position) {
		return this.listRecentMsg.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListHolder holder;
		if (convertView == null) {

			holder = new ListHolder();
			convertView = this.inflater
					.inflate(R.layout.message_list_item, null);
			// 头像
			holder._headimg = (CircleImageView) convertView
					.findViewById(R.id.item_headimg);
			// 状态
			holder._onlineimg = (ImageView) convertView
					.findViewById(R.id.lg_status);
			// 姓名
			holder._nametv = (TextView) convertView
					.findViewById(R.id.item_friendname);
			// 最近消息
			holder._recentlyTv = (TextView) convertView
					.findViewById(R.id.item_tv_message);
			// 消息的时间
			holder._recentlyTime = (TextView) convertView
					.findViewById(R.id.item_tv_time);

			holder.badgeView_ = new BadgeView(this.mContext);

			holder.badgeView_.setTextSize(9.0F);
			holder.badgeView_.setTargetView(holder._headimg);
			holder.badgeView_.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);

			convertView.setTag(holder);
		} else {
			holder = (ListHolder) convertView.getTag();
		}
		if (this.listRecentMsg == null) {
			return convertView;
		}
		if (this.listRecentMsg.size() <= 0) {
			return convertView;
		}

		holder._recentlyTime.setText(getItem(position).getTime());
		holder._nametv.setText(getItem(position).getNickname());
		holder._recentlyTv.setText(getMsgContent(getItem(position)
				.getMessage()));
		// 显示未读计数
		if (listRecentMsg.get(position).getCount() > 0) {
			holder.badgeView_.setVisibility(View.VISIBLE);
			holder.badgeView_.setBadgeCount((int) (listRecentMsg.get(position)
					.getCount()));
		} else {
			holder.badgeView_.setVisibility(View.GONE);
		}

		if (listRecentMsg.get(position) == null
				|| listRecentMsg.get(position).getHeadimgsrc() == null) {
			if (listRecentMsg.get(position).getMessage().getConversation()
					.getType() == TIMConversationType.Group) {
				holder._headimg.setImageResource(R.drawable.chatroom_icon);
			} else {
				holder._headimg.setImageResource(R.drawable.im_default_item);
			}
		} else {
			mBitmapUtils.configDefaultLoadingImage(R.drawable.im_default_item);
			mBitmapUtils
					.configDefaultLoadFailedImage(R.drawable.im_default_item);
			mBitmapUtils.display(holder._headimg, CampusConfig.URL_SEARCH_IMAGE
					.concat(listRecentMsg.get(position).getHeadimgsrc()));
		}

		return convertView;
	}

	class ListHolder {
		CircleImageView _headimg;
		ImageView _onlineimg;
		TextView _nametv;
		TextView _recentlyTv;
		TextView _recentlyTime;
		BadgeView badgeView_;
	};
}
