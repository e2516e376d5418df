/*
 * Shows groups as rows with a name and a head image. The backing list starts empty, so the view
 * has no rows until ChangeGroupListData supplies one. Avatars load through a BitmapUtils from
 * BitmapHelper that uses the icon directory as its cache location. clearBitmapCaChe removes the
 * cached entries under the same URLs that getView loads, which are the image base URL plus each
 * group's head image path.
 */
package com.cysanix.valranex.adapter.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.bean.GroupListsBeanString.GroupsInfoBean;
import com.cysanix.valranex.common.BitmapHelper;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.config.CampusConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表adapter
 */
public class GroupListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	//多个群
	private List<GroupsInfoBean> mGroupInfoLists =new ArrayList<GroupsInfoBean>();
	//图像加载utils
	private BitmapUtils mBitmapUtils ;
	
	/**
	 * Kept only so it stays available to the adapter. Layout inflation uses mInflater.
	 */
	private Context context;
	
	// the passed list is not used; data is supplied through ChangeGroupListData
	public GroupListAdapter(Context mContext, List<GroupsInfoBean> mlist){
		// Shared loader from BitmapHelper, cached under FileUtilsJson.getIconDir(), unlike the
		// other adapters that build their own.
		mBitmapUtils = BitmapHelper.getInstanceBitmapHelper().getBitmapUtils(FileUtilsJson.getIconDir());
		mInflater =LayoutInflater.from(mContext);
		context = mContext;
	}
	
	/**
	 * Replaces the list reference and redraws. Null makes getCount return 0.
	 */
	public void ChangeGroupListData(List<GroupsInfoBean> mlist){
		mGroupInfoLists =mlist;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Builds each key exactly as getView does. For example, head image "g1.png" clears the
	 * URL_SEARCH_IMAGE + "g1.png" entry. Items that are null or have an empty path are skipped.
	 */
	public void  clearBitmapCaChe(){	
		if(mBitmapUtils!=null&&mGroupInfoLists!=null){		
			for(int i =0;i<mGroupInfoLists.size();i++){
				if(mGroupInfoLists.get(i)!=null&&!TextUtils.isEmpty(mGroupInfoLists.get(i).getHeadimg())){
					mBitmapUtils.clearCache(CampusConfig.URL_SEARCH_IMAGE + 
							mGroupInfoLists.get(i).getHeadimg());
					Log.i("crash", "清除缓存"+i);
				}		
				
			}	
		}	
	}
	@Override
	public int getCount() {
		if(mGroupInfoLists!=null){
			return mGroupInfoLists.size();
		}else{
			return 0;
		}	
	}
	
	@Override
	public GroupsInfoBean getItem(int position) {
		return mGroupInfoLists.get(position);
	}	
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Suppresses the lint check on inflating without a parent.
	 */
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHorlder horlder;
		if(contentView==null){
			contentView = mInflater.inflate(R.layout.groupinfo_item_laylout, null);
			//实例化
			horlder = new ViewHorlder();
			horlder.headImage_ = (ImageView)contentView.findViewById(R.id.gr_notice);
			horlder.nameAgetv_ = (TextView)contentView.findViewById(R.id.gr_group_name);
			contentView.setTag(horlder);
		}else{
			horlder = (ViewHorlder)contentView.getTag();
		}
		
		//确保数据不为空
		if(mGroupInfoLists != null){
			horlder.nameAgetv_.setText(mGroupInfoLists.get(position).getGroup_name());
			// Groups without a head image get a different default drawable than the people avatars
			// use. A recycled row is reset instead of keeping the old image.
			if(mGroupInfoLists.get(position)!=null&&mGroupInfoLists.get(position).getHeadimg()!=null){
				mBitmapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
				mBitmapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
				mBitmapUtils.display(horlder.headImage_, 
						CampusConfig.URL_SEARCH_IMAGE.concat(mGroupInfoLists.get(position).getHeadimg()));
			}else{
				horlder.headImage_.setImageResource(R.drawable.white_background_nabor);
			}	
		}	
		return contentView;
	}

	
	//自定义类
	class ViewHorlder{
		ImageView headImage_;
		TextView  nameAgetv_;
	}
	
}
