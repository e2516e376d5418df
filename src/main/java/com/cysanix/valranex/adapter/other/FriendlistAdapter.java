/*
 * Shows friends as rows with a round avatar and nickname. Tapping the avatar opens that person's
 * page, passing their id as "user_id". ChangDataAndNotify swaps the backing list. getView reuses
 * rows through a holder stored in the view tag, and it loads avatars from the configured image
 * base URL plus each person's head image path.
 */
package com.cysanix.valranex.adapter.other;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.R;
import com.cysanix.valranex.activity.PersonalPageForOthers;
import com.cysanix.valranex.been.personinfo.PersonListItemBean;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.customview.otherview.CircleImageView;

import java.util.List;

/**
 * 好友列表item的适配器
 */
public class FriendlistAdapter extends BaseAdapter {
	private LayoutInflater minInflater;
	/**
	 * May be null. getCount then returns 0, but getItem would throw, so getItem is only valid
	 * while a list is set.
	 */
	private List<PersonListItemBean> mPersonlists;
	private BitmapUtils mBitmapUtils;
	Context context;
	
	@SuppressWarnings("deprecation")
	public FriendlistAdapter(Context context, List<PersonListItemBean> mlists){
		mBitmapUtils = new BitmapUtils(context);
		mPersonlists = mlists;
		this.context = context;
		minInflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Replaces the list reference and redraws. Positions captured by existing click listeners now
	 * refer to the new list.
	 */
	public void ChangDataAndNotify(List<PersonListItemBean> list){
		mPersonlists = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(mPersonlists!=null){
			return mPersonlists.size();
		}else{
			return 0;
		}
	}

	@Override
	public PersonListItemBean getItem(int position) {
		return mPersonlists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		FriendHorlder horlder;
		// The child views are looked up once per inflated row. Recycled rows reuse the holder from
		// the tag.
		if(contentView==null){
			contentView = minInflater.inflate(R.layout.friend_item, null);
			//映射
			horlder = new FriendHorlder();
			horlder.mImageView = (CircleImageView)contentView.findViewById(R.id.friend_head_img);
			horlder.mTextView = (TextView)contentView.findViewById(R.id.friend_nickname_txt);
			contentView.setTag(horlder);
		}else{
			horlder = (FriendHorlder)contentView.getTag();
		}
		
		if(mPersonlists != null){
			// No load starts when the path is null, so the default avatar is set on the view
			// instead.
			if(mPersonlists.get(position).getHeadimgsrc()!= null){
				mBitmapUtils.configDefaultLoadingImage(R.drawable.personal_head_img);
				mBitmapUtils.configDefaultLoadFailedImage(R.drawable.personal_head_img);
				mBitmapUtils.display(horlder.mImageView, 
						CampusConfig.URL_SEARCH_IMAGE.concat(mPersonlists.get(position).getHeadimgsrc()));
			}else{
				horlder.mImageView.setImageResource(R.drawable.personal_head_img);
			}
			horlder.mTextView.setText(mPersonlists.get(position).getNickname());
			// A new listener is set on every bind and replaces the one from the row's previous
			// position. The tap therefore follows the position now shown.
			horlder.mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(context, PersonalPageForOthers.class);
					// The id is read when the tap happens, not when the row is bound, so it comes
					// from whatever list is current then.
					intent.putExtra("user_id", getItem(position).getId());				
					// Starting an activity from a Context that is not an Activity requires
					// FLAG_ACTIVITY_NEW_TASK.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
					context.startActivity(intent);
				}
			});
		}		
		return contentView;
	}

	/**
	 * 显示类 friendlsitadapter 适配器中的类
	 */
	class FriendHorlder{
		CircleImageView mImageView;
		TextView mTextView;
	}
}
