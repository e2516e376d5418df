/*
 * Binds recommended campus news items to grid cells showing a cover image, a title and keyword
 * text. Cells are reused through a SchoolNewsfrontpageHolderViewn stored as the view's tag. The
 * cover URL is the configured prefix concatenated with the item's cover path, and an empty path
 * shows the default drawable instead. ChangeListAdapter ignores null, so once a list is set, only
 * another non-null list replaces it. getCount and getItem still guard against a null list passed
 * to the constructor.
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
import com.cysanix.valranex.bean.SchoolNewsfrontpageBean;
import com.cysanix.valranex.config.CampusConfig;

import java.util.List;

/**
 *  校园新闻首页推荐
 */
public class SchoolNewsfrontpageAdapter extends BaseAdapter {
	
	private Context context ;
	private  LayoutInflater mInflater ;
	private  List<SchoolNewsfrontpageBean> newsfrontpagelists ;
	public SchoolNewsfrontpageAdapter(Context context,List<SchoolNewsfrontpageBean> newsfrontlist) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(this.context);
		this.newsfrontpagelists = newsfrontlist;
		this.mBitmapUtils = new BitmapUtils(this.context);
	}
	
	/**
	 * A null argument is ignored, so the previous list stays and no redraw is requested.
	 */
	public void ChangeListAdapter(List<SchoolNewsfrontpageBean> newsfrontlist){
		if (null != newsfrontlist) {
			this.newsfrontpagelists=newsfrontlist;
			this.notifyDataSetChanged();
		}
	
	}
	
     /**
      * Declared after the methods but still assigned in the constructor, so it is ready before any
      * getView call.
      */
     private  BitmapUtils mBitmapUtils ;

	@Override
	public int getCount() {
		return newsfrontpagelists != null ? newsfrontpagelists.size() : 0;
	}

	@Override
	public SchoolNewsfrontpageBean getItem(int position) {
		// Returns null instead of throwing when there is no list at all.
		return newsfrontpagelists != null ? newsfrontpagelists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SchoolNewsfrontpageHolderViewn holderView =null ;
		if (null == convertView) {
			convertView=mInflater.inflate(R.layout.gradview_item_newsfrontpage, null);
			holderView =new SchoolNewsfrontpageHolderViewn(this);
			holderView.frontimageview_=(ImageView) convertView.findViewById(R.id.newsfrontpageimage);
			holderView.contentTv_=(TextView) convertView.findViewById(R.id.frontpagenewsbrief);
			holderView.titletv_=(TextView) convertView.findViewById(R.id.frontpagenewstitle);
			convertView.setTag(holderView);
		}else {
			holderView = (SchoolNewsfrontpageHolderViewn) convertView
					.getTag();
		}
		if (null != newsfrontpagelists && newsfrontpagelists.size()!=0) {
			// A null or empty cover path skips loading and shows the default image instead.
			if (!TextUtils.isEmpty(newsfrontpagelists.get(position).getCoverimg())) {
				// The loading and failed defaults are set only when a real path exists, just
				// before this row's display call.
				mBitmapUtils.configDefaultLoadingImage(R.drawable.prize_aboutus_photo);
				mBitmapUtils.configDefaultLoadFailedImage(R.drawable.prize_aboutus_photo);
				// Asks BitmapUtils to decode the image sized for the target view instead of at its
				// original size.
				mBitmapUtils.configDefaultShowOriginal(false);
				mBitmapUtils.display(holderView.frontimageview_,CampusConfig.URL_SEARCH_IMAGE.concat(newsfrontpagelists.get(position).getCoverimg()));
			} else {
				// Setting the default here is needed because a recycled cell would otherwise keep
				// the previous item's cover.
				holderView.frontimageview_.setImageResource(R.drawable.prize_aboutus_photo);
			}
			holderView.titletv_.setText(newsfrontpagelists.get(position).getTitle());
			// The brief text view shows the item's keywords, not a body or summary field.
			holderView.contentTv_.setText(newsfrontpagelists.get(position).getKeywords());
			
		}
		
		return convertView;
	}

}
