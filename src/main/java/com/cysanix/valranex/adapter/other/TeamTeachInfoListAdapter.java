/*
 * Binds OrganizationInfoBean entries to item_instititutioninnews rows showing a head image, a
 * display name, a bulletin and a send time. Recycled rows keep their views in a ViewHorder tag,
 * and ChangeDataList replaces the list and refreshes the view.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.config.CampusConfig;

import java.util.ArrayList;
import java.util.List;

public class TeamTeachInfoListAdapter extends BaseAdapter{

	private Context mContext;
	private List<OrganizationInfoBean> mEducationList;
    
    private LayoutInflater mInflater;
    
    private BitmapUtils edu_bitmap_utils;

	public TeamTeachInfoListAdapter(Context context,
			List<OrganizationInfoBean> educationList) {
		this.mContext = context;
		mEducationList = new ArrayList<OrganizationInfoBean>();
		this.mEducationList = educationList;

		mInflater = LayoutInflater.from(mContext);
		edu_bitmap_utils = new BitmapUtils(mContext);
	}

	/**
	 * Accepts null, which makes getCount return 0 and leaves the list empty on screen.
	 */
	public void ChangeDataList(List<OrganizationInfoBean> educationList) {
        this.mEducationList = educationList;
        notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mEducationList != null ? mEducationList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder = null;
		// A new row inflates its layout and keeps its looked-up views in a ViewHorder tag. A
		// recycled row reads them back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_instititutioninnews,
					null);
			viewHorder = new ViewHorder();
			viewHorder.image_ = (ImageView) convertView.findViewById(R.id.img_smallhead);
			viewHorder.mName_ = (TextView) convertView.findViewById(R.id.text_smallhead);
			viewHorder.mSendtime = (TextView) convertView.findViewById(R.id.text_instite_senttime);
			viewHorder.mDecrips_ = (TextView) convertView.findViewById(R.id.text_smallcontent);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}
		if (mEducationList != null) {
			// Any exception inside, such as one from an out-of-range position, ends binding for
			// this row and leaves its views as they were.
			try {
				// Placeholders are configured on each bind, before the head image is loaded.
				edu_bitmap_utils.configDefaultLoadingImage(R.drawable.default_iconbackground);
				edu_bitmap_utils.configDefaultLoadFailedImage(R.drawable.default_iconbackground);
				// A null head image path shows the default image for this row.
				String headimg = mEducationList.get(position).getHeadimg();
				if (headimg != null) {
					edu_bitmap_utils.display(viewHorder.image_, CampusConfig.URL_SEARCH_IMAGE.concat(headimg));
				} else {
					viewHorder.image_.setImageResource(R.drawable.default_iconbackground);
				}
				// A non-empty campus is shown as campus, a hyphen and the small name, so "North"
				// and "Library" give "North-Library". Otherwise the full name is shown.
				if(!TextUtils.isEmpty(mEducationList.get(position).getCampus())){
		             viewHorder.mName_.setText(mEducationList.get(position).getCampus()+"-"+ mEducationList.get(position).getSmallname());
				}else{
					viewHorder.mName_.setText(mEducationList.get(position).getName());
				}
				viewHorder.mDecrips_.setText(mEducationList.get(position).getBulletin());
				viewHorder.mSendtime.setText(mEducationList.get(position).getSend_time());
			} catch (Exception e) {
			}
		}
		return convertView;
	}
	class ViewHorder {
		ImageView image_;
		TextView mName_,mSendtime,mDecrips_;
	}
}
