/*
 * Binds a list of TeachStatusInfoBean posts to rows. Each row shows the poster's head image and
 * name, the post time, the content text with face markup, and zero, one or several attached
 * images. getView reuses recycled rows through the ViewHorder tag and uses the size of the image
 * list to choose between a single sized image view and a nine-grid layout. handlerOneImage sizes
 * the single image from the screen width and the image's scale. The shared BitmapUtils loads each
 * remote image from CampusConfig.URL_SEARCH_IMAGE followed by the bean's path, and
 * dataChangeMethod turns a timestamp string into relative text.
 */
package com.cysanix.valranex.adapter.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.SinglePcitureActivity;
import com.cysanix.valranex.bean.roomstatement.ImageBean;
import com.cysanix.valranex.been.teachstatus.TeachStatusInfoBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.chatview.GifTextView;
import com.cysanix.valranex.customview.otherview.CircleImageView;
import com.cysanix.valranex.ninegridlayout.CustomImageView;
import com.cysanix.valranex.ninegridlayout.NineGridlayout;
import com.cysanix.valranex.ninegridlayout.ScreenTools;
import com.cysanix.valranex.textutils.ChatFaceTextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeachListAdapter extends BaseAdapter{
	
	/**
	 * Used for inflating, image loading and starting activities. handlerOneImage casts it to
	 * Activity, so the adapter must be built with an Activity.
	 */
	Context mContextt;
	List<TeachStatusInfoBean> mlists;
	private LayoutInflater mInflater;
	/**
	 * One BitmapUtils serves every row, and its default loading and failure images are set again
	 * on each bind.
	 */
	private BitmapUtils utils;

	public TeachListAdapter(Context context,List<TeachStatusInfoBean> mteachlists) {
		this.mContextt = context;
		mInflater = LayoutInflater.from(this.mContextt);
		this.mlists = mteachlists;
		utils = new BitmapUtils(mContextt);
	}

	/**
	 * A null list is ignored and the current list stays shown. Otherwise the list is replaced and
	 * the view refreshed.
	 */
	public void ChangeListData(List<TeachStatusInfoBean> mteachlists) {
		if (mteachlists != null) {
			this.mlists = mteachlists;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mlists != null ? mlists.size() : 0;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHorder viewHorder = null;
		// A new row inflates item_jiaowu_xiaoxi and looks up its views once, keeping them in a
		// ViewHorder stored as the view's tag. A recycled row takes its holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_jiaowu_xiaoxi, null);
			viewHorder = new ViewHorder();
			viewHorder.circleImage_ = (CircleImageView) convertView.findViewById(R.id.jiaowu_notice_head);
			viewHorder.name_ = (TextView) convertView.findViewById(R.id.jiaowu_notice_name);
			// 帖子内容
			viewHorder.contentgifTv_ = (GifTextView) convertView.findViewById(R.id.jiaowu_notice_content);
			viewHorder.jiaowu_publish_time = (TextView) convertView.findViewById(R.id.jiaowu_publish_time);
			viewHorder.teach_nine_gridlayout = (NineGridlayout) convertView.findViewById(R.id.teach_nine_gridlayout);
			viewHorder.teach_content_iv_one_image = (CustomImageView) convertView.findViewById(R.id.teach_content_iv_one_image);
			convertView.setTag(viewHorder);
		} else {
			viewHorder = (ViewHorder) convertView.getTag();
		}
	    if(mlists!=null&&mlists.size()!=0){
	    	//设置默认图片
	    	utils.configDefaultLoadFailedImage(R.drawable.default_iconbackground);
	    	utils.configDefaultLoadingImage(R.drawable.default_iconbackground);
	    	// The head image URL is the config prefix followed directly by the bean's head image
	    	// path, with nothing added between them.
	    	utils.display(viewHorder.circleImage_, CampusConfig.URL_SEARCH_IMAGE+mlists.get(position).getAgency_info().getHeadimg());
	    	viewHorder.name_.setText(mlists.get(position).getAgency_info().getName());
	    	viewHorder.jiaowu_publish_time.setText(mlists.get(position).getTime());
	    	// ChatFaceTextUtils turns the content into a spannable before the GifTextView shows
	    	// it.
	    	viewHorder.contentgifTv_.insertGif(ChatFaceTextUtils.changeNormalStringToSpannableString(mContextt, mlists.get(position).getContent()));
	    	// The image count picks the layout. One image shows the single view, more than one
	    	// shows the nine-grid, and none or a null list hides both. Both visibilities are set
	    	// on each bind because a recycled row may still show the previous post's choice.
	    	if(mlists.get(position).getImg_list()!=null&&mlists.get(position).getImg_list().size()!=0){
	    		if(mlists.get(position).getImg_list()!=null&&mlists.get(position).getImg_list().size()==1){
	    			      viewHorder.teach_nine_gridlayout.setVisibility(View.GONE);
	    			      viewHorder.teach_content_iv_one_image.setVisibility(View.VISIBLE);
	    			      handlerOneImage(viewHorder, mlists.get(position).getImg_list().get(0));
	    			      // The listener is replaced on each bind and reads the list at click time
	    			      // with the captured final position. It opens SinglePcitureActivity with
	    			      // that row's first image_src under the extra key singlesrc.
	    			      viewHorder.teach_content_iv_one_image.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent(mContextt,SinglePcitureActivity.class);
								intent.putExtra("singlesrc", mlists.get(position).getImg_list().get(0).getImage_src());
								mContextt.startActivity(intent);
							}
	    			      });
	    		}else if(mlists.get(position).getImg_list()!=null&&mlists.get(position).getImg_list().size()>1){
  	    			      viewHorder.teach_nine_gridlayout.setVisibility(View.VISIBLE);
  	    			      viewHorder.teach_content_iv_one_image.setVisibility(View.GONE);
  	    			      viewHorder.teach_nine_gridlayout.setImagesData(mlists.get(position).getImg_list(),mContextt);
	    		}
	    	}else{
	    		viewHorder.teach_nine_gridlayout.setVisibility(View.GONE);
	    		viewHorder.teach_content_iv_one_image.setVisibility(View.GONE);
			}
	    }
		return convertView;
	}
	/**
	 * Holds a row's views so recycled rows skip findViewById.
	 */
	class ViewHorder {
		CircleImageView circleImage_;
		TextView name_,jiaowu_publish_time;
		GifTextView contentgifTv_;
		NineGridlayout teach_nine_gridlayout;
		CustomImageView teach_content_iv_one_image;
	}
	/**
	 * Parses time as yyyy-MM-dd HH:mm:ss and returns relative text. A future time, or one at least
	 * 24 hours old, is reformatted as yyyy-MM-dd HH:mm. Under one minute gives 刚刚, and otherwise
	 * whole minutes or hours, rounded down, are followed by 分钟前 or 小时前. For example, 150000 ms ago
	 * gives 150000 / 60000 = 2, so "2分钟前". An empty or unparsable string returns null.
	 */
	@SuppressLint("SimpleDateFormat") public String dataChangeMethod(String time) {
		String str = null;
		if (!TextUtils.isEmpty(time)) {
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date date = sdf1.parse(time);
				long temp1 = date.getTime();
				Date curDate = new Date();
				long temp2 = curDate.getTime();
				if (temp1 > temp2) {
					str = sdf2.format(date);
				} else {
					long diff = temp2 - temp1;
                    if ((diff < 60 * 1000)) {
						str = "刚刚";
					} else if (diff >= 60 * 1000 && diff < 1000 * 60 * 60) {
						str = diff / (60 * 1000) + "分钟前";
					} else if (diff >= 1000 * 60 * 60
							&& diff < 1000 * 60 * 60 * 24) {
						str = diff / (1000 * 60 * 60) + "小时前";
					} else {
						str = sdf2.format(date);
					}
				}

			} catch (ParseException e) {

			}
			Log.i("hehe", "时间显示为----->" + str);
		}
		return str;
	}
	
	// 处理只有一张图片的情况
		private void handlerOneImage(ViewHorder holder, ImageBean imgInfo) {
		// Reads the display width in pixels from the Activity's window. A Context that is not an
		// Activity makes this cast throw.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContextt).getWindowManager().getDefaultDisplay()
		    .getMetrics(dm);
		int width = dm.widthPixels;
		int appScreenWidth = ScreenTools.instance(mContextt).getScreenWidth();

		int newImageWH = appScreenWidth - ScreenTools.instance(mContextt).dip2px(80);

		// With a scale, the image is two fifths of the display width wide and width × scale tall,
		// with integer division done first. A 1080 px display gives 1080 / 5 * 2 = 432, and scale
		// "1.5" then gives a height of 648.
		int newImageWidth = width / 5 * 2;
		int newImageHeight = 0;

		// Without a scale, the image is a square two fifths of ScreenTools' screen width on each
		// side, stretched with FIT_XY.
		if (imgInfo.getScale() == null) {
			utils.display(holder.teach_content_iv_one_image, CampusConfig.URL_SEARCH_IMAGE.concat(imgInfo.getThumb_src()));
			
			android.view.ViewGroup.LayoutParams pa = holder.teach_content_iv_one_image.getLayoutParams();

			pa.height = (appScreenWidth / 5 * 2);
			pa.width = (appScreenWidth / 5 * 2);
			holder.teach_content_iv_one_image.setLayoutParams(pa);
			holder.teach_content_iv_one_image.setClickable(true);
			holder.teach_content_iv_one_image.setScaleType(ImageView.ScaleType.FIT_XY);
			utils.display(holder.teach_content_iv_one_image,CampusConfig.URL_SEARCH_IMAGE.concat(imgInfo.getThumb_src()));
		} else {
		    // getScale must hold text Float.parseFloat accepts, or this throws
		    // NumberFormatException.
		    newImageHeight = (int) (newImageWidth * Float.parseFloat(imgInfo.getScale()));
		    Log.i("big", "图片比例" + imgInfo.getScale().toString());

	    android.view.ViewGroup.LayoutParams pa = holder.teach_content_iv_one_image.getLayoutParams();

		pa.height = newImageHeight;
		pa.width = newImageWidth;
		holder.teach_content_iv_one_image.setLayoutParams(pa);
		holder.teach_content_iv_one_image.setClickable(true);
		holder.teach_content_iv_one_image.setScaleType(ImageView.ScaleType.FIT_XY);
		utils.display(holder.teach_content_iv_one_image, CampusConfig.URL_SEARCH_IMAGE.concat(imgInfo.getThumb_src()));
		}
	}
}
