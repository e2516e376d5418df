/*
 * Fills a list with one row per room member, showing the avatar loaded from the image server, the
 * nickname and the personal profile. Rows reuse their views through a holder kept in the view tag.
 * Tapping a row runs the identity-authentication check and, if it passes, opens the friend detail
 * screen with that member's id, so the context must be an Activity.
 */
package com.cysanix.valranex.activity.showbuildinginfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.FriendDetailActivity;
import com.cysanix.valranex.been.roominfo.RoomMemberBeen;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.help.utils.JudgeUserAuthenticationInfo;

import java.util.List;

public class BedRoomMemberAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	Context mContext;
	/**
	 * May be null: getCount then reports 0, but getItem would throw.
	 */
	List<RoomMemberBeen> member_data = null;
	private BitmapUtils mBitmap_utils;
	

	public BedRoomMemberAdapter(Context context, List<RoomMemberBeen> data) {
		mContext = context;
		member_data = data;
		mInflater = LayoutInflater.from(context);
		mBitmap_utils = new BitmapUtils(context);
	}
	/**
	 * 刷新数据
	 */
	public void changDataList(List<RoomMemberBeen> list) {
		// Stores the given list and redraws; later changes to that list show up on the next
		// redraw.
		member_data = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return member_data != null ? member_data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return member_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		MemberHolder memberHolder;
		if (convertView == null) {

			// Inflated once per new row; recycled rows skip this and take their holder from the
			// tag.
			convertView = mInflater.inflate(R.layout.bedroom_member_item, null);
			memberHolder = new MemberHolder();
			memberHolder.member_img =
					(CircleImageView) convertView.findViewById(R.id.mbad_member_profile_img);
			memberHolder.member_name = 
					(TextView) convertView.findViewById(R.id.mbad_member_name);
			memberHolder.member_msg =
					(TextView) convertView.findViewById(R.id.mbad_member_message);

			memberHolder.member_item = 
					(RelativeLayout) convertView.findViewById(R.id.mbad_member_item);

			convertView.setTag(memberHolder);
		} else
			memberHolder = (MemberHolder) convertView.getTag();

		if (member_data != null) {
			RoomMemberBeen info = member_data.get(position);
			mBitmap_utils.configDefaultLoadFailedImage(R.drawable.error_photo);
			mBitmap_utils.configDefaultLoadingImage(R.drawable.error_photo);
			mBitmap_utils.display(memberHolder.member_img, CampusConfig.URL_SEARCH_IMAGE+ info.getHeadimgsrc());
			memberHolder.member_name.setText(info.getNickname());
			// The row's position is kept on the clicked view so the listener can find the member
			// when it fires.
			memberHolder.member_item.setTag(position);
			memberHolder.member_msg.setText(info.getPersonalprofile());

			memberHolder.member_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						// The cast fails for a non-Activity context; that exception, like any
						// other from the check, is swallowed and the tap does nothing.
						if (new JudgeUserAuthenticationInfo((Activity) mContext)
								.judgeIDAutheninfo()) {
							// 点击进入到好友详情界面
							Intent intent = new Intent(mContext,
									FriendDetailActivity.class);
							intent.putExtra("user_id",
									member_data.get((Integer) v.getTag())
											.getId());
							mContext.startActivity(intent);
						}
					} catch (Exception e) {
					}

				}
			});

		}
		return convertView;
	}

	class MemberHolder {
		CircleImageView member_img;
		TextView member_name;
		TextView member_msg;
		RelativeLayout member_item;
	}

}
