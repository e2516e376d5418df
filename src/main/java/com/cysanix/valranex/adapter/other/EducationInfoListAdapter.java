/*
 * Feeds a ListView with organization entries, one row per bean, each showing an avatar, a title, a
 * bulletin and a send time. The list comes in through the constructor and can later be swapped
 * with ChangeDataList, which redraws the list. getView reuses rows through a holder kept in the
 * view tag. It loads the avatar from the configured image base URL plus the bean's head image
 * path.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.been.buildinginfo.OrganizationInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育资源主界面 的listview的适配器
 */
public class EducationInfoListAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports 0 rows and getView skips binding.
	 */
	private List<OrganizationInfoBean> mEducationList;
	/**
	 * One loader per adapter, reconfigured with the same placeholder images before every display
	 * call.
	 */
	private BitmapUtils edu_bitmap_utils;
	private Context mContext;
	private View mInflater;
	
	public EducationInfoListAdapter(Context context, List<OrganizationInfoBean> educationlist){
		mContext = context;
		mEducationList =new ArrayList<OrganizationInfoBean>();
		mEducationList = educationlist;
		edu_bitmap_utils = new BitmapUtils(context);
	}
	
	/**
	 * Replaces the list reference, not its contents, then asks the ListView to redraw. Passing
	 * null empties the list.
	 */
	public void ChangeDataList(List<OrganizationInfoBean> educationlist){
		mEducationList = educationlist;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(mEducationList!=null){
			return mEducationList.size();
		}else{
			return 0;
		}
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
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHorder horder;
		// Inflates and looks up the child views only for a new row. A recycled row takes its
		// holder from the tag set below.
		if(contentView==null){
			contentView = View.inflate(mContext, R.layout.messageboard_item_show, null);
			//新建ViewHorder给加载的View赋值控件
			horder= new ViewHorder();
			horder.image_ = (CircleImageView)contentView.findViewById(R.id.bn_image_id);
			//姓名
			horder.mName_ = (TextView)contentView.findViewById(R.id.bn_userName_btn);
			//发行内容
			horder.mDecrips_ = (TextView)contentView.findViewById(R.id.bn_content);
			horder.msendtime = (TextView)contentView.findViewById(R.id.bn_sendtime);	
			contentView.setTag(horder);
			
		}else{
			horder = (ViewHorder)contentView.getTag();
		}
		
		if(mEducationList != null){	
			// Any exception while binding is ignored. Fields set before it keep their new text,
			// and later ones keep what the recycled row showed before.
			try{
				edu_bitmap_utils.configDefaultLoadingImage(R.drawable.personal_head_img);
				edu_bitmap_utils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
				// A null head image path becomes "", so only the base URL itself is requested.
				edu_bitmap_utils.display(horder.image_, 
						CampusConfig.URL_SEARCH_IMAGE.concat(mEducationList.get(position).getHeadimg() == null
								? "" : mEducationList.get(position).getHeadimg()));
				// With campus "North" and smallname "Art" the title reads "North-Art". An empty or
				// null campus falls back to the full name.
				if(!TextUtils.isEmpty(mEducationList.get(position).getCampus())){
					horder.mName_.setText(mEducationList.get(position).getCampus()+"-"+mEducationList.get(position).getSmallname());
				}else{
					horder.mName_.setText(mEducationList.get(position).getName());
				}	
				horder.mDecrips_.setText(mEducationList.get(position).getBulletin());
				horder.msendtime.setText(mEducationList.get(position).getSend_time());
			}catch(Exception e){}		
		}		
		return contentView;
	}

	/**
	 * 教育资源主界面  listview的适配器 adapter的 自定义类
	 */
	class ViewHorder{
		//头像
		CircleImageView image_;
		//名称
		TextView mName_;
		//内容
		TextView mDecrips_;
		//发送的时间
		TextView msendtime;
	}
}
