package com.valranex.imtengxunyun.adapter;

import android.content.Context;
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

	public MessageListAdapter(Context paramContext,
			List<RecentEntity> paramList) {
		this.mContext = paramContext;
		this.listRecentMsg = new ArrayList(paramList);
		this.inflater = LayoutInflater.from(this.mContext);

		mBitmapUtils = BitmapHelper.getBitmapUtils(FileUtilsJson
				.getCacheHeadImgDir());

	}

	private String getMsgContent(TIMMessage paramTIMMessage) {
		new String();
		TIMElem localTIMElem = paramTIMMessage.getElement(0);
		if (localTIMElem == null) {
			return "";
		}
		if (localTIMElem.getType() == TIMElemType.Text) {
			TIMTextElem localTIMTextElem = (TIMTextElem) localTIMElem;
			return localTIMTextElem.getText();
		}
		if (localTIMElem.getType() == TIMElemType.Image) {
			 
			return "[图片]";
		}
		if (localTIMElem.getType() == TIMElemType.File) {
			return "[文件]";

		}
		if (localTIMElem.getType() == TIMElemType.Sound) {
			return "[语音]";
		}
		if (localTIMElem.getType() == TIMElemType.GroupTips) {
			return "[群事件通知]";
		}

		return "";
	}

	/**
	 * 组建改变时改变adapter绑定的集合
	 *
	 * @param paramList
	 */
	public void ChangeDataList(List<RecentEntity> paramList) {
		if (this.listRecentMsg != null) {
			this.listRecentMsg.clear();
		}
		this.listRecentMsg.addAll(paramList);
		notifyDataSetChanged();
	}

	public int getCount() {
		if (this.listRecentMsg != null) {
			return this.listRecentMsg.size();
		}
		return 0;
	}

	public RecentEntity getItem(int paramInt) {
		return this.listRecentMsg.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ListHolder holder;
		if (paramView == null) {

			holder = new ListHolder();
			paramView = this.inflater
					.inflate(R.layout.message_list_item, null);
			// 头像
			holder._headimg = (CircleImageView) paramView
					.findViewById(R.id.item_headimg);
			// 状态
			holder._onlineimg = (ImageView) paramView
					.findViewById(R.id.lg_status);
			// 姓名
			holder._nametv = (TextView) paramView
					.findViewById(R.id.item_friendname);
			// 最近消息
			holder._recentlyTv = (TextView) paramView
					.findViewById(R.id.item_tv_message);
			// 消息的时间
			holder._recentlyTime = (TextView) paramView
					.findViewById(R.id.item_tv_time);

			holder.badgeView_ = new BadgeView(this.mContext);

			holder.badgeView_.setTextSize(9.0F);
			holder.badgeView_.setTargetView(holder._headimg);
			holder.badgeView_.setBadgeGravity(53);

			paramView.setTag(holder);
		} else {
			holder = (ListHolder) paramView.getTag();
		}
		if (this.listRecentMsg == null) {
			return paramView;
		}
		if (this.listRecentMsg.size() <= 0) {
			return paramView;
		}

		holder._recentlyTime.setText(getItem(paramInt).getTime());
		holder._nametv.setText(getItem(paramInt).getNickname());
		holder._recentlyTv.setText(getMsgContent(getItem(paramInt)
				.getMessage()));
		// 显示未读计数
		if (listRecentMsg.get(paramInt).getCount() > 0) {
			holder.badgeView_.setVisibility(View.VISIBLE);
			holder.badgeView_.setBadgeCount((int) (listRecentMsg.get(paramInt)
					.getCount()));
		} else {
			holder.badgeView_.setVisibility(View.GONE);
		}

		if (listRecentMsg.get(paramInt) == null
				|| listRecentMsg.get(paramInt).getHeadimgsrc() == null) {
			if (listRecentMsg.get(paramInt).getMessage().getConversation()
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
					.concat(listRecentMsg.get(paramInt).getHeadimgsrc()));
		}

		return paramView;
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
