/*
 * Shows teaching images as a grid of thumbnails, and a tap opens ViewPagerActivity on the
 * full-size images starting at the tapped index. imgData is a list of full-size paths that lines
 * up with imgurllist index for index. initListView rebuilds it in the constructor and again after
 * each NotifyDataChanglist. Thumbnails load from the configured prefix plus the thumb path, while
 * imgData holds the image paths with no prefix.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.photo.preview.ViewPagerActivity;
import com.cysanix.valranex.been.teachstatus.TeachImginfoBean;
import com.cysanix.valranex.config.CampusConfig;

import java.util.ArrayList;
import java.util.List;

public class TeachGridViewAdapter extends BaseAdapter {
	
	 private LayoutInflater mInflater;  
	 private List<TeachImginfoBean> imgurllist;
	 Context mContext;
	 private BitmapUtils utils ;
	/**
	 * Field initializers run before the constructor body, so this list already exists when the
	 * constructor calls initListView.
	 */
	ArrayList<String> imgData=new ArrayList<String>();
	 public TeachGridViewAdapter(Context context, List<TeachImginfoBean> imgurllist) {
		 
		super();
		this.imgurllist = imgurllist;
		mInflater = LayoutInflater.from(context);
		this.mContext=context;
		initListView();
		this.utils = new BitmapUtils(mContext);

	}
	 
	 /**
	  * imgData is only read when a cell is tapped, so rebuilding it after the redraw request still
	  * leaves it matching the new list before any tap can happen.
	  */
	 public void NotifyDataChanglist(List<TeachImginfoBean> list){
		 this.imgurllist=list;
		 this.notifyDataSetChanged();
		 initListView();
	 }

	@Override
	public int getCount() {
		return imgurllist != null ? imgurllist.size():0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeachGridViewGridViewHorlder horlder = null ;
		if (null == convertView) {
			convertView=mInflater.inflate(R.layout.teach_grid_item, null);
			horlder = new TeachGridViewGridViewHorlder(this);
			horlder.imageView_= (ImageView) convertView.findViewById(R.id.teachgriditi_text);
			convertView.setTag(horlder);
		}else {
			horlder=(TeachGridViewGridViewHorlder) convertView.getTag();
		}
		if (null != imgurllist && imgurllist.size()!=0) {
			this.utils.configDefaultLoadFailedImage(R.drawable.prize_aboutus_photo);
			this.utils.configDefaultLoadingImage(R.drawable.prize_aboutus_photo);
			this.utils.display(horlder.imageView_, CampusConfig.URL_SEARCH_IMAGE+imgurllist.get(position).getThumb_src());
			horlder.imageView_.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no full-size paths the tap does nothing.
					if(null!=imgData &&imgData.size()>0 ){
					Intent intent = new Intent(mContext, ViewPagerActivity.class);
					intent.putStringArrayListExtra("imgData",imgData);
					// "tag" carries the tapped index into imgData, and "mType" is always 1 from
					// this adapter.
					intent.putExtra("tag", position);
					intent.putExtra("mType", 1);
					// NEW_TASK lets startActivity work even when mContext is not an Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}}
			});
			
		}
		return convertView;
	}
	// Rebuilds the full-size image list so it matches imgurllist index for index
	public void initListView() {
		// Clearing first keeps repeated calls from appending duplicates, and a null or empty list
		// leaves imgData empty.
		imgData.clear();
		if (null != imgurllist && imgurllist.size()!=0) {
		 for (int i = 0; i < imgurllist.size(); i++) {
			 imgData.add(imgurllist.get(i).getImage_src());
			}
	} 
	}
	

}
