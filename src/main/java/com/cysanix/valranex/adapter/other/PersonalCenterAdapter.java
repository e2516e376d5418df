/*
 * Renders a user's own posts as a timeline list. Each row shows the post text with emoticons, an
 * optional date header, up to four thumbnail images with a count, and opens a detail screen or an
 * image viewer on tap. getView compares the time group of the bean at the position with the
 * previous bean's group to decide whether a header is drawn, so posts of one group must sit next
 * to each other in the list. The list is held by reference, and changePdata swaps it and triggers
 * a redraw. Loading and failure placeholders are set once on the shared BitmapUtils in the
 * constructor.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.StatementActivity;
import com.cysanix.valranex.activity.photo.preview.ViewPagerActivity;
import com.cysanix.valranex.bean.personalStatus.PersonalStatusBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalCenterAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater minflater;
	private List<PersonalStatusBean> data_list;
	private BitmapUtils butils;

	public PersonalCenterAdapter(Context context,
			List<PersonalStatusBean> data_list) {
		this.context = context;
		this.minflater = LayoutInflater.from(this.context);
		this.data_list = data_list;
		this.butils = new BitmapUtils(this.context);
		// Because these placeholders are configured once here, they apply to every later display
		// call in getView.
		butils.configDefaultLoadingImage(R.drawable.other_load_again);
		butils.configDefaultLoadFailedImage(R.drawable.other_load_again);
	}

	public void changePdata(List<PersonalStatusBean> llist) {
		this.data_list = llist;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows rather than throwing.
		return data_list != null ? data_list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		AdapterViewHolder adapterViewHolder = null;
		// Child views are looked up once per inflated row and cached in its tag; recycled rows
		// reuse them.
		if (convertView == null) 
		{
			convertView = minflater.inflate(R.layout.getpersonalstatus_item, null);
			adapterViewHolder = new AdapterViewHolder();
			adapterViewHolder.today_ = (TextView) convertView.findViewById(R.id.tv_todayorxxx);
			adapterViewHolder.mImg1 = (ImageView) convertView.findViewById(R.id.m_img1);
			adapterViewHolder.mImg2 = (ImageView) convertView.findViewById(R.id.m_img2);
			adapterViewHolder.mImg3 = (ImageView) convertView.findViewById(R.id.m_img3);
			adapterViewHolder.mImg4 = (ImageView) convertView.findViewById(R.id.m_img4);
			adapterViewHolder.mTvcontent = (GifTextView) convertView.findViewById(R.id.m_personal_status_content);
			adapterViewHolder.pic_amount = (TextView) convertView.findViewById(R.id.status_pic_amount);
			adapterViewHolder.pic_ll = (LinearLayout) convertView.findViewById(R.id.status_ll_pic_content);
			adapterViewHolder.time_day = (TextView) convertView.findViewById(R.id.time_day);
			adapterViewHolder.time_month = (TextView) convertView.findViewById(R.id.time_month);
			adapterViewHolder.right_ll_of_img = (LinearLayout) convertView.findViewById(R.id.right_ll_of_img);
			adapterViewHolder.personal_status_page_block = (LinearLayout) convertView.findViewById(R.id.personal_status_page_block);
			
			convertView.setTag(adapterViewHolder);
		} 
		else
		{
			adapterViewHolder = (AdapterViewHolder) convertView.getTag();
		}

		if (data_list != null) 
		{
			final PersonalStatusBean psbean = data_list.get(position);
			// img collects full-size image sources for the viewer screen, while the row itself
			// shows thumbnails. A new list per bind keeps each click listener tied to its own
			// post's images.
			final ArrayList< String> img = new ArrayList<String>();
			//动态的内容
			if(psbean.getContent() != null)
				adapterViewHolder.mTvcontent.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(context, psbean.getContent()));
			else
				adapterViewHolder.mTvcontent.setText("");
			//动态发表的日期-分组
			if(psbean.getTime_group() != null)
			{
				// Today's date is formatted in the same yyyyMMdd shape the code assumes for the
				// group string, so the character ranges line up: indices 4 to 5 hold the month and
				// index 6 onward holds the day.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
				String fmonth_day_year = sdf.format(new Date());
				String fromNet   = psbean.getTime_group().toString();
				String xyear  		= fromNet.substring(0, 5);
				String xmonth 	    = fromNet.substring(4, 6);
				String xday   		= fromNet.substring(6);
				String fmonth_day_year2     = fmonth_day_year.substring(0, 5);
				String fmonth_day_year3 	= fmonth_day_year.substring(4, 6);
				String fmonth_day_year4		= fmonth_day_year.substring(6);
				
				// The three slice checks together hold only when the group text equals today's
				// text, and in that case the header reads 今天 (today) instead of a month and a day.
				if(xyear.equals(fmonth_day_year2) && xmonth.equals(fmonth_day_year3) && xday.equals(fmonth_day_year4))
				{
					// A header is drawn on the first row and wherever the group differs from the
					// previous row's group; rows that repeat the previous group hide all three
					// header views. Every branch sets the visibility of all three views because a
					// recycled row may still carry a header from its last use.
					if(position < 1)
					{
						adapterViewHolder.today_.setVisibility(View.VISIBLE);
						adapterViewHolder.today_.setText("今天");
						adapterViewHolder.time_day.setVisibility(View.GONE);
						adapterViewHolder.time_month.setVisibility(View.GONE);
					}
					else if( data_list.get(position).getTime_group().equals(data_list.get(position - 1).getTime_group()) )
					{
						adapterViewHolder.today_.setVisibility(View.GONE);
						adapterViewHolder.time_day.setVisibility(View.GONE);
						adapterViewHolder.time_month.setVisibility(View.GONE);
					}
					else
					{
						adapterViewHolder.today_.setVisibility(View.VISIBLE);
						adapterViewHolder.today_.setText("今天");
						adapterViewHolder.time_day.setVisibility(View.GONE);
						adapterViewHolder.time_month.setVisibility(View.GONE);
					}
				}
				else
				{
					if(position < 1)
					{
						adapterViewHolder.today_.setVisibility(View.GONE);
						adapterViewHolder.time_day.setVisibility(View.VISIBLE);
						adapterViewHolder.time_month.setVisibility(View.VISIBLE);
						// The month and the day are shown as the sliced digits, so a leading zero
						// stays in both labels.
						adapterViewHolder.time_month.setText(fromNet.substring(4, 6)+"月");
						adapterViewHolder.time_day.setText(fromNet.substring(6));
					}
					else if( data_list.get(position).getTime_group().equals(data_list.get(position - 1).getTime_group()) )
					{
						adapterViewHolder.today_.setVisibility(View.GONE);
						adapterViewHolder.time_day.setVisibility(View.GONE);
						adapterViewHolder.time_month.setVisibility(View.GONE);
					}
					else
					{
						adapterViewHolder.today_.setVisibility(View.GONE);
						adapterViewHolder.time_day.setVisibility(View.VISIBLE);
						adapterViewHolder.time_month.setVisibility(View.VISIBLE);
						adapterViewHolder.time_month.setText(fromNet.substring(4, 6)+"月");
						adapterViewHolder.time_day.setText(fromNet.substring(6));
					}
				}
			}
			
			//点击从个人动态主页跳出的每条动态，跳出的详情页
			adapterViewHolder.personal_status_page_block.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(context, StatementActivity.class);
						i.putExtra("tag", "no");
						i.putExtra("msgid", psbean.getId());
						context.startActivity(i);
					}
			});
			// Posts without images get a light grey text background; posts with images keep it
			// transparent.
			if(psbean.getImg_list() == null || psbean.getImg_list().size() == 0)
				adapterViewHolder.mTvcontent.setBackgroundColor(Color.rgb(236, 236, 236));
			else
				adapterViewHolder.mTvcontent.setBackgroundColor(Color.TRANSPARENT);
			if(psbean.getImg_list() != null && psbean.getImg_list().size() != 0)
			{
				adapterViewHolder.pic_amount.setVisibility(View.VISIBLE);
				adapterViewHolder.pic_ll.setVisibility(View.VISIBLE);
				// The picture block is made clickable again here because the no-image branch turns
				// clicking off, and that setting can remain on a recycled row.
				adapterViewHolder.pic_ll.setClickable(true);
				final int imgnumber = psbean.getImg_list().size();
				for (int i = 0; i < psbean.getImg_list().size(); i++) {
					img.add(psbean.getImg_list().get(i).getImage_src());
				}
				adapterViewHolder.pic_amount.setText("共" + imgnumber + "张");
				// The viewer receives the full image list under imgData, with mType set to 1.
				adapterViewHolder.pic_ll.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(context, ViewPagerActivity.class);
						i.putStringArrayListExtra("imgData", img);
						i.putExtra("mType", 1);
						context.startActivity(i);
					}
				});
			    //图片数量
			    switch(imgnumber)
			    {
			    	// Layout by image count: one image uses only mImg1 and hides the right column;
			    	// two use mImg1 and mImg3; three add mImg4; four or more fill all four slots
			    	// with the first four thumbnails. Any extra images are reachable only through
			    	// the viewer, while the count label still shows the full number. Each case
			    	// hides the unused slots because views are recycled.
			    	case 1:
			    		adapterViewHolder.mImg1.setVisibility(View.VISIBLE);
			    		butils.display(adapterViewHolder.mImg1,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(0).getThumb_src()));
				    	adapterViewHolder.mImg2.setVisibility(View.GONE);
				    	adapterViewHolder.right_ll_of_img.setVisibility(View.GONE);
				    	adapterViewHolder.mImg3.setVisibility(View.GONE);
				    	adapterViewHolder.mImg4.setVisibility(View.GONE);
				    	break;
			    	case 2:
			    		adapterViewHolder.mImg1.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg3.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg2.setVisibility(View.GONE);
				    	adapterViewHolder.mImg4.setVisibility(View.GONE);
				    	adapterViewHolder.right_ll_of_img.setVisibility(View.VISIBLE);
			    		butils.display(adapterViewHolder.mImg1,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(0).getThumb_src()));
			    		butils.display(adapterViewHolder.mImg3,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(1).getThumb_src()));
			    		break;
			    	case 3:
			    		adapterViewHolder.mImg1.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg3.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg4.setVisibility(View.VISIBLE);
			    		adapterViewHolder.right_ll_of_img.setVisibility(View.VISIBLE);
			    		butils.display(adapterViewHolder.mImg1,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(0).getThumb_src()));
					    butils.display(adapterViewHolder.mImg3,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(1).getThumb_src()));
					    butils.display(adapterViewHolder.mImg4,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(2).getThumb_src()));
					    adapterViewHolder.mImg2.setVisibility(View.GONE);
					    break;
			    	default:
			    		adapterViewHolder.mImg1.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg3.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg4.setVisibility(View.VISIBLE);
			    		adapterViewHolder.mImg2.setVisibility(View.VISIBLE);
			    		adapterViewHolder.right_ll_of_img.setVisibility(View.VISIBLE);
			    		butils.display(adapterViewHolder.mImg1,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(0).getThumb_src()));
			    		butils.display(adapterViewHolder.mImg2,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(1).getThumb_src()));
			    		butils.display(adapterViewHolder.mImg3,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(2).getThumb_src()));
					    butils.display(adapterViewHolder.mImg4,  CampusConfig.URL_SEARCH_IMAGE.concat(psbean.getImg_list().get(3).getThumb_src()));
			    		break;
			    }
			}
			else
			{
				// With no images, the count and the picture block are hidden and made unclickable,
				// so a recycled row drops the previous post's pictures and click target.
				adapterViewHolder.pic_amount.setVisibility(View.GONE);
				adapterViewHolder.pic_ll.setVisibility(View.GONE);
				adapterViewHolder.pic_ll.setClickable(false);
				img.clear();
			}
		}
		return convertView;
	}

	/**
	 * Caches every child view of a post row so getView can reset each one on reuse.
	 */
	class AdapterViewHolder {
		LinearLayout pic_ll;
		TextView today_;
		TextView time_month;
		TextView time_day;
		GifTextView mTvcontent;
		ImageView mImg1, mImg2, mImg3, mImg4;
		TextView pic_amount;
		LinearLayout right_ll_of_img;
		LinearLayout personal_status_page_block;
	}
}
